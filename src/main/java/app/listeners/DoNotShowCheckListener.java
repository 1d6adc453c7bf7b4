/*
 * Handles the rate dialog's do-not-show checkbox: checking it stores "1" under the
 * rate_us_do_not_show preference key and closes the dialog.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import support.utils.Helpers;

public final class DoNotShowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public DoNotShowCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking does nothing, so a stored "1" is not cleared here.
        if (isChecked) {
            Helpers.savePreference(activity.context, activity.getString(R.string.rate_us_do_not_show), "1");
            activity.rateDialog.dismiss();
        }
    }
}

/*
 * Handles the rate dialog's later button by storing activity.rateCount as a string under the
 * rate_us_status_preference key, so a count of 3 is stored as "3", and then closing the dialog.
 */
package app.listeners;

import android.view.View;

import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import support.utils.Helpers;

public final class RateLaterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateLaterClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Helpers.savePreference(activity.context, activity.getString(R.string.rate_us_status_preference), String.valueOf(activity.rateCount));
        activity.rateDialog.dismiss();
    }
}

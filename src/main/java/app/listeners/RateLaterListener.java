/*
 * When the later button is tapped, stores the current activity.rateCount, for example 5 as "5",
 * under the rate_us_status_preference key, then dismisses the rate dialog.
 */
package app.listeners;

import android.view.View;

import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import support.utils.Helpers;

public final class RateLaterListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateLaterListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Helpers.savePreference(activity.context, activity.getString(R.string.rate_us_status_preference), String.valueOf(activity.rateCount));
        activity.rateDialog.dismiss();
    }
}

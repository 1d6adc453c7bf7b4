/*
 * Opens this app's store listing from the rate dialog. It tries the market URI scheme first and,
 * if no app handles it, the web store page, then closes the dialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import support.utils.Helpers;

public final class MarketRateListener implements View.OnClickListener {
    public final MainActivity activity;

    public MarketRateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The preference is saved before launching, so the prompt stays suppressed even if the
        // store cannot be opened.
        Helpers.savePreference(activity.context, activity.getString(R.string.rate_us_do_not_show), "1");
        Uri uri = Uri.parse("market://details?id=" + activity.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The listing opens as a separate document task and is kept out of the activity history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.context.getPackageName())));
        }
        activity.rateDialog.dismiss();
    }
}

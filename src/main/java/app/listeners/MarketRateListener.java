package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import support.utils.Helpers;

/**
 * Opens the store page for this package, marks the rate prompt as not to be shown again, then
 * closes the dialog.
 */
public final class MarketRateListener implements View.OnClickListener {
    public final MainActivity activity;

    public MarketRateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Saved before launching, so the prompt stays suppressed even if no store app opens.
        Helpers.savePreference(mainActivity.context, mainActivity.getString(R.string.rate_us_do_not_show), "1");
        Uri parse = Uri.parse("market://details?id=" + mainActivity.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=")
                    .append(mainActivity.context.getPackageName()).toString())));
        }
        mainActivity.rateDialog.dismiss();
    }
}

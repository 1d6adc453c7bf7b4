package support.utils;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Shared helpers: the app's preferences file and the ads start-up.
 */
public final class Helpers {

    // Stores the string under key in the preferences file that MainActivity reads.
    public static void savePreference(Context context, String key, String value) {
        // apply() changes the in-memory values at once but writes the file later, so a process
        // killed right after may lose the value.
        context.getSharedPreferences("com.mellabex.quotes.shared", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void initializeAds(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }
}

// Stand-in for the ads SDK's start-up call: it only keeps the app id that it is handed.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}

/*
 * Checks MainActivity's launch-time rules under Robolectric: the rate-us prompt and its stored
 * count, the two-press back exit, and the elevation overlay colours. Each launch goes through
 * launch(), which also drains the main looper so the prompt and stored values have settled before
 * any assertion. launchAfter() first seeds the stored count as a string. Within one test,
 * preferences written by one launch are read by the next, which is how the count and the never
 * flag carry over.
 */
package com.mellabex.quotes.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import material.elevation.ElevationOverlayProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Same file name that Helpers.savePreference writes to, so the test sees and seeds what
     * MainActivity reads.
     */
    private final SharedPreferences preferences = app.getSharedPreferences("com.mellabex.quotes.shared", Context.MODE_PRIVATE);
    /**
     * Keys come from string resources; both values are stored as strings, such as "14" and "1".
     */
    private final String count = app.getString(R.string.rate_us_status_preference);
    private final String doNotShow = app.getString(R.string.rate_us_do_not_show);

    private MainActivity launch() {
        // setup() runs the activity through create, start and resume; idling then runs whatever
        // the launch posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity launchAfter(int storedCount) {
        // commit() writes synchronously, so the seeded count is in place before the activity reads
        // it.
        preferences.edit().putString(count, String.valueOf(storedCount)).commit();
        return launch();
    }

    private void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        // Idling after the click lets any work the button posted finish before the caller checks
        // the dialog or the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFifteenthLaunchPromptsInsteadOfCounting() {
        // A stored 13 shows no prompt and is raised to 14; the next launch finds 14, prompts, and
        // leaves the count at 14.
        launchAfter(13);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("14", preferences.getString(count, null));

        Dialog prompt = launch().rateDialog;
        assertTrue(prompt.isShowing());
        assertEquals("14", preferences.getString(count, null));
    }

    @Test
    public void notNowAndCloseSaveTheCountAndClose() {
        for (int viewId : new int[]{R.id.btnNotNow, R.id.tv_close_popup}) {
            // A stored 29 also prompts; dismissing it either way stores 30.
            Dialog prompt = launchAfter(29).rateDialog;
            click(prompt, viewId);
            assertFalse(prompt.isShowing());
            assertEquals("30", preferences.getString(count, null));
        }
    }

    @Test
    public void rateNowOpensTheStoreAppElseTheWebLink() {
        MainActivity activity = launchAfter(14);
        click(activity.rateDialog, R.id.btnRateNow);
        assertFalse(activity.rateDialog.isShowing());
        assertEquals("1", preferences.getString(doNotShow, null));
        assertEquals(Uri.parse("market://details?id=com.mellabex.quotes.offline"), shadowOf(activity).getNextStartedActivity().getData());

        // With no store app, only a browser takes the link.
        preferences.edit().remove(doNotShow).commit();
        activity = launchAfter(14);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.mellabex.quotes.offline");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, starting an intent that no activity resolves throws; only the
        // browser is registered, so the store intent fails and the web link is started instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity.rateDialog, R.id.btnRateNow);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void neverStopsThePromptAndTheCount() {
        MainActivity activity = launchAfter(14);
        click(activity.rateDialog, R.id.checkBoxNever);
        assertFalse(activity.rateDialog.isShowing());
        assertEquals("1", preferences.getString(doNotShow, null));

        // With the flag set, a launch at 29 builds no dialog and leaves the count untouched.
        assertNull(launchAfter(29).rateDialog);
        assertEquals("29", preferences.getString(count, null));
    }

    @Test
    public void theSecondBackPressExits() {
        MainActivity activity = launch();
        for (int press = 1; press <= 2; press++) {
            // Both the down and the up events are sent, so each loop is one full press; only the
            // second one finishes the activity.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(press == 2, activity.isFinishing());
        }
        assertEquals("1 more click to exit app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elevationOverlayBlendsOnlyTheSurfaceWhenTheThemeEnablesIt() {
        // The base Material theme is dark here, giving the #121212 surface with a white overlay.
        ElevationOverlayProvider dark = new ElevationOverlayProvider(new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents));
        int surface = dark.surfaceColor;
        assertEquals(0xFF121212, surface);
        assertEquals(Color.WHITE, dark.overlayColor);
        // 8px at density 1: (4.5 * ln 9 + 2) / 100 of white over #121212, keeping the input's alpha.
        assertEquals(0x802D2D2D, dark.compositeOverlay(0x80121212, 8f));
        // Zero elevation leaves the surface unchanged, and red is not the surface colour, so it is
        // returned as is even at 8px.
        assertEquals(surface, dark.compositeOverlay(surface, 0f));
        assertEquals(Color.RED, dark.compositeOverlay(Color.RED, 8f));

        ElevationOverlayProvider light = new ElevationOverlayProvider(new ContextThemeWrapper(app, R.style.AppTheme));
        // AppTheme does not enable the overlay, so even the surface comes back unchanged.
        assertEquals(light.surfaceColor, light.compositeOverlay(light.surfaceColor, 8f));
    }
}

/*
 * Exercises the home and favourites screens end to end under Robolectric: the list built from the
 * bundled quotes.json, search, the heart, copy and share buttons on each card, the bottom
 * navigation, and the ad banner. Every test first calls start(), which launches MainActivity and
 * drains the main looper. Later steps go through tap(), navigate() and search(). tap() and
 * navigate() drain the looper themselves. Search results come from a worker thread, so the tests
 * poll for them with waitFor(). Favourite state lives in the quotes database, which the tests
 * inspect through QuoteLookup or change directly through QuotesDatabase.
 */
package com.mellabex.quotes.offline;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuoteAdapter;
import app.database.QuotesDatabase;
import app.fragments.HomeAdListener;
import app.fragments.HomeFragment;
import app.lookup.QuoteLookup;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
    /**
     * Set by start(); every helper below reads views from it, so start() must run first.
     */
    private MainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Runs every task queued on the paused main looper so far, advancing its clock through
        // delayed ones too.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    // Search filters on a worker thread and publishes on the main one.
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, draining the main looper each time so
        // a result posted from the worker gets applied; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView list() {
        // Home and favourites both use this recycler id, so the helpers work on whichever fragment
        // is shown.
        return activity.findViewById(R.id.matches_recycler);
    }

    private QuoteAdapter adapter() {
        return (QuoteAdapter) list().getAdapter();
    }

    private View card(int position) {
        // Child index, not adapter position: the two match only while the list is unscrolled.
        return list().getChildAt(position);
    }

    private void tap(int position, int viewId) {
        card(position).findViewById(viewId).performClick();
        idle();
    }

    private int drawableOf(View view) {
        // Backgrounds are compared by the drawable resource they were inflated from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private void navigate(int itemId) {
        activity.findViewById(itemId).performClick();
        idle();
    }

    private void search(String query) {
        Toolbar toolbar = activity.findViewById(R.id.homeToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView()).setQuery(query, false);
    }

    // The databases that are open, as SQLiteDatabase itself tracks them until each is closed.
    private int openDatabases() throws Exception {
        // getActiveDatabases is a private static method, so it is reached by reflection.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        return ((List<?>) active.invoke(null)).size();
    }

    private Intent sharedIntent() {
        // Each call consumes the next started intent, which must be a chooser wrapping a
        // plain-text send.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void homeListShowsTheBundledQuotesInFileOrder() throws Exception {
        int open = openDatabases();
        start();
        // An equal count before and after the launch shows that the launch closes each database it
        // opens.
        assertEquals(open, openDatabases());
        JSONArray bundled = new JSONArray(new String(activity.getAssets().open("quotes.json").readAllBytes(), UTF_8));
        assertEquals(bundled.length(), adapter().getItemCount());
        for (int i = 0; i < bundled.length(); i++) {
            assertEquals(bundled.getJSONObject(i).getString("quotes"), adapter().shownQuotes.get(i).quote);
        }
        assertEquals(bundled.getJSONObject(0).getString("quotes"), ((TextView) card(0).findViewById(R.id.tvFacts)).getText().toString());
        // Card backgrounds cycle through three drawables, so the fourth card repeats the first
        // one's.
        int[] backgrounds = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.one};
        for (int i = 0; i < backgrounds.length; i++) {
            assertEquals(backgrounds[i], drawableOf(card(i).findViewById(R.id.slangCardView)));
            // With nothing saved, every heart starts as the outline.
            assertEquals(R.drawable.ic_favorite_border_24dp, drawableOf(card(i).findViewById(R.id.img_fav)));
        }
    }

    @Test
    public void searchOnHomeFiltersCaseInsensitivelyAndAnEmptyQueryBringsAllBack() throws Exception {
        start();
        int all = adapter().getItemCount();
        search("POWER");
        // "POWER" matches only "Knowledge is power.", which shows the match ignores case.
        waitFor(() -> adapter().getItemCount() == 1);
        assertEquals("Knowledge is power.", adapter().shownQuotes.get(0).quote);
        search("");
        waitFor(() -> adapter().getItemCount() == all);
    }

    @Test
    public void shareAppSendsTheStoreLinkOfThisPackage() {
        start();
        Toolbar toolbar = activity.findViewById(R.id.homeToolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_share, 0);
        String text = sharedIntent().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("details?id=com.mellabex.quotes.offline"));
    }

    @Test
    public void heartAddsThenRemovesAFavourite() throws Exception {
        start();
        QuoteLookup lookup = new QuoteLookup(activity);
        tap(0, R.id.img_fav);
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());
        // The first card is quote "1"; isSaved returns "1" once it is stored and "0" once it is
        // removed.
        assertEquals("1", lookup.isSaved("1"));
        assertEquals(R.drawable.ic_favorite_24dp, drawableOf(card(0).findViewById(R.id.img_fav)));

        tap(0, R.id.img_fav);
        assertEquals("remove from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lookup.isSaved("1"));
        // Unfavouriting on home also drops that card: six bundled quotes become five with quote
        // "2" first, and clearing the search brings back five, not six.
        assertEquals(5, adapter().getItemCount());
        assertEquals("2", adapter().shownQuotes.get(0).id);
        search("POWER");
        waitFor(() -> adapter().getItemCount() == 1);
        search("");
        waitFor(() -> adapter().getItemCount() == 5);
    }

    @Test
    public void failedInsertOrDeleteSaysError() {
        start();
        QuotesDatabase database = new QuotesDatabase(activity);
        // Another writer saves quote 1 after the card was bound as not saved.
        database.database.execSQL("insert into quotes_table (ID, Quotes, isActive) values (?, ?, 1)", new Object[]{1, "x"});
        tap(0, R.id.img_fav);
        assertEquals("error plz try again..", ShadowToast.getTextOfLatestToast());

        tap(1, R.id.img_fav);
        // The second tap saved quote 2; deleting its row directly makes the following removal
        // fail.
        database.database.delete("quotes_table", "ID = ?", new String[]{"2"});
        tap(1, R.id.img_fav);
        assertEquals("error plz try again..", ShadowToast.getTextOfLatestToast());
        // Neither failed change alters the list, so all six cards remain.
        assertEquals(6, adapter().getItemCount());
        database.close();
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboardAndTintsTheIcon() {
        start();
        tap(1, R.id.imgCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Well done is better than well said.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote copied .....!", ShadowToast.getTextOfLatestToast());
        int light = activity.getResources().getColor(R.color.colorLight);
        // The copy icon is tinted with colorLight in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(light, PorterDuff.Mode.SRC_ATOP), ((ImageView) card(1).findViewById(R.id.imgCopy)).getColorFilter());
    }

    @Test
    public void shareQuoteSendsItsText() {
        start();
        tap(2, R.id.imgShare);
        assertEquals("Knowledge is power.", sharedIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesWithNoneSavedShowsTheEmptyText() {
        start();
        navigate(R.id.nav_favorite);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_fav).getVisibility());
        // With no favourites, only the empty-state text shows and no adapter is set.
        assertNull(list().getAdapter());
    }

    @Test
    public void favouritesFollowHomeAcrossNavigation() throws Exception {
        start();
        tap(0, R.id.img_fav);
        tap(2, R.id.img_fav);
        navigate(R.id.nav_favorite);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_fav).getVisibility());
        // Favourites keep the home order, so the third quote saved from home comes second here,
        // still drawn as filled.
        assertEquals(2, adapter().getItemCount());
        assertEquals("Knowledge is power.", adapter().shownQuotes.get(1).quote);
        assertEquals(R.drawable.ic_favorite_24dp, drawableOf(card(1).findViewById(R.id.img_fav)));
        search("KNOW");
        waitFor(() -> adapter().getItemCount() == 1);
        search("");
        waitFor(() -> adapter().getItemCount() == 2);

        tap(0, R.id.img_fav);
        assertEquals("remove from favourite", ShadowToast.getTextOfLatestToast());
        navigate(R.id.nav_home);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        // Returning home rebuilds the fragment, and its hearts follow the database: quote 1 was
        // removed on favourites, while quote 3 is still saved.
        assertEquals(R.drawable.ic_favorite_border_24dp, drawableOf(card(0).findViewById(R.id.img_fav)));
        assertEquals(R.drawable.ic_favorite_24dp, drawableOf(card(2).findViewById(R.id.img_fav)));
    }

    @Test
    public void bannerShowsOnlyWhenAnAdLoads() {
        start();
        View adLayout = activity.findViewById(R.id.ad_layout);
        // After start the layout is gone, since no ad loads here.
        assertEquals(View.GONE, adLayout.getVisibility());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Calling onAdLoaded directly on a listener built for the home fragment and this layout
        // makes the layout visible.
        new HomeAdListener(home, activity.findViewById(R.id.ad_layout)).onAdLoaded();
        assertEquals(View.VISIBLE, adLayout.getVisibility());
    }
}

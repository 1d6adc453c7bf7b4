package com.mellabex.quotes.offline;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuoteAdapter;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
    private MainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.matches_recycler);
    }

    @Test
    public void homeListShowsTheBundledQuotesInFileOrder() throws Exception {
        start();
        JSONArray bundled = new JSONArray(new String(activity.getAssets().open("quotes.json").readAllBytes(), UTF_8));
        QuoteAdapter adapter = (QuoteAdapter) list().getAdapter();
        assertEquals(bundled.length(), adapter.getItemCount());
        for (int i = 0; i < bundled.length(); i++) {
            assertEquals(bundled.getJSONObject(i).getString("quotes"), adapter.shownQuotes.get(i).quote);
        }
        TextView firstCard = list().getChildAt(0).findViewById(R.id.tvFacts);
        assertEquals(bundled.getJSONObject(0).getString("quotes"), firstCard.getText().toString());
    }
}

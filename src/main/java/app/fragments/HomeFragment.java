/*
 * Shows every bundled quote in a searchable list with a banner ad and an app-share menu item.
 * onResume rebuilds the screen each time it returns: it parses quotes.json from the assets, asks
 * QuoteLookup whether each id is a saved favourite, stores the list in the static quotesCache and
 * attaches a new QuoteAdapter. onCreateOptionsMenu then routes search text into that adapter's
 * filter and wires the share item to ShareAppMenuListener.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mellabex.quotes.offline.R;
import app.adapter.QuoteAdapter;
import app.lookup.QuoteLookup;
import app.model.Quote;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import support.utils.Helpers;

public class HomeFragment extends Fragment {
    public QuoteAdapter adapter;
    public QuoteLookup quoteLoader;
    /**
     * Static, so it outlives the fragment. It is replaced with a fresh list on each resume and is
     * the same object the adapter filters in place.
     */
    public static ArrayList<Quote> quotesCache;
    public View rootView;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        Toolbar toolbar = (Toolbar) this.rootView.findViewById(R.id.homeToolbar);
        ((AppCompatActivity) getActivity()).getDelegate().setSupportActionBar(toolbar);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // Loading here rather than in onCreateView refreshes the favourite flags each time the
        // screen returns, for example after a quote was removed on the favourites screen.
        super.onResume();
        quotesCache = new ArrayList<>();
        QuoteLookup quoteLookup = new QuoteLookup(getActivity());
        this.quoteLoader = quoteLookup;
        quoteLookup.quotes = new ArrayList<>();
        // load all quotes from the bundled JSON asset; ids are 1-based positions
        try {
            InputStream stream = quoteLookup.context.getAssets().open("quotes.json");
            // The whole asset is read in one call, into a buffer sized by available().
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            String json = new String(bytes, "UTF-8");
            JSONArray array = new JSONArray(json);
            quoteLookup.count = array.length();
            int id = 1;
            for (int index = 0; index < quoteLookup.count; index++) {
                String text = array.getJSONObject(index).getString("quotes");
                // Ids count from 1 in array order, so the third JSON object becomes id "3", and
                // its favourite flag comes from QuoteLookup.isSaved.
                Quote quote = new Quote(String.valueOf(id), text, quoteLookup.isSaved(String.valueOf(id)));
                quoteLookup.quotes.add(quote);
                id++;
            }
        } catch (IOException | JSONException exception) {
            exception.printStackTrace();
        }
        quotesCache = quoteLookup.quotes;
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.matches_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.adapter = new QuoteAdapter(quotesCache, getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.ad_layout);
        // The ad container stays hidden until HomeAdListener sees an ad load.
        relativeLayout.setVisibility(View.GONE);
        Helpers.initializeAds(getActivity(), getString(R.string.app_id));
        AdView adView = (AdView) this.rootView.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
        adView.setAdListener(new HomeAdListener(this, relativeLayout));
        // Called on every resume so that the toolbar menu with search and share is requested.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.toolbar_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override // android.widget.SearchView.OnQueryTextListener
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override // android.widget.SearchView.OnQueryTextListener
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing the field, refilters the list; an empty query
                // restores all quotes.
                HomeFragment.this.adapter.quoteFilter.filter(newText);
                return false;
            }
        });
        menu.findItem(R.id.item_share).setOnMenuItemClickListener(new ShareAppMenuListener(this));
    }
}

/*
 * Builds the favourites screen from the rows of quotes_table. onCreateView reads every row into
 * Quote objects, then shows either an empty-state text or a QuoteAdapter list with a banner ad
 * whose container stays hidden until the ad loads. hasQuotes records whether the table had rows
 * and gates the search box, because the adapter is only created when there is something to show.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mellabex.quotes.offline.R;
import app.adapter.QuoteAdapter;
import app.database.QuotesDatabase;
import app.model.Quote;

import java.util.ArrayList;

import support.utils.Helpers;

public class FavoriteFragment extends Fragment {
    /**
     * This is the same list object the adapter displays, so search and favourite removal change it
     * in place.
     */
    public ArrayList<Quote> quotes;
    public View rootView;
    /**
     * True only when the table held at least one row at creation time; search is ignored
     * otherwise.
     */
    public boolean hasQuotes = false;
    public QuoteAdapter adapter;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_favorite, viewGroup, false);
        this.quotes = new ArrayList<>();
        QuotesDatabase quotesDatabase = new QuotesDatabase(getActivity());
        Cursor cursor = quotesDatabase.database.rawQuery("select * from quotes_table", null);
        if (cursor.getCount() > 0) {
            // The list is created only when rows exist. With an empty table, quotes takes whatever
            // quoteList the database object already holds, and the null check below allows for
            // that.
            quotesDatabase.quoteList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are read by index as id, quote text and active flag, the same order
                // HomeFragment passes to the Quote constructor.
                Quote quote = new Quote(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                quotesDatabase.quoteList.add(quote);
            }
        }
        cursor.close();
        this.quotes = quotesDatabase.quoteList;
        cursor = quotesDatabase.database.rawQuery("select * from quotes_table", null);
        if (cursor.getCount() > 0) {
            this.hasQuotes = true;
        }
        cursor.close();
        quotesDatabase.close();
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_fav);
        // The empty-state text is hidden by default and shown only when no favourites were read.
        textView.setVisibility(View.GONE);
        if (this.quotes == null || this.quotes.size() <= 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.matches_recycler);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            this.adapter = new QuoteAdapter(this.quotes, getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(this.adapter);
            RelativeLayout relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.ad_layout);
            // Hidden until FavoriteAdListener reports a loaded ad.
            relativeLayout.setVisibility(View.GONE);
            Helpers.initializeAds(getActivity(), getString(R.string.app_id));
            AdView adView = (AdView) this.rootView.findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(new AdRequest(builder));
            adView.setAdListener(new FavoriteAdListener(this, relativeLayout));
        }
        Toolbar toolbar = (Toolbar) this.rootView.findViewById(R.id.homeToolbar);
        ((AppCompatActivity) getActivity()).getDelegate().setSupportActionBar(toolbar);
        // Needed so onCreateOptionsMenu runs and the search field appears.
        setHasOptionsMenu(true);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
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
                // Without this guard, a search on an empty favourites screen would reach a null
                // adapter.
                if (FavoriteFragment.this.hasQuotes) {
                    FavoriteFragment.this.adapter.quoteFilter.filter(newText);
                    // Returning false lets the SearchView keep its default handling of the text
                    // change.
                    return false;
                }
                return false;
            }
        });
    }
}

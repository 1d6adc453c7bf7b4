/*
 * Displays quotes as cards and lets a search filter narrow them. It keeps two lists: shownQuotes,
 * the caller's own list that the RecyclerView draws, and allQuotes, a copy taken at construction
 * that every filter pass reads from. Each bind wires fresh favourite, copy and share listeners
 * that hold the adapter, and the favourite listener also edits both lists when a favourite is
 * removed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.quotes.offline.R;
import app.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    /**
     * Index of the next card background, reset to 0 once it passes 2.
     */
    public int cardStyleIndex = 0;
    public ArrayList<Quote> allQuotes;
    public ArrayList<Quote> shownQuotes;
    public Filter quoteFilter = new Filter() {
        @Override // android.widget.Filter
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<Quote> filtered = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filtered.addAll(QuoteAdapter.this.allQuotes);
            } else {
                String query = charSequence.toString().toLowerCase().trim();
                for (Quote quote : QuoteAdapter.this.allQuotes) {
                    if (quote.quote.toLowerCase().contains(query)) {
                        filtered.add(quote);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = filtered;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Runs on the UI thread and refills shownQuotes in place, so the list object handed to
            // the constructor changes too.
            QuoteAdapter.this.shownQuotes.clear();
            QuoteAdapter.this.shownQuotes.addAll((List) filterResults.values);
            QuoteAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return this.shownQuotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QuoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_facts, viewGroup, false));
    }

    /**
     * The caller's list is used directly for display while allQuotes gets its own copy, so
     * filtering never shrinks the source of later searches.
     */
    public QuoteAdapter(ArrayList<Quote> arrayList, Context context) {
        this.shownQuotes = arrayList;
        this.context = context;
        this.allQuotes = new ArrayList<>(arrayList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) viewHolder;
        // cycle through the three card backgrounds
        if (this.cardStyleIndex > 2) {
            this.cardStyleIndex = 0;
        }
        Quote quote = this.shownQuotes.get(position);
        int[] cardBackgrounds = {R.drawable.one, R.drawable.two, R.drawable.three};
        // quote.id must be a decimal integer string, or parseInt throws.
        int quoteId = Integer.parseInt(quote.id);
        String quoteText = quote.quote;
        String activeFlag = quote.active;
        if (activeFlag.equals("1")) {
            quoteViewHolder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_24dp);
        } else {
            quoteViewHolder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
        }
        quoteViewHolder.factText.setText(quoteText);
        // Holders are recycled, so a copy tint left over from another quote is cleared here.
        quoteViewHolder.copyButton.clearColorFilter();
        quoteViewHolder.cardLayout.setBackgroundResource(cardBackgrounds[this.cardStyleIndex]);
        // The background follows bind order rather than position: the first three binds get one,
        // two and three and the fourth gets one again, so a row scrolled back into view can show a
        // different card.
        this.cardStyleIndex++;
        quoteViewHolder.favoriteButton.setOnClickListener(new FavoriteToggleListener(this, activeFlag, quote, quoteViewHolder, position, quoteId, quoteText));
        quoteViewHolder.copyButton.setOnClickListener(new CopyQuoteListener(this, quoteText, quoteViewHolder));
        quoteViewHolder.shareButton.setOnClickListener(new ShareQuoteListener(this, quoteText));
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.quoteFilter;
    }

    /**
     * Caches the five views of one card, looked up once when the holder is created.
     */
    public static class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView factText;
        public ImageView favoriteButton;
        public ImageView shareButton;
        public ImageView copyButton;
        public LinearLayout cardLayout;

        public QuoteViewHolder(View view) {
            super(view);
            this.factText = (TextView) view.findViewById(R.id.tvFacts);
            this.favoriteButton = (ImageView) view.findViewById(R.id.img_fav);
            this.copyButton = (ImageView) view.findViewById(R.id.imgCopy);
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.cardLayout = (LinearLayout) view.findViewById(R.id.slangCardView);
        }
    }
}

/*
 * Toggles one quote's favourite state in quotes_table when its heart is tapped. The flag captured
 * at bind time picks the direction: "1" deletes the row and drops the quote from both adapter
 * lists, while anything else inserts a row and swaps in a new listener flagged "1". A failed
 * delete or insert ends in an error toast and leaves the lists unchanged.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.mellabex.quotes.offline.R;
import app.database.QuotesDatabase;
import app.model.Quote;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final String favoriteFlag;
    public final Quote quote;
    public final QuoteAdapter.QuoteViewHolder holder;
    public final int position;
    public final int quoteId;
    public final String quoteText;

    /**
     * position is the adapter index at bind time, and it is used later to remove the row from the
     * shown list.
     */
    public FavoriteToggleListener(QuoteAdapter quoteAdapter, String flag, Quote quote, QuoteAdapter.QuoteViewHolder quoteViewHolder, int position, int quoteId, String text) {
        this.adapter = quoteAdapter;
        this.favoriteFlag = flag;
        this.quote = quote;
        this.holder = quoteViewHolder;
        this.position = position;
        this.quoteId = quoteId;
        this.quoteText = text;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuotesDatabase quotesDatabase = new QuotesDatabase(adapter.context);
        boolean removed = false;
        if (favoriteFlag.equals("1")) {
            // delete returns the number of affected rows, so zero means no row had this id and
            // control falls through to the error toast.
            if (quotesDatabase.getWritableDatabase().delete("quotes_table", "ID = ?", new String[]{quote.id}) > 0) {
                removed = true;
            }
            quotesDatabase.close();
            if (removed) {
                holder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                Toast.makeText(adapter.context, "remove from favourite", Toast.LENGTH_SHORT).show();
                // The visible list is trimmed by index and the unfiltered list by object, so the
                // quote stays gone after a later search clears the filter.
                adapter.shownQuotes.remove(position);
                adapter.allQuotes.remove(quote);
                adapter.notifyDataSetChanged();
                return;
            }
        } else {
            quotesDatabase.values.put("ID", quoteId);
            quotesDatabase.values.put("isActive", 1);
            quotesDatabase.values.put("quotes", quoteText);
            long row = quotesDatabase.database.insert("quotes_table", null, quotesDatabase.values);
            quotesDatabase.close();
            if (row != -1L) {
                Toast.makeText(adapter.context, "added to favourite", Toast.LENGTH_SHORT).show();
                holder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_24dp);
                // The quote now counts as a favourite, so the next tap on this heart removes it.
                quote.active = "1";
                holder.favoriteButton.setOnClickListener(new FavoriteToggleListener(adapter, "1", quote, holder, position, quoteId, quoteText));
                return;
            }
        }
        Toast.makeText(adapter.context, "error plz try again..", Toast.LENGTH_SHORT).show();
    }
}

package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.mellabex.quotes.offline.R;
import app.database.QuotesDatabase;
import app.model.Quote;

import java.util.Objects;

/**
 * Toggles a quote's favourite state in quotes_table, using the flag captured at bind time rather
 * than re-reading the database.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final String favoriteFlag;
    public final Quote quote;
    public final QuoteAdapter.QuoteViewHolder holder;
    public final int position;
    public final int quoteId;
    public final String quoteText;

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
        QuoteAdapter quoteAdapter = this.adapter;
        String flag = this.favoriteFlag;
        Quote quote = this.quote;
        QuoteAdapter.QuoteViewHolder quoteViewHolder = this.holder;
        int position = this.position;
        int id = this.quoteId;
        String text = this.quoteText;
        Objects.requireNonNull(quoteAdapter);
        QuotesDatabase quotesDatabase = new QuotesDatabase(quoteAdapter.context);
        boolean removed = false;
        // Flag "1" means the quote is already a favourite, so the row with the quote's id is
        // deleted.
        if (flag.equals("1")) {
            String storedId = quote.id;
            if (Integer.valueOf(quotesDatabase.getWritableDatabase().delete("quotes_table", "ID = ?", new String[]{storedId})).intValue() > 0) {
                removed = true;
            }
            quotesDatabase.close();
            if (removed) {
                quoteViewHolder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_border_24dp);
                Toast.makeText(quoteAdapter.context, "remove from favourite", Toast.LENGTH_SHORT).show();
                // Removes by the bind-time position. That position is stale if the list changed
                // since binding.
                quoteAdapter.shownQuotes.remove(position);
                quoteAdapter.allQuotes.remove(quote);
                quoteAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            // The row uses the numeric id, isActive=1 and the text. insert returns -1 on failure,
            // for example a duplicate ID if it is a key.
            quotesDatabase.values.put("ID", Integer.valueOf(id));
            quotesDatabase.values.put("isActive", Integer.valueOf(1));
            quotesDatabase.values.put("quotes", text);
            long row = quotesDatabase.database.insert("quotes_table", null, quotesDatabase.values);
            quotesDatabase.close();
            if (row != -1L) {
                Toast.makeText(quoteAdapter.context, "added to favourite", Toast.LENGTH_SHORT).show();
                quoteViewHolder.favoriteButton.setBackgroundResource(R.drawable.ic_favorite_24dp);
                // The quote now counts as a favourite, so the next tap on this heart removes it.
                quote.active = "1";
                quoteViewHolder.favoriteButton.setOnClickListener(new FavoriteToggleListener(quoteAdapter, "1", quote, quoteViewHolder, position, id, text));
                return;
            }
        }
        // Reached when the delete matched no row or the insert failed.
        Toast.makeText(quoteAdapter.context, "error plz try again..", Toast.LENGTH_SHORT).show();
    }
}

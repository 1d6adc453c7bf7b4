/*
 * Copies one quote's text to the system clipboard when its copy button is tapped, confirms with a
 * toast and tints that row's copy icon to show it was used.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mellabex.quotes.offline.R;

public final class CopyQuoteListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final QuoteAdapter.QuoteViewHolder holder;
    public final String quoteText;

    public CopyQuoteListener(QuoteAdapter quoteAdapter, String quoteText, QuoteAdapter.QuoteViewHolder quoteViewHolder) {
        this.adapter = quoteAdapter;
        this.quoteText = quoteText;
        this.holder = quoteViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, quoteText));
        Toast.makeText(adapter.context, "Quote copied .....!", Toast.LENGTH_SHORT).show();
        // The tint lasts until the holder is bound again.
        holder.copyButton.setColorFilter(adapter.context.getResources().getColor(R.color.colorLight));
    }
}

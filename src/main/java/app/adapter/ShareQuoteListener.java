/*
 * Shares one quote as plain text through the system share sheet, where the user picks the
 * receiving app from a chooser titled "choose to share".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

public final class ShareQuoteListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    public final String quoteText;

    public ShareQuoteListener(QuoteAdapter quoteAdapter, String quoteText) {
        this.adapter = quoteAdapter;
        this.quoteText = quoteText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, quoteText);
        intent.setType("text/plain");
        // The chooser is started from the adapter's context, which the fragments shown pass in
        // from their activity.
        adapter.context.startActivity(Intent.createChooser(intent, "choose to share"));
    }
}

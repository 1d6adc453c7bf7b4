/*
 * Shares a store link to this app as plain text when the toolbar share item is picked, building
 * the link from the running package name and opening a chooser.
 */
package app.fragments;

import android.content.Intent;
import android.view.MenuItem;

public final class ShareAppMenuListener implements MenuItem.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public ShareAppMenuListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String storeLink = "http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "hey download this app at: " + storeLink);
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, "choose to open");
        // The chooser starts only while the fragment has a host; otherwise this throws
        // IllegalStateException naming the fragment.
        if (fragment.getHost() != null) {
            fragment.startActivity(chooser);
            // Returning false leaves the menu item click unconsumed.
            return false;
        }
        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
    }
}

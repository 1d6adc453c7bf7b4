/*
 * Turns a bottom navigation selection into a fragment transaction on MainActivity's frameLayout
 * container.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellabex.quotes.offline.MainActivity;
import com.mellabex.quotes.offline.R;

import app.fragments.FavoriteFragment;
import app.fragments.HomeFragment;

/**
 * Swaps Home or Favourites into the activity's frame when its bottom navigation item is selected.
 */
public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only nav_favorite opens favourites, and any other item id opens Home. A new fragment is
        // built on each selection, so its screen reloads its data.
        Fragment fragment = menuItem.getItemId() == R.id.nav_favorite ? new FavoriteFragment() : new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment, null).commit();
        return true;
    }
}

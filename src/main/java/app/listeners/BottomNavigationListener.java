package app.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mellabex.quotes.offline.MainActivity;

/**
 * Holds the activity for bottom navigation selection. No selection handling is shown here.
 */
public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

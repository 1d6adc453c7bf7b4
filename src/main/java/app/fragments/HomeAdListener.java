/*
 * Reveals the home screen's ad container when a banner ad loads and hides it on a load failure, so
 * a failed ad takes up no space.
 */
package app.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class HomeAdListener extends AdListener {
    public final RelativeLayout adLayout;

    public HomeAdListener(HomeFragment fragment, RelativeLayout layout) {
        this.adLayout = layout;
    }

    @Override
    public void onAdLoaded() {
        this.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.adLayout.setVisibility(View.GONE);
    }
}

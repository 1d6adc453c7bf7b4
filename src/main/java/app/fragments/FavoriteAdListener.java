package app.fragments;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the ad container only after an ad loads and hides it on failure.
 */
public class FavoriteAdListener extends AdListener {
    public final RelativeLayout adLayout;

    public FavoriteAdListener(FavoriteFragment fragment, RelativeLayout layout) {
        this.adLayout = layout;
    }

    @Override
    public void onAdLoaded() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.adLayout.setVisibility(0);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.adLayout.setVisibility(8);
    }
}

/*
 * Shows the favourites screen's ad container once a banner ad loads and hides it when loading
 * fails, so a failed ad leaves no empty slot.
 */
package app.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class FavoriteAdListener extends AdListener {
    public final RelativeLayout adLayout;

    public FavoriteAdListener(FavoriteFragment fragment, RelativeLayout layout) {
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

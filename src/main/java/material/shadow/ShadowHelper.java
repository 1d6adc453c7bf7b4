/*
 * Holds a shadow host as a View, with an overlay flag and a shadow colour that start as false and
 * 0.
 */
package material.shadow;

import android.view.View;

public final class ShadowHelper {
    public final View view;
    public boolean overlayApplied = false;
    public int shadowColor = 0;

    public ShadowHelper(ShadowHost shadowHost) {
        this.view = (View) shadowHost;
    }
}

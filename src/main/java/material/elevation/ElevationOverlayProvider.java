package material.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Tints surface-coloured backgrounds with the theme's overlay colour according to elevation, when
 * the theme enables it.
 */
public class ElevationOverlayProvider {
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only opaque-equivalents of the surface colour get an overlay. Other colours, or a disabled
     * overlay, return the colour unchanged. The input alpha is kept.
     */
    public int compositeOverlay(int backgroundColor, float elevation) {
        if (!this.enabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != this.surfaceColor) {
            return backgroundColor;
        }
        float alphaFraction = 0.0f;
        // overlay strength grows logarithmically with the elevation in dp, capped at 1
        if (!(this.displayDensity <= 0.0f) && !(elevation <= 0.0f)) {
            // Example: elevation 8px at density 2 gives log1p(4)≈1.609, so (4.5·1.609+2)/100≈0.092
            // blend fraction.
            alphaFraction = Math.min(((4.5f * ((float) Math.log1p(elevation / this.displayDensity))) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(backgroundColor);
        return ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.overlayColor, alphaFraction), alpha);
    }
}

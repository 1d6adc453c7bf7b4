/*
 * Implemented by types that report a shadow through hasShadow; ShadowHelper casts implementers to
 * View.
 */
package material.shadow;

public interface ShadowHost {
    boolean hasShadow();
}

/*
 * Plain mutable holder: every field is public and stays zero or null until a caller sets it, and
 * the two getters return the enum fields unchanged.
 */
package app.camera.core.listener.indicator.render.layout.params;

import app.camera.core.listener.indicator.render.anim.kind.AnimationType;

/**
 * Sizes of an indicator's slots, in pixels.
 */
public class SlotSettings {
    public int slotCount;
    public int slotPadding;
    public int slotWidth;
    public int slotMargin;
    public int leftOffset;
    public int rightOffset;
    public AnimationType animationType;
    public Orientation orientation;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}

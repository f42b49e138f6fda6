/*
 * Single constant, HORIZONTAL, the type of SlotSettings.orientation.
 */
package app.camera.core.listener.indicator.render.layout.params;

public enum Orientation {
    HORIZONTAL
}

/*
 * Single constant, DROP, returned by SlotSettings.getAnimationType.
 */
package app.camera.core.listener.indicator.render.anim.kind;

public enum AnimationType {
    DROP
}

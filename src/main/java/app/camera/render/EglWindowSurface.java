/*
 * Wraps an android.view.Surface in an EGL window surface, so frames drawn through the EglCore's
 * context reach that Surface when buffers are swapped. The releaseSurface flag decides ownership.
 * release always destroys the EGL surface, but releases the Surface itself only when the flag was
 * set.
 */
package app.camera.render;

import android.opengl.EGL14;
import android.view.Surface;

/**
 * EGL window surface on a Surface: the screen or a MediaRecorder's input.
 */
public class EglWindowSurface extends EglSurface {

    public Surface surface;
    public boolean releaseSurface;

    public EglWindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        super(eglCore);
        this.surface = surface;
        this.releaseSurface = releaseSurface;

        // No size attributes are given, so the window size comes from the Surface. Width and
        // height stay -1, and the getters query EGL.
        int[] attribs = { EGL14.EGL_NONE };
        eglSurface = EGL14.eglCreateWindowSurface(eglCore.eglDisplay, eglCore.eglConfig, surface, attribs, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface failed");
        }
    }

    /**
     * Releases the EGL surface, and the Surface too when this object was asked to own it.
     */
    public void release() {
        releaseEglSurface();
        if (surface != null) {
            if (releaseSurface) {
                surface.release();
            }
            surface = null;
        }
    }

    /**
     * A touch needs no work on the surface; the pair only brackets it.
     */
    public void beginTouch() {
    }

    public void endTouch() {
    }
}

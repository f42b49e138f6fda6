/*
 * Creates an off-screen pbuffer surface of a fixed size on the EglCore's display and config,
 * throwing when EGL refuses it.
 */
package app.camera.render;

import android.opengl.EGL14;

/**
 * Pbuffer surface for captures and readback.
 */
public class EglOffscreenSurface extends EglSurface {

    public EglOffscreenSurface(EglCore eglCore, int width, int height) {
        super(eglCore);

        int[] attribs = { EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE };
        eglSurface = EGL14.eglCreatePbufferSurface(eglCore.eglDisplay, eglCore.eglConfig, attribs, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed");
        }
        // Storing the size makes getWidth and getHeight skip eglQuerySurface until
        // releaseEglSurface resets both to -1.
        this.width = width;
        this.height = height;
    }
}

/*
 * Holds one EGL surface together with the EglCore whose display, config and context it uses, and
 * wraps the EGL calls that act on it. Subclasses create the surface and may record its size.
 * makeCurrent binds it for drawing and reading, and swapBuffers posts it. releaseEglSurface
 * destroys it and returns the object to its unsized, surfaceless state.
 */
package app.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/**
 * An EGL surface of an EglCore. A width or height of -1 means "ask EGL".
 */
public class EglSurface {

    public EglCore eglCore;
    /**
     * Stays EGL_NO_SURFACE until a subclass creates a surface, and again after release, which lets
     * releaseEglSurface skip the destroy call.
     */
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public int width = -1;
    public int height = -1;

    public EglSurface(EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public int getWidth() {
        if (width < 0) {
            return querySurface(EGL14.EGL_WIDTH);
        }
        return width;
    }

    public int getHeight() {
        if (height < 0) {
            return querySurface(EGL14.EGL_HEIGHT);
        }
        return height;
    }

    public int querySurface(int what) {
        int[] value = new int[1];
        EGL14.eglQuerySurface(eglCore.eglDisplay, eglSurface, what, value, 0);
        return value[0];
    }

    public void makeCurrent() {
        // The same surface is passed as both draw and read target, so rendering and pixel reads
        // both use it.
        if (!EGL14.eglMakeCurrent(eglCore.eglDisplay, eglSurface, eglSurface, eglCore.eglContext)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Returns false when EGL could not post the frame.
     */
    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglCore.eglDisplay, eglSurface);
    }

    public void releaseEglSurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglCore.eglDisplay, eglSurface);
        }
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = -1;
        height = -1;
    }
}

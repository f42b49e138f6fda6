/*
 * Opens the default EGL display and makes one context, optionally shared with another. With
 * FLAG_TRY_GLES3 it first tries a GLES 3 config and context and keeps them only if creation
 * reports success. Any failure there falls back silently to GLES 2, and only a failed GLES 2 setup
 * throws. eglConfig and eglContext always come from the same attempt, so surfaces made later with
 * eglConfig match the context.
 */
package app.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

/**
 * EGL display and context. Flags: FLAG_RECORDABLE asks for a config a MediaRecorder surface
 * accepts, FLAG_TRY_GLES3 tries a GLES 3 context before falling back to GLES 2.
 */
public class EglCore {

    public static final int FLAG_RECORDABLE = 0x01;
    public static final int FLAG_TRY_GLES3 = 0x02;

    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLConfig eglConfig = null;

    public EglCore(EGLContext sharedContext, int flags) {
        // Null is accepted and means no sharing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }

        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            // Reset so that release skips the EGL calls for a display that never initialized.
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }

        if ((flags & FLAG_TRY_GLES3) != 0) {
            EGLConfig config = chooseConfig(flags, 3);
            if (config != null) {
                int[] attribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE };
                EGLContext context = EGL14.eglCreateContext(eglDisplay, config, sharedContext, attribs, 0);
                // A GLES 3 failure leaves eglContext as EGL_NO_CONTEXT, which sends the code into
                // the GLES 2 path below.
                if (EGL14.eglGetError() == EGL14.EGL_SUCCESS && context != null && context != EGL14.EGL_NO_CONTEXT) {
                    eglConfig = config;
                    eglContext = context;
                }
            }
        }

        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            EGLConfig config = chooseConfig(flags, 2);
            if (config == null) {
                throw new RuntimeException("Unable to find a suitable EGLConfig");
            }
            int[] attribs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
            EGLContext context = EGL14.eglCreateContext(eglDisplay, config, sharedContext, attribs, 0);
            if (EGL14.eglGetError() != EGL14.EGL_SUCCESS || context == null || context == EGL14.EGL_NO_CONTEXT) {
                throw new RuntimeException("eglCreateContext failed");
            }
            eglConfig = config;
            eglContext = context;
        }
    }

    public EGLConfig chooseConfig(int flags, int glVersion) {
        int renderableType = glVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        // RGBA at 8 bits per channel plus the renderable type, then a spare EGL_NONE, 0 pair and
        // the final EGL_NONE, for 13 entries in all.
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE };
        if ((flags & FLAG_RECORDABLE) != 0) {
            // Fills the spare pair at indices 10 and 11 with the recordable attribute; without the
            // flag the list ends at index 10, because EGL stops reading at the first EGL_NONE.
            attribs[attribs.length - 3] = EGLExt.EGL_RECORDABLE_ANDROID;
            attribs[attribs.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is requested; if none matches or the call fails, null is returned for
        // the caller to handle.
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, configs.length, numConfigs, 0) || numConfigs[0] < 1) {
            return null;
        }
        return configs[0];
    }

    /**
     * Surfaces made from this core must be released first.
     */
    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is made non-current before it is destroyed, so it is freed at once
            // instead of being kept alive while still bound.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // The fields are reset even without a display, so a second call to release makes no EGL
        // calls.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }
}

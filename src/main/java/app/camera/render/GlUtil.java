/*
 * Builds GL programs from vertex and fragment source and turns GL errors into exceptions.
 * createProgram compiles both shaders through loadShader, links them and then deletes the shaders;
 * every failure throws with the GL info log. checkGlError keeps the tag of the last passing check
 * in a static field, so an error message also names the last operation known to have succeeded.
 * Every call needs a GL context current on the calling thread.
 */
package app.camera.render;

import android.opengl.GLES20;

/**
 * Shader compilation and GL error checks.
 */
public class GlUtil {

    /**
     * Set by the most recently constructed renderer.
     */
    public static CameraRenderer renderer;
    public static int frameCount;
    public static String lastTag;

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        // glCreateProgram signals failure by returning 0, which is checked besides glGetError.
        if (program == 0) {
            throw new RuntimeException("Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            // The failed program is deleted before throwing, so its GL object does not remain.
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("Could not link program: " + log);
        }

        // Linked programs keep their own copy of the shaders.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        checkGlError("glCreateShader type=" + type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A status of 0 is GL_FALSE. The log is read before the shader is deleted, because
        // deletion discards it.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }

    /**
     * Throws when GL reports an error. The tag of the last passed check is kept in lastTag.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            // The code is printed in hex; for example, GL_INVALID_OPERATION appears as 0x502.
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error) + " (last ok: " + lastTag + ")");
        }
        lastTag = op;
    }
}

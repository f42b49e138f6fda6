/*
 * Compiles a textured-quad shader program once and draws Drawable2d geometry with any 2D texture
 * through it. The constructor needs a current GL context and caches the attribute and uniform
 * locations. draw binds the texture to unit 0, uploads the MVP matrix and points both attributes
 * at the drawable's buffers. It then draws a triangle strip and disables and unbinds everything,
 * so no attribute or texture state carries over to later drawing.
 */
package app.camera.render;

import android.opengl.GLES20;

/**
 * Program that draws a Drawable2d with a 2D texture, placed by an MVP matrix.
 */
public class GlTexture {

    public enum Target {
        TEXTURE_2D
    }

    /**
     * Each vertex is moved by the MVP matrix, and its texture coordinate is passed on unchanged
     * for interpolation.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = aTextureCoord;\n" +
            "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    public int program;
    public int mvpMatrixLoc;
    public int positionLoc;
    public int textureCoordLoc;
    public int textureLoc;

    public GlTexture(Target target) {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureLoc = GLES20.glGetUniformLocation(program, "sTexture");
    }

    public void draw(float[] mvpMatrix, Drawable2d drawable, int textureId) {
        GLES20.glUseProgram(program);
        // sTexture is set to 0 to match the unit activated here, so the two must change together.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLoc, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, Drawable2d.COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                Drawable2d.VERTEX_STRIDE, drawable.vertexArray);
        GLES20.glEnableVertexAttribArray(textureCoordLoc);
        // Texture coordinates are two floats per vertex, so the stride is 2 * 4 = 8 bytes.
        GLES20.glVertexAttribPointer(textureCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, drawable.texCoordArray);

        // vertexCount vertices are read from both arrays, so texCoordArray must hold a coordinate
        // pair for every vertex in vertexArray.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, drawable.vertexCount);
        GlUtil.checkGlError("glDrawArrays");

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(textureCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}

/*
 * Packs a full-screen quad into direct, native-order float buffers that GL vertex attributes can
 * read. Positions span -1 to 1 and texture coordinates span 0 to 1 in the same corner order, so
 * the whole texture fills the viewport.
 */
package app.camera.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Vertex and texture coordinates of a shape, drawn as a triangle strip.
 */
public class Drawable2d {

    public enum Prefab {
        FULL_RECTANGLE
    }

    public static final int COORDS_PER_VERTEX = 2;
    /**
     * Bytes from one vertex to the next: 2 floats of 4 bytes each, so 8.
     */
    public static final int VERTEX_STRIDE = COORDS_PER_VERTEX * 4;

    /**
     * A quad from -1 to 1, bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] FULL_RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f };
    public static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f };

    public FloatBuffer vertexArray;
    public FloatBuffer texCoordArray;
    public int vertexCount;

    public Drawable2d(Prefab shape) {
        vertexArray = createFloatBuffer(FULL_RECTANGLE_COORDS);
        texCoordArray = createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);
        // 8 floats at 2 per vertex gives 4 vertices, enough for one quad drawn as a strip.
        vertexCount = FULL_RECTANGLE_COORDS.length / COORDS_PER_VERTEX;
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // GL needs a direct buffer in native byte order, sized at 4 bytes per float.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // Rewinds after the put, so a reader starts at the first coordinate.
        fb.position(0);
        return fb;
    }
}

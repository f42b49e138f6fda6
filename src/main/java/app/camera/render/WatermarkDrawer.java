/*
 * Draws a watermark image as a textured quad on top of each rendered frame. The constructor
 * rasterises the drawable into a bitmap and uploads it as a GL texture. update builds the
 * projection and model matrices for the current target size and rotation. draw multiplies them
 * with the caller's MVP and renders the sprite with alpha blending through a GlTexture. update
 * must run before draw to place the sprite; until then both matrices are identity.
 */
package app.camera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

/**
 * Sprite of the watermark drawable, drawn in the bottom-right corner over each frame.
 */
public class WatermarkDrawer {

    public CameraRenderer renderer;
    public Drawable2d drawable;
    public float noiseFactor;

    /**
     * -1 means no texture, and draw returns early while it holds.
     */
    public int textureId = -1;
    public int bitmapWidth;
    public int bitmapHeight;

    public float[] projectionMatrix = new float[16];
    public float[] modelMatrix = new float[16];
    public float[] tempMatrix = new float[16];
    public float[] finalMatrix = new float[16];

    /**
     * Runs on the render thread with the context current: the drawable is rasterised and uploaded
     * as a texture.
     */
    public WatermarkDrawer(CameraRenderer renderer, Drawable2d drawable, Context context, int drawableRes) {
        this.renderer = renderer;
        this.drawable = drawable;

        Drawable watermark = context.getResources().getDrawable(drawableRes, null);
        // Drawables without an intrinsic size, such as a plain colour, report -1, so a 256 by 64
        // bitmap is used instead.
        bitmapWidth = watermark.getIntrinsicWidth() > 0 ? watermark.getIntrinsicWidth() : 256;
        bitmapHeight = watermark.getIntrinsicHeight() > 0 ? watermark.getIntrinsicHeight() : 64;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        watermark.setBounds(0, 0, bitmapWidth, bitmapHeight);
        watermark.draw(new Canvas(bitmap));

        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // texImage2D copies the pixels into GL, so the bitmap can be recycled right after.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GlUtil.checkGlError("watermark texture");
        bitmap.recycle();

        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);
    }

    /**
     * update() gets the target size with each frame.
     */
    public void setSize(int width, int height) {
    }

    /**
     * Places the sprite for a w x h target turned by rotation degrees: a third of the shorter side
     * wide, in the bottom-right corner of the turned frame and upright in it.
     */
    public void update(int rotation, int w, int h, int mode) {
        if (w <= 0 || h <= 0) {
            return;
        }
        // The projection maps pixel coordinates with the origin at the bottom left, so x runs 0..w
        // and y runs 0..h across the target.
        Matrix.orthoM(projectionMatrix, 0, 0, w, 0, h, -1, 1);

        // At 90 or 270 degrees the frame lies on its side, so its visible width is the target's
        // height.
        boolean sideways = rotation == 90 || rotation == 270;
        float frameWidth = sideways ? h : w;
        float frameHeight = sideways ? w : h;

        // For example, a 1080 by 1920 target with a 256 by 64 bitmap gives a sprite 360 wide and
        // 360 * 64 / 256 = 90 high, with a margin of 1080 * 0.03 = 32.4.
        float spriteWidth = Math.min(w, h) / 3.0f;
        float spriteHeight = spriteWidth * bitmapHeight / bitmapWidth;
        float margin = Math.min(w, h) * 0.03f;

        Matrix.setIdentityM(modelMatrix, 0);
        // The steps compose from the centre: move to the target's centre, turn, then offset toward
        // the bottom-right corner in the turned axes. At rotation 0 with the numbers above, the
        // offset is 540 - 32.4 - 180 = 327.6 and -960 + 32.4 + 45 = -882.6, which puts the
        // sprite's centre at 867.6, 77.4.
        Matrix.translateM(modelMatrix, 0, w / 2.0f, h / 2.0f, 0);
        Matrix.rotateM(modelMatrix, 0, rotation, 0, 0, 1);
        Matrix.translateM(modelMatrix, 0,
                frameWidth / 2.0f - margin - spriteWidth / 2.0f,
                -frameHeight / 2.0f + margin + spriteHeight / 2.0f, 0);
        // The bitmap's first row is its top, so the quad is flipped vertically.
        Matrix.scaleM(modelMatrix, 0, spriteWidth / 2.0f, -spriteHeight / 2.0f, 1);
    }

    public void draw(GlTexture texture, float[] mvp) {
        if (textureId == -1 || texture == null) {
            return;
        }
        // The product is mvp * projection * model, so the model places the sprite first and the
        // caller's matrix acts last.
        Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(finalMatrix, 0, mvp, 0, tempMatrix, 0);

        // Blending lets the watermark's transparent pixels show the frame beneath. It is switched
        // off afterwards so later draws are not blended.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        texture.draw(finalMatrix, drawable, textureId);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Called off the render thread: it asks the render thread for a frame, which draws the
     * watermark.
     */
    public void drawWatermark(int frame, int w, int h, int mode) {
        renderer.requestFrame();
    }
}

/*
 * Draws a compass bitmap centered in the view and rotated against the current bearing. setBearing
 * stores a new bearing and requests a redraw, and onMeasure records the view size that onDraw
 * centers on.
 */
package com.draralix.CameraApp.widget;

import app.resources.CompassIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CompassView extends View {



    public double bearing;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Static, so one Paint is shared by every CompassView.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Decoded once per instance when the view is created.
     */
    public Bitmap compassBitmap = BitmapFactory.decodeResource(getResources(), CompassIds.compass);
    public Matrix rotationMatrix = new Matrix();

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int bitmapCenterX = compassBitmap.getWidth()/2;
        final int bitmapCenterY = compassBitmap.getHeight()/2;
        final int viewCenterX = viewWidth/2;
        final int viewCenterY = viewHeight/2;

        // Rotating by 360 minus the bearing turns the dial opposite to the heading, so bearing 90
        // gives 270; the int cast drops any fraction.
        final int rotateBy = (int) (360 - bearing);

        rotationMatrix.reset();
        rotationMatrix.setRotate(rotateBy, bitmapCenterX, bitmapCenterY);
        // The rotation is about the bitmap's own center, then the result is shifted so that center
        // lands on the view's center.
        rotationMatrix.postTranslate(viewCenterX - bitmapCenterX , viewCenterY - bitmapCenterY);

        canvas.drawBitmap(compassBitmap, rotationMatrix, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so onDraw centers on the size the parent
        // offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setBearing(double d)
    {
        bearing = d;

        invalidate();
    }
}

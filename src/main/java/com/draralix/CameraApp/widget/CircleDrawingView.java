/*
 * Draws one soft-edged dark circle centered in the view, sized and shaded from brush values read
 * from default shared preferences when the view is built. Calling loadPreferences again re-reads
 * them but does not trigger a redraw by itself.
 */
package com.draralix.CameraApp.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

public class CircleDrawingView extends View {

    public Paint mPaint = null;
    public int brush_opacity;
    public int brush_feather;
    public float brush_radius;

    public CircleDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadPreferences();
        // Draws in a software layer, where the BlurMaskFilter used in onDraw is supported.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void loadPreferences() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A value stored under another type throws here; the fields read before it keep their new
        // values and the rest keep their previous ones.
        try {
            brush_radius = settings.getFloat("pref_brush_radius", 35.0f);
            brush_opacity = settings.getInt("pref_brush_opacity", 8);
            brush_feather = settings.getInt("pref_def_feather", 200);
        } catch (Exception ignored) {

        }
    }

    public int getBrush_feather() {
        return brush_opacity;
    }

    public int getBrush_opacity() {
        return brush_feather;
    }

    public float getBrush_radius() {
        return brush_radius;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // brush_feather becomes the alpha byte over RGB 111111, so the default 200 gives
        // #C8111111.
        mPaint.setColor(Color.parseColor( "#" + String.format("%02X", brush_feather) + "111111"));
        mPaint.setMaskFilter(new BlurMaskFilter(brush_opacity, BlurMaskFilter.Blur.NORMAL));
        // Radius scales with view width: the default 35 on a 300-px-wide view gives 70 px.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, (brush_radius * getWidth() / 150.0f), mPaint);
    }
}

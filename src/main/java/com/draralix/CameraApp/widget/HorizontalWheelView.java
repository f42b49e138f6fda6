/*
 * Draws the tick marks of a wheel seen edge-on and turns the wheel when the user drags sideways.
 * Each move passes through setRadiansAngle, which redraws the view and calls the listener's a
 * method, and onDraw places every mark from the current angle. The angle is never wrapped, so it
 * can grow past two pi in either direction.
 */
package com.draralix.CameraApp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel seen from its edge, turned by dragging sideways. Its angle is in radians; the listener
 * hears every change.
 */
public class HorizontalWheelView extends View {

    /**
     * Its a method does nothing by default; a subclass overrides it to receive each new angle.
     */
    public static class a_2 {
        // The angle changed, in radians.
        public void a(double radians) {
        }
    }

    public static final int MARKS = 40;
    public static final double TWO_PI = 2 * Math.PI;

    public double angle = 0;
    public int normalColor = Color.WHITE;
    public int activeColor = Color.WHITE;
    public a_2 listener;
    public float lastX;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The wheel turns without end either way, the one mode that TimeLayout sets.
    public void setOnlyPositiveValues(boolean onlyPositiveValues) {
    }

    public void setEndLock(boolean endLock) {
    }

    public void setInfinite(boolean infinite) {
    }

    public void setListener(a_2 listener) {
        this.listener = listener;
    }

    public void setNormaColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public double getRadiansAngle() {
        return angle;
    }

    /**
     * The drag handler calls this too, so the listener hears changes from code and from touch
     * alike.
     */
    public void setRadiansAngle(double radians) {
        angle = radians;
        invalidate();
        if (listener != null)
            listener.a(angle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops scrolling parents from taking over the gesture once a drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging across the whole width turns the wheel by half a turn.
                float dx = event.getX() - lastX;
                // lastX follows every event, so each step adds only the motion since the previous
                // one.
                lastX = event.getX();
                if (getWidth() > 0)
                    setRadiansAngle(angle - dx * Math.PI / getWidth());
                return true;
            default:
                // Up and cancel are consumed as well; the next down sets lastX again.
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = width / 2f;
        paint.setStrokeWidth(2);
        // Marks on the front half of the wheel, closer together towards its edges.
        double step = TWO_PI / MARKS;
        for (int i = 0; i < MARKS; i++) {
            double markAngle = i * step - angle;
            // IEEEremainder maps the angle into the range from -pi to pi, so a mark at 7 radians
            // counts as about 0.72.
            double phase = Math.IEEEremainder(markAngle, TWO_PI);
            // Marks more than a quarter turn from the front face away from the viewer and are
            // skipped.
            if (Math.abs(phase) > Math.PI / 2)
                continue;
            // A mark at phase 0 lands at the centre and one at pi/2 at the right edge; the sine
            // squeezes marks together towards the edges.
            float x = radius + (float) (Math.sin(phase) * radius);
            // Every fifth mark, eight around the wheel, is drawn taller.
            float markHeight = height * (i % 5 == 0 ? 0.6f : 0.35f);
            paint.setColor(normalColor);
            canvas.drawLine(x, (height - markHeight) / 2, x, (height + markHeight) / 2, paint);
        }
        paint.setColor(activeColor);
        paint.setStrokeWidth(4);
        // The centre line is drawn last, so it stays on top of the marks.
        canvas.drawLine(radius, 0, radius, height, paint);
    }
}

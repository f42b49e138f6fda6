// Stand-in for the support library's pull-to-refresh layout (shrunk name b.u.a.m): holds one child;
// pulling it down past a distance, while enabled and the child is at its top, starts a refresh
// (the listener's a()) and shows a spinner arc until setRefreshing(false).
package b.u.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import b.h.h.t;

public class m extends ViewGroup {

    /** The refresh listener (shrunk name b.u.a.m.b_2); a() is called when a pull starts a refresh. */
    public interface b_2 {
        default void a() {
        }
    }

    private b_2 listener;
    private boolean refreshing;
    private int[] colors = {Color.BLACK};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final float trigger;
    private float downY;
    private float pull;
    private boolean pulling;

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 64 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the child can still scroll up (then a pull scrolls it instead). */
    public boolean a() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && t.a(child, -1);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    public void setOnRefreshListener(b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 0) {
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && !a();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canPull()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pulling && !canPull()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pulling || e.getY() - downY > touchSlop;
                pull = pulling ? Math.max(0, e.getY() - downY) : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = pulling && pull > trigger && e.getActionMasked() == MotionEvent.ACTION_UP;
                pulling = false;
                pull = 0;
                invalidate();
                if (start) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.a();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && pull <= 0) {
            return;
        }
        float radius = trigger / 5;
        float cx = getWidth() / 2f;
        float cy = radius * 2;
        paint.setColor(colors[0]);
        float sweep = refreshing ? 270 : 270 * Math.min(1, pull / trigger);
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, sweep, false, paint);
    }
}

// Stand-in for the support library's pull-to-refresh layout (shrunk name b.u.a.m): holds one child.
// The one layout made is kept disabled, so no pull starts a refresh and no spinner is drawn.
package b.u.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import b.h.h.t;

public class m extends ViewGroup {

    /** The refresh listener (shrunk name b.u.a.m.b_2). */
    public interface b_2 {
    }

    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the child can still scroll up. */
    public boolean a() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child != null && t.a(child, -1);
    }

    /**
     * Empty: the library shows or hides its spinner here.
     */
    public void setRefreshing(boolean refreshing) {
    }

    public void setColorSchemeColors(int... colors) {
    }

    /**
     * Dropped, so no refresh is ever reported; the library calls it after a long enough pull.
     */
    public void setOnRefreshListener(b_2 listener) {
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
}

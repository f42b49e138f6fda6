// Stand-in for the list library's divider decoration (shrunk name b.s.a.l): the theme's list divider
// after each item of a horizontal list (orientation 0, the only one asked for).
package b.s.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * orientation is ignored; the library also takes 1 (vertical), throwing on other values.
     */
    public l(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = attrs.getDrawable(0);
        attrs.recycle();
    }

    private int size() {
        // Floored at 1 px, unlike the library's raw intrinsic width.
        return Math.max(1, divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, size(), 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getRight() + Math.round(child.getTranslationX());
            divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            divider.draw(canvas);
        }
    }
}

package app.palette;

import c.f.a.a.p;

import java.util.List;

public class ColorPickedListener implements p
{
    public final GradientStopAdapter.StopViewHolder holder;

    public ColorPickedListener(final GradientStopAdapter.StopViewHolder gradientStopViewHolder)
    {
        this.holder = gradientStopViewHolder;
    }

    @Override
    public void a(final int dialogId, final int color)
    {
        this.holder.colorLayout.setBackgroundColor(color);
        final List items = this.holder.adapter.f;
        final int position = holder.position;
        // Replaces the stop at the holder's current position with a new pair. It keeps the stop's
        // id and its value is the picked colour.
        items.set(position, new b.h.g.b_2<>(((b.h.g.b_2) items.get(position)).a, color));
        this.holder.adapter.a_5.b();
        this.holder.adapter.modified = true;
    }

    /**
     * This callback takes no action.
     */
    @Override
    public void a(final int dialogId)
    {

    }
}

/*
 * Adapter for the editor's draggable list of gradient stops, each a pair of a long id and a
 * colour. Each bind fills a row's swatch and hex label and redraws the preview image as a linear
 * gradient of all stops. Clicking a row opens a colour picker whose result ColorPickedListener
 * writes back into the same list.
 */
package app.palette;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.k.a.C;

import c.d.b.b.h.a.ej;
import c.h.a.e_2;

import com.accjj.dynn.R;

import java.util.ArrayList;

public class GradientStopAdapter extends e_2
{
    public int itemLayoutId;
    public int dragHandleId;
    public boolean dragEnabled;
    /**
     * Set true by added stops and picked colours; the delete, reset and selection handlers set it
     * false after loading another palette.
     */
    public boolean modified = false;
    public ImageView previewView;

    public GradientStopAdapter(final ArrayList<b.h.g.b_2<Long, Integer>> itemList, final int layoutId, final int handleId, final boolean dragOnLongPress, final ImageView previewView)
    {
        super();
        this.itemLayoutId = layoutId;
        this.dragHandleId = handleId;
        this.dragEnabled = dragOnLongPress;
        this.previewView = previewView;
        // The list is kept by reference, so edits through the adapter change the fragment's stops
        // list too.
        this.f = itemList;
        this.a_5.b();
    }

    /**
     * Colours come out in list order; an empty list gives an empty array.
     */
    public int[] getColors()
    {
        int[] colors = new int[this.f.size()];
        for (int i = 0; i < this.f.size(); i++) {
            colors[i] = ((b.h.g.b_2<Long, Integer>) this.f.get(i)).b;
        }

        return colors;
    }

    @Override
    public RecyclerView.x b(final ViewGroup parent, final int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent, false);
        return new StopViewHolder(view);
    }

    public void bindStop(StopViewHolder holder, int position)
    {
        long itemId = this.a(position);
        holder.u = itemId;
        holder.b_4.setVisibility(((this.d == itemId)? View.INVISIBLE: View.VISIBLE));


        holder.a(this.c_4);
        final int color = ((b.h.g.b_2<Long, Integer>) this.f.get(position)).b;
        holder.position = position;
        // toHexString drops leading zeros: opaque 0xFF202020 shows as #ff202020, but 0x00FF0000
        // shows as #ff0000.
        holder.hexText.setText("#" + Integer.toHexString(color));

        // Dark swatches get white text, light ones black text
        int grayScaleValue;

        // Under half alpha the value is fixed at 0x90 (144), giving black text; otherwise it is
        // the mean of the low three bytes, so 0xFF202020 gives 32 and white text, while 0xFFC0C0C0
        // gives 192 and black.
        final int alpha = (color >> 24 & 0xFF);
        if (alpha < 128) {
            grayScaleValue = 0x90;
        } else {
            final int r = color & 0xFF;
            final int g = color >> 8 & 0xFF;
            final int b = color >> 16 & 0xFF;
            grayScaleValue = (r + g + b) / 3;
        }
        if (grayScaleValue < 136) {
            holder.hexText.setTextColor(Color.WHITE);
        }
        else {
            holder.hexText.setTextColor(Color.BLACK);
        }
        holder.colorLayout.setBackgroundColor(color);

        holder.b_4.setTag(this.f.get(position));

        // The preview is rebuilt from the whole list on every row bind.
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(this.getColors());
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(0, Color.BLACK);
        this.previewView.setImageDrawable(gradientDrawable);
    }

    @Override
    public void b(final RecyclerView.x holder, final int position) {
        this.bindStop((StopViewHolder) holder, position);
    }

    public class StopViewHolder extends e_2.b_2
    {
        public TextView hexText;
        /**
         * Set on each bind; the colour click and ColorPickedListener both index the stop list with
         * it.
         */
        public int position;
        public LinearLayout colorLayout;
        public final GradientStopAdapter adapter;

        public StopViewHolder(final View itemView)
        {
            super(itemView, GradientStopAdapter.this.dragHandleId, GradientStopAdapter.this.dragEnabled);
            this.adapter = GradientStopAdapter.this;
            this.hexText = (TextView) itemView.findViewById(R.id.text);
            this.colorLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }

        @Override
        public void a(final View view)
        {
            int currentColor;
            // An invalid position is reported along with the list size, and no picker opens.
            try {
                currentColor = ((b.h.g.b_2<Long, Integer>) GradientStopAdapter.this.f.get(this.position)).b;
            }
            catch (final Exception iob) {
                ej.d("Position = " + this.position + " mItemList size " + GradientStopAdapter.this.f.size());
                ej.b(iob);
                return;
            }
            final c.f.a.a.o.a_2 builder = c.f.a.a.o.I();
            builder.e = 0;
            builder.j = false;
            builder.h = this.colorLayout.getId();
            builder.g = currentColor;
            builder.i = true;
            final c.f.a.a.o dialog = builder.a();
            // ColorPickedListener replaces this holder's stop with one that keeps its id and takes
            // the picked colour, then sets modified.
            dialog.ia = new ColorPickedListener(this);
            final b.k.a.n fm = ((b.k.a.i) view.getContext()).l();
            // Shows the colour picker dialog
            dialog.fa = false;
            dialog.ga = true;
            final C transaction = fm.a();
            transaction.a(0, dialog, "Color picker", 1);
            transaction.a();
        }

        @Override
        public boolean b(final View view) {
            return true;
        }
    }
}

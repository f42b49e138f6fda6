/*
 * Edits one palette: its name and an ordered list of colour stops shown in a draggable list above
 * a gradient preview. loadPalette turns the palette's colour array into id and colour pairs, and
 * the GradientStopAdapter built over that same list shows and edits them. Adding a stop happens
 * here, while Save, Reset and Delete go through the host's PaletteEditorCallbacks; updatePalette
 * swaps in another palette.
 */
package app.palette;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.camera.render.FilterSet.FilterItem;

import c.h.a.e_2;

import com.accjj.dynn.R;
import com.woxthebox.draglistview.DragListView;
import com.draralix.CameraApp.GradientEditor.MySwipeRefreshLayout;

import java.util.ArrayList;

public class PaletteEditorFragment extends b.k.a.h
{
    /**
     * The palette being edited; Save writes the name and colours back into this same object.
     */
    public FilterItem palette;
    public ImageView previewView;
    public DragListView dragListView;
    public EditText nameField;
    /**
     * Stops as (id, colour) pairs, shared by reference with the list adapter.
     */
    public ArrayList<b.h.g.b_2<Long, Integer>> stops;
    public MySwipeRefreshLayout refreshLayout;

    public e_2 getAdapter() {
        return this.dragListView.getAdapter();
    }

    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View layout = inflater.inflate(R.layout.fragment_palette_editor, container, false);
        this.previewView = (ImageView) layout.findViewById(R.id.idGradientView);
        this.refreshLayout = (MySwipeRefreshLayout) layout.findViewById(R.id.swipe_refresh_layout);
        this.refreshLayout.setEnabled(false);
        (this.dragListView = (DragListView) layout.findViewById(R.id.drag_list_view)).getRecyclerView().setVerticalScrollBarEnabled(true);
        this.dragListView.setDragListListener(new PaletteDragListener(this));
        // nameField must be found before loadPalette runs, because loadPalette writes the palette
        // name into it.
        this.nameField = (EditText) layout.findViewById(R.id.palleteName);
        // loadPalette must also run before the adapter is built from this.stops; if the palette is
        // null or has no colours, stops keeps its earlier value.
        this.loadPalette(this.palette);
        this.refreshLayout.setScrollingView(this.dragListView.getRecyclerView());
        this.refreshLayout.setColorSchemeColors(b.h.b.a_2.a(this.j(), R.color.colorPrimary));
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        this.dragListView.setSwipeListener(new SwipeListenerAdapter(this));
        this.dragListView.setLayoutManager(new LinearLayoutManager(this.j()));
        final GradientStopAdapter listAdapter = new GradientStopAdapter(this.stops, R.layout.gradient_stop_item, R.id.image, false, this.previewView);
        this.dragListView.a(listAdapter, true);
        this.dragListView.setCanDragHorizontally(false);
        this.dragListView.setCustomDragItem(new StopDragItem(this.j(), R.layout.gradient_stop_item));
        layout.findViewById(R.id.addStopButton).setOnClickListener(new AddStopClickListener(this));
        layout.findViewById(R.id.saveButton).setOnClickListener(new SaveClickListener(this));
        layout.findViewById(R.id.resetButton).setOnClickListener(new ResetClickListener(this));
        layout.findViewById(R.id.deleteButton).setOnClickListener(new DeleteClickListener(this));
        return layout;
    }

    @Override
    public void b(final Bundle savedInstanceState)
    {
        super.b(savedInstanceState);
        if (!this.C) {
            this.C = true;
            final boolean added = this.s != null && this.k;
            if (added && !this.y)
                this.s.e();
        }
    }

    /**
     * Ignores a null palette, a null colour array or an empty one, leaving palette, stops and name
     * untouched; otherwise ids follow positions, so colours {A, B, C} become (0, A), (1, B), (2,
     * C).
     */
    public void loadPalette(final FilterItem palette)
    {
        if (palette == null) {
            return;
        }
        if (palette.colors == null) {
            return;
        }
        if (palette.colors.length == 0) {
            return;
        }
        this.palette = palette;
        // A fresh list is made each time, so the adapter keeps the old one until updatePalette
        // hands this one over.
        this.stops = new ArrayList<b.h.g.b_2<Long, Integer>>();
        for (int i = 0; i < palette.colors.length; ++i) {
            this.stops.add(new b.h.g.b_2<Long, Integer>(Long.valueOf(i), palette.colors[i]));
        }
        this.nameField.setText(palette.name);
    }

    public void updatePalette(final FilterItem filter)
    {
        this.loadPalette(filter);
        final e_2 adapter = this.getAdapter();
        // If loadPalette rejected the palette, this is the same list the adapter already had.
        adapter.f = this.stops;
        adapter.a_5.b();
        this.getAdapter().a_5.b();
    }

    @Override
    public void a(final Bundle savedInstanceState)
    {
        this.E = true;
        ((b.b.a.m) this.g()).p().a("Palette editor");
    }

    /**
     * Builds the floating view shown while a row is dragged, copying the row's hex text and swatch
     * colour.
     */
    private static class StopDragItem extends c.h.a.d_2
    {
        public StopDragItem(final Context context, final int layoutId)
        {
            super(context, layoutId);
        }

        @Override
        public void a(final View clickedView, final View dragView)
        {
            final CharSequence text = ((TextView) clickedView.findViewById(R.id.text)).getText();
            ((TextView) dragView.findViewById(R.id.text)).setText(text);
            // The cast relies on the swatch background being a ColorDrawable, as
            // setBackgroundColor in bindStop produces; only the following set call is inside the
            // try.
            final int color = ((ColorDrawable) clickedView.findViewById(R.id.item_layout).getBackground()).getColor();
            try {
                dragView.findViewById(R.id.item_layout).setBackgroundColor(color);
            }
            catch (final Exception iob) {
                iob.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the object the Save, Reset and Delete handlers get through g(); each button
     * calls one method.
     */
    public interface PaletteEditorCallbacks
    {
        void onSave();

        void onReset();

        void onDelete();
    }
}

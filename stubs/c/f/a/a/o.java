// Stand-in for the colour picker dialog (shrunk name c.f.a.a.o): sliders for alpha, red, green and blue
// over a preview; Select returns the colour to the listener (field ia, else the activity).
package c.f.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class o extends DialogFragment {
    /** The listener; when null the activity gets the answers if it is one. */
    public p ia;
    /** Set by the callers when they show the dialog (dismissed, shown by them); nothing here reads them. */
    public boolean fa;
    public boolean ga;

    private int color;
    private View preview;

    /** A builder for the dialog. */
    public static a_2 I() {
        return new a_2();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        color = savedInstanceState != null ? savedInstanceState.getInt("color") : args.getInt("color");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        preview = new View(getActivity());
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
        // Four ARGB sliders, shifts 24 down to 0, in place of the real dialog's hue panel, alpha
        // bar and hex field.
        addSlider(layout, 24);
        addSlider(layout, 16);
        addSlider(layout, 8);
        addSlider(layout, 0);
        // Cancel only closes: the listener is never told, while the real dialog reports each
        // dismissal to it.
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton("Select", new SelectListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void addSlider(LinearLayout layout, int shift) {
        SeekBar slider = new SeekBar(getActivity());
        slider.setMax(255);
        slider.setProgress(color >>> shift & 0xFF);
        slider.setOnSeekBarChangeListener(new ChannelListener(this, shift));
        layout.addView(slider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("color", color);
    }

    private p listener() {
        if (ia != null) {
            return ia;
        }
        return getActivity() instanceof p ? (p) getActivity() : null;
    }

    /** Builder of the dialog (shrunk name c.f.a.a.o.a_2). */
    public static class a_2 {
        /** Dialog type: 0 is the custom picker, the only one made. */
        public int e;
        /** Whether presets are offered (none are made). */
        public boolean j;
        /** Id handed back to the listener. */
        public int h;
        /** Starting colour. */
        public int g;
        /** Whether the alpha slider is shown (the one caller asks for it, so it always is). */
        public boolean i;

        /** Creates the dialog. */
        public o a() {
            // Only the id and colour reach the dialog; e, j and i are ignored.
            Bundle args = new Bundle();
            args.putInt("id", h);
            args.putInt("color", g);
            o dialog = new o();
            dialog.setArguments(args);
            return dialog;
        }
    }

    private static class ChannelListener implements SeekBar.OnSeekBarChangeListener {
        private final o dialog;
        private final int shift;

        ChannelListener(o dialog, int shift) {
            this.dialog = dialog;
            this.shift = shift;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Replaces one byte: colour 0xFF336699, shift 16, progress 0x80 gives 0xFF006699 |
            // 0x00800000 = 0xFF806699.
            dialog.color = dialog.color & ~(0xFF << shift) | progress << shift;
            dialog.preview.setBackgroundColor(dialog.color);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private static class SelectListener implements DialogInterface.OnClickListener {
        private final o dialog;

        SelectListener(o dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            p listener = dialog.listener();
            if (listener != null) {
                listener.a(dialog.getArguments().getInt("id"), dialog.color);
            }
        }
    }
}

/*
 * Builds each row in code (an image, a 2dp selection bar and a title) and keeps the selected
 * option, with its key stored in SharedPreferences. A tap goes through HorizontalItemClickListener
 * to onItemClicked, which first asks the listener whether the option is restricted. Only
 * unrestricted options reach select, which stores the key, calls a_5.b() and reports the change.
 * bind draws the selection mark and the optional valueText by comparing against the reference held
 * in selected, so only options taken from items ever show as selected.
 */
package app.camera.preferences;

import app.resources.ViewIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of Horizontal_items: one image with its title per option. A tap selects the option and
 * stores its key under key, unless the listener reports it restricted.
 */
public class HorizontalItemsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Optional; without it every tap selects and nothing is reported.
     */
    public EffectOption.EffectOptionListener listener;
    /**
     * Optional label that bind sets to the selected option's value.
     */
    public TextView valueText;
    public List<EffectOption> items = new ArrayList<>();
    /**
     * Compared by reference in bind, so an equal-keyed copy from outside items is not marked.
     */
    public EffectOption selected;
    /**
     * The preference key that the selected option's key is written under.
     */
    public String key;
    /**
     * Null means the app's default preferences file.
     */
    public String preferencesName;
    public String defaultSelection;
    /**
     * These sizes are in dp and are converted with dp each time a row is built.
     */
    public int imageWidth;
    public int imageHeight;
    public int itemLength;
    /**
     * Read in bind; false removes the title from the row's layout instead of only hiding it.
     */
    public boolean titlesVisible = true;

    public HorizontalItemsAdapter(Context context, String key, String preferencesName, String defaultSelection,
                                  int imageWidth, int imageHeight, int itemLength) {
        this.context = context;
        this.key = key;
        this.preferencesName = preferencesName;
        this.defaultSelection = defaultSelection;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.itemLength = itemLength;
    }

    public SharedPreferences getSharedPreferences() {
        if (preferencesName == null)
            return PreferenceManager.getDefaultSharedPreferences(context);
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public void setTitlesVisible(boolean visible) {
        titlesVisible = visible;
        // bind reads titlesVisible, so rows change only when they are bound again.
        a_5.b();
    }

    /**
     * Selects the option with this key, stores it and tells the listener. A missing option returns
     * false and changes nothing.
     */
    public boolean selectItem(String selectedKey) {
        // Matches on key and stops at the first match; options with a null key are never matched,
        // and a null selectedKey matches nothing.
        for (EffectOption option : items) {
            if (option.key != null && option.key.equals(selectedKey)) {
                select(option);
                return true;
            }
        }
        return false;
    }

    public void select(EffectOption option) {
        // selected is set before the write and the a_5.b() call, so any bind after this already
        // sees the new choice.
        selected = option;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, option.key);
        // apply writes to disk asynchronously, but the in-memory value is updated at once.
        editor.apply();
        a_5.b();
        // The listener hears every selection, including one made by selectItem and a repeated tap
        // on the current option.
        if (listener != null)
            listener.onEffectChanged(option);
    }

    // A tap on a restricted option goes to the listener and leaves the selection as it is.
    public void onItemClicked(EffectOption option) {
        // onEffectSelectCheck receives the total option count along with the option.
        if (listener != null && listener.onEffectSelectCheck(option, items.size())) {
            listener.onEffectReleased(option);
            return;
        }
        select(option);
    }

    @Override
    public int a() {
        // The row count is the size of items.
        return items.size();
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        // Each holder builds its own row from scratch, with no layout inflation.
        return new ItemViewHolder(parent.getContext());
    }

    @Override
    public void b(RecyclerView.x holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }

    public int dp(float value) {
        // Converts dp to pixels and truncates: at density 2.625, 48 gives 126 and 50 gives 131.25,
        // truncated to 131.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public class ItemViewHolder extends RecyclerView.x {
        public ImageView image;
        public View selectedMark;
        public TextView title;
        public EffectOption option;

        public ItemViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) b_4;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The row is itemLength dp wide, and its height wraps the image, bar and title.
            layout.setLayoutParams(new ViewGroup.LayoutParams(dp(itemLength), ViewGroup.LayoutParams.WRAP_CONTENT));

            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(image, new LinearLayout.LayoutParams(dp(imageWidth), dp(imageHeight)));

            // A 2dp white bar as wide as the image, shown under the selected option.
            selectedMark = new View(context);
            selectedMark.setId(ViewIds.thumb_selected);
            selectedMark.setBackgroundColor(Color.WHITE);
            layout.addView(selectedMark, new LinearLayout.LayoutParams(dp(imageWidth), dp(2)));

            title = new TextView(context);
            title.setId(ViewIds.idItemTitle);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            layout.addView(title);
            // The listener reads holder.option at tap time, so a recycled row reports the option
            // it is bound to at that moment.
            layout.setOnClickListener(new HorizontalItemClickListener(HorizontalItemsAdapter.this, this));
        }

        public void bind(EffectOption option) {
            this.option = option;
            // An image resource takes precedence over colors, and a gradient needs at least two
            // colors. Otherwise the image is cleared, so a recycled row doesn't keep the previous
            // option's picture.
            if (option.imageResource != 0) {
                image.setImageResource(option.imageResource);
            } else if (option.colors != null && option.colors.length > 1) {
                image.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, option.colors));
            } else {
                image.setImageDrawable(null);
            }
            // INVISIBLE keeps the bar's 2dp of space, so a row has the same height whether it is
            // selected or not.
            selectedMark.setVisibility(option == selected ? View.VISIBLE : View.INVISIBLE);
            // The name above the list follows the selection whenever the rows are bound.
            if (option == selected && valueText != null)
                valueText.setText(option.value);
            // The title shows value, not label.
            title.setText(option.value);
            title.setVisibility(titlesVisible ? View.VISIBLE : View.GONE);
        }
    }
}

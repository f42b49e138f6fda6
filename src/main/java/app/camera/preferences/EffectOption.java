/*
 * Describes one picker entry and identifies it by key alone. equals and hashCode both use only
 * key, so two options with the same key collapse in sets and maps and match in list lookups even
 * when their labels or images differ. The FilterItem constructor takes the item's name and colors
 * but no image, which makes the adapter draw a gradient.
 */
package app.camera.preferences;

import app.camera.render.FilterSet;

/**
 * One option of a Horizontal_items or Loop_Items picker. The key is what gets stored when the
 * option is selected.
 */
public class EffectOption {
    public int index;
    public String key;
    /**
     * Shown as the row title and in the adapter's value text.
     */
    public String value;
    public String label;
    public String filterName;
    public String description;
    /**
     * 0 means no image; the adapter then tries colors.
     */
    public int imageResource;
    // Gradient shown instead of an image, for palette options.
    public int[] colors;
    public boolean locked = false;

    public EffectOption(FilterSet.FilterItem item) {
        this(item.name, 0);
        this.colors = item.colors;
    }

    /**
     * The name serves as key, value, label and description until a caller sets one of them apart.
     */
    public EffectOption(String name, int imageResource) {
        this.key = name;
        this.value = name;
        this.label = name;
        this.filterName = name;
        this.description = name;
        this.imageResource = imageResource;
    }

    // Options with the same key are equal.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EffectOption))
            return false;
        String otherKey = ((EffectOption) o).key;
        // Two null keys count as equal.
        return key == null ? otherKey == null : key.equals(otherKey);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: 0 for a null key, otherwise the key's own hash.
        return key == null ? 0 : key.hashCode();
    }

    public interface EffectOptionListener {
        // The option was selected.
        void onEffectChanged(EffectOption option);

        // True when the option is restricted; count is the number of options.
        boolean onEffectSelectCheck(EffectOption option, int count);

        // A restricted option was tapped.
        void onEffectReleased(EffectOption option);
    }
}

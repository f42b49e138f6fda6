/*
 * Keeps the gradient editor's palettes as a serializable list of named colour-stop arrays.
 */
package app.camera.render;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The palettes of the gradient editor. The whole set is serialized to the private file
 * "palettes" by CameraControls.
 */
public class FilterSet implements Serializable
{
    /**
     * Changing this value makes a previously written palettes file fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public List<FilterItem> items = new ArrayList<>();

    /**
     * One palette: its name and its colour stops in order.
     */
    public class FilterItem implements Serializable
    {
        /**
         * FilterItem is an inner, not static, class. Each item therefore also serializes its
         * enclosing FilterSet, which must stay Serializable.
         */
        private static final long serialVersionUID = 1L;

        public String name;
        /**
         * Each stop is a packed ARGB int, as android.graphics.Color defines them, in gradient
         * order.
         */
        public int[] colors;

        /**
         * A new palette starts with two stops, black to white.
         */
        public FilterItem(String name)
        {
            this.name = name;
            this.colors = new int[]{Color.BLACK, Color.WHITE};
        }
    }
}

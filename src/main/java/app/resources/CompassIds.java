/*
 * Re-exports one generated drawable id under a fixed class name.
 */
package app.resources;

import com.accjj.dynn.R;

/** The compass dial image that CompassView draws. */
public final class CompassIds {
    public static final int compass = R.drawable.compass;
}

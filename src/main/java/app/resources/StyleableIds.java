package app.resources;

/** The styleables of StyleableResources under the name some views read them by. */
public final class StyleableIds extends StyleableResources {
}

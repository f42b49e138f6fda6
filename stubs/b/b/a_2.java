// Stand-in for the support library's attribute ids (shrunk name b.b.a_2); the platform's attr is used.
package b.b;

public final class a_2 {
    public static final int checkboxStyle = android.R.attr.checkboxStyle;
}

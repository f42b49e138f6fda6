// Stand-in for the colour picker's listener (shrunk name c.f.a.a.p).
package c.f.a.a;

public interface p {

    /** A colour was chosen in the dialog with that id. */
    void a(int dialogId, int color);

    /** The dialog with that id was closed (not called here: both listeners leave it empty). */
    void a(int dialogId);
}

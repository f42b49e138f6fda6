// Stand-in for the analytics kit's custom event (shrunk name c.c.a.a.t): a name and its
// attributes.
package c.c.a.a;

public class t {
    final String name;
    public final EventAttributes b = new EventAttributes();

    public t(String name) {
        this.name = name;
    }

    public void a(String key, Number value) {
        b.a(key, value);
    }
}

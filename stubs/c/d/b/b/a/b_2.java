// Stand-in for the ads SDK's ad listener (shrunk name c.d.b.b.a.b_2). The stand-in ads call
// a(int) when a load fails, d() when a test makes one load and a() when a shown ad closes.
package c.d.b.b.a;

public abstract class b_2 {
    /** Error code of a load that found no ad. */
    static final int NO_FILL = 3;

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void l() {
    }
}

// Stand-in for the ads SDK's banner size (shrunk name c.d.b.b.a.e_2); a is the one size used.
package c.d.b.b.a;

public class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {
    }
}

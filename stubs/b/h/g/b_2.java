// Stand-in for the support library's Pair (shrunk name b.h.g.b_2): a = first, b = second.
package b.h.g;

/**
 * Unlike the library Pair, no equals or hashCode.
 */
public class b_2<F, S> {
    public final F a;
    public final S b;

    public b_2(F first, S second) {
        this.a = first;
        this.b = second;
    }
}

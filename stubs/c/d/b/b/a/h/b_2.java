// Stand-in for the ads SDK's reward of a rewarded video (shrunk name c.d.b.b.a.h.b_2).
package c.d.b.b.a.h;

public class b_2 {
}

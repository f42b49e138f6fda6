// Stand-in for the ads SDK's rewarded video ad type (shrunk name c.d.b.b.a.h.c_2); the one made
// is a c.d.b.b.h.a.Hh.
package c.d.b.b.a.h;

public interface c_2 {
}

// Stand-in for the beta-distribution kit (shrunk name c.c.a.b.a_2): only handed to the crash
// reporter kit, does nothing here.
package c.c.a.b;

public class a_2 {
}

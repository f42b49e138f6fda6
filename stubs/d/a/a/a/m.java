// Stand-in for Fabric's kit base class (shrunk name d.a.a.a.m).
package d.a.a.a;

public abstract class m {
}

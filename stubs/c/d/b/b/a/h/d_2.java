// Stand-in for the ads SDK's rewarded video listener (shrunk name c.d.b.b.a.h.d_2). The stand-in
// ad calls b(int) when a load fails, H() when a test makes one load, E() and j() when a loaded
// ad is shown, a(reward) when a test grants the reward.
package c.d.b.b.a.h;

public interface d_2 {
    void E();

    void A();

    void D();

    void a(b_2 reward);

    void b(int errorCode);

    void H();

    void h();

    void j();
}

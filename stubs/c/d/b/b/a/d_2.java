// Stand-in for the ads SDK's ad request (shrunk name c.d.b.b.a.d_2) and its builder (d_2.a_2):
// the stand-in ads never fill, so it keeps none of the extras or test devices it is given.
package c.d.b.b.a;

import android.os.Bundle;

public class d_2 {
    /** What the request carries, handed to an ad's load call. */
    public final Params a;

    d_2(Params a) {
        this.a = a;
    }

    public static class a_2 {
        public final Params a = new Params();

        public a_2 a(Class<?> adapter, Bundle extras) {
            return this;
        }

        public d_2 a() {
            return new d_2(a);
        }
    }

    public static class Params {
        public void a(String testDevice) {
        }
    }
}

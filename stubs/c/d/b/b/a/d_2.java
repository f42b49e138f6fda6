// Stand-in for the ads SDK's ad request (shrunk name c.d.b.b.a.d_2) and its builder (d_2.a_2):
// holds the network extras and test devices; the stand-in ads never fill whatever it asks.
package c.d.b.b.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    /** What the request carries, handed to an ad's load call. */
    public final Params a;

    d_2(Params a) {
        this.a = a;
    }

    public static class a_2 {
        public final Params a = new Params();

        public a_2 a(Class<?> adapter, Bundle extras) {
            a.extras.put(adapter.getName(), extras);
            return this;
        }

        public d_2 a() {
            return new d_2(a);
        }
    }

    public static class Params {
        final Map<String, Bundle> extras = new HashMap<>();
        final List<String> testDevices = new ArrayList<>();

        public void a(String testDevice) {
            testDevices.add(testDevice);
        }
    }
}

// Stand-in for the analytics kit's purchase event (shrunk name c.c.a.a.C): its attributes and
// the null check the caller makes before adding one.
package c.c.a.a;

import android.util.Log;

import java.math.BigDecimal;

public class C {
    /** Prices are logged in millionths of the currency unit. */
    public static final BigDecimal d = BigDecimal.valueOf(1000000L);

    public final Validator a = new Validator();
    public final EventAttributes c_4 = new EventAttributes();

    public static class Validator {
        /** True (and logged) when the value is missing, so the caller leaves the attribute out. */
        public boolean a(Object value, String name) {
            if (value == null) {
                Log.w("Answers", name + " must not be null");
                return true;
            }
            return false;
        }
    }
}

// Stand-in for the attribute holder of the analytics events c.c.a.a.t (field b) and c.c.a.a.C
// (field c_4): keeps the key/value pairs in order for the log.
package c.c.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventAttributes {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void a(String key, String value) {
        values.put(key, value);
    }

    public void a(String key, Number value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

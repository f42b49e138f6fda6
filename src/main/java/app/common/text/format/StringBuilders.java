package app.common.text.format;

public class StringBuilders {

    public static String concat(String first, String second) {
        return new StringBuilder().append(first).append(second).toString();
    }
}

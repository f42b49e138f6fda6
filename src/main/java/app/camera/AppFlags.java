/*
 * Process-wide switches and the app name, held as public static mutable fields; appName stays null
 * until something assigns it.
 */
package app.camera;

public class AppFlags {

    public static boolean analyticsEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean testMode = false;
    public static boolean premiumUnlocked = false;
    public static String appName;
    public static boolean deviceRotation = false;
}

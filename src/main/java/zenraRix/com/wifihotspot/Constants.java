/*
 * Preferences file name and keys under which MainActivity saves the hotspot SSID, security type
 * and password.
 */
package zenraRix.com.wifihotspot;

public class Constants {

    public static String PREFS_KEY = "info.example.autoap";
    public static String PREFS_SSID = "ssid";
    public static String PREFS_SECURITY = "security";
    public static String PREFS_PASSWORD = "password";

}

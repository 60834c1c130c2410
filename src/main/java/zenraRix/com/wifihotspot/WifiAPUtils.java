package zenraRix.com.wifihotspot;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.widget.RemoteViews;

import java.lang.reflect.Method;

/**
 * Switches the phone's Wi-Fi hotspot. The hotspot calls of WifiManager are hidden from apps, so
 * they are reached by reflection; a phone that lacks them answers false.
 */
public class WifiAPUtils {
    /** The shortest WPA passphrase. */
    public static final int PASS_MIN_LENGTH = 8;
    /** WifiConfiguration.KeyMgmt.WPA2_PSK, hidden from apps. */
    static final int WPA2_PSK = 4;

    //The phone's current hotspot configuration, shown until the user saves another
    public String ssid;
    public String securityType;
    public String password;

    private final Context context;
    private final WifiManager wifiManager;

    public WifiAPUtils(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = (WifiConfiguration) invoke("getWifiApConfiguration");
        if (config != null) {
            ssid = config.SSID;
            password = config.preSharedKey;
            if (config.allowedKeyManagement.get(WPA2_PSK)) {
                securityType = "WPA2";
            } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                securityType = "WPA";
            } else {
                securityType = "Open";
            }
        }
    }

    /**
     * Turns the hotspot on with the SSID, security and password saved by MainActivity (Wi-Fi goes
     * off first), or turns it off. Answers whether the phone did it.
     */
    public boolean setAP(boolean enable) {
        Method setWifiApEnabled;
        try {
            setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        WifiConfiguration config = null;
        if (enable) {
            SharedPreferences prefs = context.getSharedPreferences(Constants.PREFS_KEY, Context.MODE_PRIVATE);
            config = new WifiConfiguration();
            config.SSID = prefs.getString(Constants.PREFS_SSID, ssid);
            config.preSharedKey = prefs.getString(Constants.PREFS_PASSWORD, password);
            String security = prefs.getString(Constants.PREFS_SECURITY, securityType);
            if ("WPA2".equals(security)) {
                config.allowedKeyManagement.set(WPA2_PSK);
            } else if ("WPA".equals(security)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            wifiManager.setWifiEnabled(false);
        }
        try {
            return (Boolean) setWifiApEnabled.invoke(wifiManager, config, enable);
        } catch (Exception e) {
            return false;
        }
    }

    public void enableWifi() {
        wifiManager.setWifiEnabled(true);
    }

    public boolean isWifiApEnable() {
        return Boolean.TRUE.equals(invoke("isWifiApEnabled"));
    }

    /**
     * Calls a hidden WifiManager getter; null where the phone lacks it or it fails.
     */
    private Object invoke(String name) {
        try {
            return wifiManager.getClass().getMethod(name).invoke(wifiManager);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Home-screen widget that shows the hotspot as on or off. MainActivity sends CHANGE_WIDGET_ON
     * and CHANGE_WIDGET_OFF after it switches the hotspot.
     */
    public static class WidgetProvider extends AppWidgetProvider {
        public static final String CHANGE_WIDGET_ON = "zenraRix.com.wifihotspot.CHANGE_WIDGET_ON";
        public static final String CHANGE_WIDGET_OFF = "zenraRix.com.wifihotspot.CHANGE_WIDGET_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (CHANGE_WIDGET_ON.equals(intent.getAction())) {
                show(context, true);
            } else if (CHANGE_WIDGET_OFF.equals(intent.getAction())) {
                show(context, false);
            }
        }

        @Override
        public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
            show(context, new WifiAPUtils(context).isWifiApEnable());
        }

        private static void show(Context context, boolean on) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setImageViewResource(R.id.widget_image, on ? R.drawable.wifi_enabled : R.drawable.wifi_disabled);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class)), views);
        }
    }
}

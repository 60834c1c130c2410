/*
 * Device stand-in: the WifiManager of a phone that still has the hotspot call setWifiApEnabled
 * (Android 7 and earlier), which the sdk 35 host lacks. It keeps only the hotspot's state and
 * configuration; the host serves every other call. The start and the tests install it.
 */
package zenraRix.com.wifihotspot;

import android.content.Context;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

public class HotspotWifiManager extends WifiManager {
    private boolean wifiApEnabled;

    public HotspotWifiManager(Context context) {
        super(context, new IWifiManager.Default(), Looper.getMainLooper());
    }

    public boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled) {
        if (wifiConfig != null) {
            setWifiApConfiguration(wifiConfig);
        }
        wifiApEnabled = enabled;
        return true;
    }

    @Override
    public boolean isWifiApEnabled() {
        return wifiApEnabled;
    }
}

/*
 * Robolectric tests of the main screen, driven only through its views. Each test seeds the
 * preferences the screen reads, builds MainActivity through setup(), then clicks, selects and
 * types. It checks views, saved preferences, toasts, started intents and the home-screen widget.
 * Clicks and spinner changes are followed by idling the main looper so posted work runs before the
 * asserts. Hotspot tests install HotspotWifiManager first; without it WifiAPUtils.setAP finds no
 * setWifiApEnabled and answers false.
 */
package zenraRix.com.wifihotspot;

import android.app.AppOpsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file WifiAPUtils.setAP reads its SSID, security and password from.
     * Robolectric resets application state between tests, so seeded values do not leak into the
     * next test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(Constants.PREFS_KEY, Context.MODE_PRIVATE);

    private MainActivity launchWithSaved(String ssid, String security, String password) {
        // commit() writes at once, so the values are stored before setup() creates the activity.
        prefs.edit().putString(Constants.PREFS_SSID, ssid).putString(Constants.PREFS_SECURITY, security)
                .putString(Constants.PREFS_PASSWORD, password).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Images are compared by the resource id their drawable was created from, as recorded by the
     * shadow.
     */
    private static int imageOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void assertHotspotShown(MainActivity main, int image, int description) {
        assertEquals(image, imageOf(main.findViewById(R.id.tethering_image)));
        assertEquals(main.getString(description), text(main, R.id.description));
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs work the click posted, so its effects can be asserted right away.
        ShadowLooper.idleMainLooper();
    }

    private static void select(MainActivity main, int position) {
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(position);
        // The selection listener can run from a posted message, hence the idle.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithTheSavedSettings() {
        MainActivity main = launchWithSaved("Home", "WPA", "secret123");
        assertEquals("Home", text(main, R.id.ssid_editText));
        assertEquals("WPA", ((Spinner) main.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("secret123", text(main, R.id.password_editText));
        // Saved values win over the phone's own. The host's hotspot is off, so the image is the
        // disabled one and the text offers to turn tethering on.
        assertHotspotShown(main, R.drawable.wifi_disabled, R.string.tethering_on);
        // No started intent means the screen did not ask for the write-settings permission.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void opensWithThePhonesHotspotSettingsWhenNothingIsSaved() {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "PhoneAP";
        config.preSharedKey = "phonepass";
        // WifiAPUtils checks WPA2_PSK before WPA_PSK, so this bit alone maps to the spinner entry
        // WPA2.
        config.allowedKeyManagement.set(WifiAPUtils.WPA2_PSK);
        app.getSystemService(WifiManager.class).setWifiApConfiguration(config);
        // Nothing is saved, so the fields fall back to the phone's hotspot configuration.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("PhoneAP", text(main, R.id.ssid_editText));
        assertEquals("WPA2", ((Spinner) main.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("phonepass", text(main, R.id.password_editText));
    }

    @Test
    public void asksForTheWriteSettingsScreenWhenNotAllowed() {
        // Denying the write-settings app op for this app should send the user to the system
        // settings screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent asked = shadowOf(launchWithSaved("Home", "WPA", "secret123")).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The request names this package, so the settings screen opens on this app.
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
    }

    @Test
    public void openSecurityHidesThePasswordRowsAndCheckBoxShowsThePassword() {
        // With Open security the password and checkbox rows are hidden.
        MainActivity main = launchWithSaved("Home", "Open", "");
        assertEquals(View.GONE, main.findViewById(R.id.password_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.checkBox_layout).getVisibility());
        // Position 1 is a secured type, so both rows show again.
        select(main, 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.password_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.checkBox_layout).getVisibility());

        EditText password = main.findViewById(R.id.password_editText);
        // One tap shows the password as plain text; a second tap masks it again.
        tap(main, R.id.checkBox);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(main, R.id.checkBox);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void saveMarksAWrongFieldAndStoresOnlyValidSettings() {
        MainActivity main = launchWithSaved("Home", "WPA", "secret123");
        EditText ssid = main.findViewById(R.id.ssid_editText);
        EditText password = main.findViewById(R.id.password_editText);
        ssid.setText("");
        // An empty SSID marks the field with network_empty and leaves the saved SSID untouched.
        tap(main, R.id.save_button);
        assertEquals(main.getString(R.string.network_empty), ssid.getError().toString());
        assertEquals("Home", prefs.getString(Constants.PREFS_SSID, null));

        ssid.setText("Cafe");
        password.setText("short");
        // Position 2 is WPA2. "short" has five characters, under the eight a WPA passphrase needs,
        // so the password is marked and not stored.
        select(main, 2);
        tap(main, R.id.save_button);
        assertEquals(main.getString(R.string.password), password.getError().toString());
        assertEquals("secret123", prefs.getString(Constants.PREFS_PASSWORD, null));

        password.setText("secret456");
        tap(main, R.id.save_button);
        // With both fields valid, all three values are stored together.
        assertEquals("Cafe", prefs.getString(Constants.PREFS_SSID, null));
        assertEquals("WPA2", prefs.getString(Constants.PREFS_SECURITY, null));
        assertEquals("secret456", prefs.getString(Constants.PREFS_PASSWORD, null));

        password.setText("");
        // Position 0 is Open, which is saved even with an empty password.
        select(main, 0);
        tap(main, R.id.save_button);
        assertEquals("Open", prefs.getString(Constants.PREFS_SECURITY, null));
    }

    @Test
    public void thirdSaveShowsTheInterstitialUntilItCloses() {
        MainActivity main = launchWithSaved("Home", "WPA", "secret123");
        View save = main.findViewById(R.id.save_button);
        // Saves are counted from launch: the first and second only toast, the second warning that
        // the next one shows an ad.
        tap(main, R.id.save_button);
        assertEquals("Network info saved", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.save_button);
        assertEquals("Network info saved, click again will show advertising", ShadowToast.getTextOfLatestToast());
        // Clicked without idling, so the disabled, faded button can be seen before the ad's close,
        // posted to the main looper, runs.
        save.performClick();
        assertFalse(save.isEnabled());
        assertEquals(0.2f, save.getAlpha(), 0.001f);
        ShadowLooper.idleMainLooper();
        // Idling delivers onAdClosed, which enables the button again.
        assertTrue(save.isEnabled());
        tap(main, R.id.tethering_image);
        // Full opacity is checked only after the hotspot image is tapped.
        assertEquals(1f, save.getAlpha(), 0.001f);
    }

    @Test
    public void hotspotImageSwitchesTheHotspotWithTheSavedSettingsAndTheWidgetFollows() {
        // Installed before launch so the WifiManager the activity looks up is the one with the
        // hotspot call.
        HotspotWifiManager phone = Start.installHotspotPhone();
        // A placed widget lets the test see the images the provider pushes to it.
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WifiAPUtils.WidgetProvider.class, R.layout.widget);
        MainActivity main = launchWithSaved("Cafe", "WPA2", "secret123");
        tap(main, R.id.tethering_image);
        WifiConfiguration config = phone.getWifiApConfiguration();
        assertTrue(phone.isWifiApEnabled());
        assertEquals("Cafe", config.SSID);
        assertEquals("secret123", config.preSharedKey);
        // The hotspot gets the saved SSID, password and WPA2 bit, not the phone's old
        // configuration.
        assertTrue(config.allowedKeyManagement.get(WifiAPUtils.WPA2_PSK));
        // setAP turns Wi-Fi off before it turns the hotspot on.
        assertFalse(phone.isWifiEnabled());
        assertHotspotShown(main, R.drawable.wifi_enabled, R.string.tethering_off);
        assertEquals(R.drawable.wifi_enabled, widgetImage(widget));

        tap(main, R.id.tethering_image);
        assertFalse(phone.isWifiApEnabled());
        // Turning the hotspot off leaves Wi-Fi on again.
        assertTrue(phone.isWifiEnabled());
        assertHotspotShown(main, R.drawable.wifi_disabled, R.string.tethering_on);
        assertEquals(R.drawable.wifi_disabled, widgetImage(widget));
    }

    private int widgetImage(int widget) {
        // getViewFor gives the views last pushed to that widget id.
        return imageOf(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_image));
    }

    @Test
    public void hotspotImageReportsAPhoneWithoutTheHotspotCall() {
        MainActivity main = launchWithSaved("Cafe", "WPA2", "secret123");
        // No HotspotWifiManager is installed, so setAP fails at getMethod.
        tap(main, R.id.tethering_image);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your device is not in list devices support."));
        assertFalse(main.findViewById(R.id.tethering_image).isEnabled());
        // setAP returns before its setWifiEnabled(false), so Wi-Fi stays on.
        assertTrue(app.getSystemService(WifiManager.class).isWifiEnabled());
    }

    @Test
    public void showsTheHotspotOnWhenItIsAlreadyOn() {
        // A null configuration keeps the stored one and only marks the hotspot on.
        Start.installHotspotPhone().setWifiApEnabled(null, true);
        assertHotspotShown(launchWithSaved("Cafe", "WPA2", "secret123"), R.drawable.wifi_enabled, R.string.tethering_off);
    }

    @Test
    public void menuOpensTheStorePages() {
        MainActivity main = launchWithSaved("Home", "WPA", "secret123");
        // The toolbar field is read directly from the activity.
        main.toolbar.getMenu().performIdentifierAction(R.id.more_action, 0);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more item opens another app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.coolwallpaper.bestwallpapers.blackify&hl=en", more.getDataString());
        main.toolbar.getMenu().performIdentifierAction(R.id.rating_action, 0);
        // The rating item opens this app's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=zenraRix.com.wifihotspot", shadowOf(main).getNextStartedActivity().getDataString());
    }
}

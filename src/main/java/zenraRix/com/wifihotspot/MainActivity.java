/*
 * Lets the user edit the hotspot name, security type and password, stores them in shared
 * preferences, and turns the hotspot on or off through WifiAPUtils when the hotspot image is
 * tapped. onCreate must run first: it binds the views, builds mWifiAPUtils, loads saved values
 * with WifiAPUtils fields as defaults, and sets hotspotOff from the real hotspot state. onClick
 * then drives both paths, saving validated input or calling enableAP or disableAP, which update
 * the icon and send a widget broadcast. Banner and interstitial ads load alongside, and a
 * successful save shows the interstitial once three taps have been counted.
 */
package zenraRix.com.wifihotspot;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Request code for the write settings permission screen.
     */
    private static final int PERMISSION_SETTINGS = 1;
    /**
     * The switch to on the tethering.
     */
    private ImageView mTetheringImage;
    /**
     * The SSID of hotspot.
     */
    private EditText ssidEditText;
    /**
     * The Password of the hotspot.
     */
    private EditText passwordEditText;
    /**
     * The security of hotspot.
     */
    private Spinner spinner;
    /**
     * Just show password.
     */
    private CheckBox checkBox;
    /**
     * Shared Preference to save the setting for tethering.
     */
    private SharedPreferences mSharedPrefs;
    /**
     * The text description for hotspot.
     */

    private TextView mDescription;
    //The SSID of wifi hotspot
    private String ssid;
    //The security of wifi hotspot
    private String securityType;
    //The Password of wifi hotspot
    private String password;
    //The button save and apply
    private Button save;
    //The wifi utils class
    private WifiAPUtils mWifiAPUtils;
    /**
     * True while the hotspot is off, so the next tap on the image turns it on.
     * setSwitchImageState() sets the starting value.
     */
    private Boolean hotspotOff = false;
    /**
     * Counts taps on the save button, including taps that fail validation, because onClick
     * increments it before the checks; it returns to 0 after the interstitial is shown.
     */
    private int click = 0;
    /**
     * Banner on the bottom for using ads
     */
    AdView mAdView;
    /**
     * Full ads popup on screen
     */
    InterstitialAd mInterstitialAd;
    /**
     * The toolbar
     */
    Toolbar toolbar;

    /**
     * Action when show full ads
     */
    private void showInterstitial() {
        // The listener is set on each call; closing the ad re-enables the save button that onClick
        // disabled and starts loading the next interstitial. The button's alpha stays at 0.2 until
        // the tethering image is tapped.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                save.setEnabled(true);
                requestNewAds();

            }
        });
        // Both branches end in requestNewAds, which starts a load only when no ad is loaded or
        // loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewAds();
        } else {
            requestNewAds();
        }
    }
    /**
     * Show spinner for viewing more security for hotspot
     */

    private void showSpinner() {
        // Positions 0, 1 and 2 are Open, WPA and WPA2; these exact strings are what securityType
        // holds and what onClick and CustomOnItemSelected compare against "Open".
        final List<String> listData = new ArrayList<String>();
        listData.add("Open");
        listData.add("WPA");
        listData.add("WPA2");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, listData);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // indexOf uses equals, so a stored value absent from the list returns -1 and the spinner
        // falls back to position 0, Open.
        int spinnerPosition = listData.indexOf(securityType);
        if (spinnerPosition != -1)
            spinner.setSelection(spinnerPosition);
        else spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new CustomOnItemSelected());
    }

    /**
     * Ads advertising on bottom of screen
     */

    public void adv() {
        // Loads the bottom banner; requests from the listed test devices are served test ads.
        mAdView = findViewById(R.id.adView);

        // Load the banner ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("F151C00D468870E3297EC7E05DB9AC64")
                .addTestDevice("156F981A9C0FD9B56B78019A1A00B3D6")
                .build();
        mAdView.loadAd(adRequest);

    }
    /**
     * Turn off the hotspot and turn the wifi back on
     */

    public boolean disableAP() {
        // Only when setAP(false) reports success does the screen switch to the disabled icon, wifi
        // get turned back on and the off broadcast go out; on failure the icon and text stay as
        // they were, and false tells onClick to leave hotspotOff unchanged.
        if (mWifiAPUtils.setAP(false)) {
            mTetheringImage.setImageResource(R.drawable.wifi_disabled);
            mDescription.setText(R.string.tethering_on);
            mWifiAPUtils.enableWifi();
            Intent intent = new Intent();
            // Sends a broadcast with the CHANGE_WIDGET_OFF action from WifiAPUtils.WidgetProvider;
            // any receiver filtering on that action learns the hotspot went off.
            intent.setAction(WifiAPUtils.WidgetProvider.CHANGE_WIDGET_OFF);
            this.sendBroadcast(intent);
            Toasty.info(this, "Thank you for using, have nice day", Toast.LENGTH_SHORT, true).show();
            return true;
        } else {
            Toasty.info(this, "Don't worry,I will soon fix to your device", Toast.LENGTH_SHORT, true).show();
            return false;
        }
    }

    /**
     * Turn on the hotspot
     */

    public boolean enableAP() {
        // Mirror of disableAP: success shows the enabled icon and text and sends the on broadcast;
        // failure disables the tethering image so it ignores taps until a save tap re-enables it
        // in onClick.
        if (mWifiAPUtils.setAP(true)) {
            mTetheringImage.setImageResource(R.drawable.wifi_enabled);
            mDescription.setText(R.string.tethering_off);
            Intent intent = new Intent();
            intent.setAction(WifiAPUtils.WidgetProvider.CHANGE_WIDGET_ON);
            this.sendBroadcast(intent);
            Toasty.info(this, "Please, rate 5 star on play store to make motivation in me to make more useful app and share to everyone", Toast.LENGTH_SHORT, true).show();
            return true;
        } else {
            mTetheringImage.setEnabled(false);
            Toasty.info(this, "Your device is not in list devices support. Don't worry, I will support to your device as soon as possible", Toast.LENGTH_SHORT, true).show();
            return false;
        }
    }

    /**
     * Keeps securityType in step with the spinner and hides the password and show-password rows
     * while Open is chosen; onClick reads securityType when validating and saving, so a change
     * here affects the next save without touching stored preferences.
     */
    public class CustomOnItemSelected implements android.widget.AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            LinearLayout passwordLayout = findViewById(R.id.password_layout);
            LinearLayout checkBoxLayout = findViewById(R.id.checkBox_layout);
            securityType = parent.getItemAtPosition(pos).toString();
            if ("Open".equals(securityType)) {
                passwordLayout.setVisibility(View.GONE);
                checkBoxLayout.setVisibility(View.GONE);
            } else {
                passwordLayout.setVisibility(View.VISIBLE);
                checkBoxLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
    /**
     * Opens the URL with an ACTION_VIEW intent, so any app that handles the link can show it; an
     * ActivityNotFoundException and any failure in the second attempt are swallowed, leaving the
     * screen unchanged.
     */
    public void launchMarket(Context ctx, final String url) {

        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Only the show-password checkbox is handled: checked swaps in HideReturnsTransformationMethod
     * to show the password as plain text, and unchecked masks it again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.checkBox:
                if (!isChecked) {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        switch (id) {
            case R.id.save_button:
                click++;
                ssid = ssidEditText.getText().toString();
                password = passwordEditText.getText().toString();
                // Re-enables the tethering image in case a failed enableAP disabled it, giving the
                // user another try after changing the settings.
                mTetheringImage.setEnabled(true);
                // A field marked with an error keeps the saved values as they were. "Open" needs no
                // password.
                if (TextUtils.isEmpty(ssid)) {
                    ssidEditText.setError(getResources().getString(R.string.network_empty));
                    break;
                } else if (!"Open".equals(securityType) && (TextUtils.isEmpty(password) || password.length() < WifiAPUtils.PASS_MIN_LENGTH)) {
                    passwordEditText.setError(getResources().getString(R.string.password));
                    break;
                }
                // Reached only with a non-empty SSID and, for WPA or WPA2, a password of at least
                // PASS_MIN_LENGTH characters; apply() writes in the background under the same keys
                // onCreate reads.
                SharedPreferences.Editor editor = mSharedPrefs.edit();
                editor.putString(Constants.PREFS_SSID, ssid);
                editor.putString(Constants.PREFS_SECURITY, securityType);
                editor.putString(Constants.PREFS_PASSWORD, password);
                editor.apply();
                // Hides the soft keyboard when an input field is accepting text.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Example: three valid taps give click 1, 2, 3, showing the saved toast, then the
                // warning toast, then the interstitial, after which save is disabled and dimmed
                // and click returns to 0. Rejected taps also count, so one empty-SSID tap followed
                // by two valid ones reaches 3 on the second valid tap.
                if (click > 2) {
                    //Advertising
                    showInterstitial();
                    save.setEnabled(false);
                    save.setAlpha(0.2f);
                    click = 0;
                } else if (click > 1) {
                    Toasty.info(MainActivity.this, "Network info saved, click again will show advertising", Toast.LENGTH_SHORT, true).show();
                } else {
                    Toasty.info(MainActivity.this, "Network info saved", Toast.LENGTH_SHORT, true).show();

                }

                break;
            case R.id.tethering_image:
                // Tapping the image restores the save button fully, undoing the dimming left after
                // an interstitial.
                save.setEnabled(true);
                save.setAlpha(1f);
                // The flag flips only when the switch succeeds.
                if (hotspotOff) {
                    if (enableAP()) hotspotOff = false;
                } else {
                    if (disableAP()) hotspotOff = true;
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Order matters: views must be bound before setSwitchImageState and showSpinner touch them,
     * mWifiAPUtils must exist before its ssid, securityType and password fields serve as
     * preference defaults, and mInterstitialAd must be created before requestNewAds dereferences
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // A failure to initialize ads is only logged, so the screen still comes up.
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        } catch (Exception e) {
            Log.v("error", e.getMessage());
        }
        //Toolbar set color by overriding base theme
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        //Declare each object
        mTetheringImage = findViewById(R.id.tethering_image);
        mDescription = findViewById(R.id.description);
        ssidEditText = findViewById(R.id.ssid_editText);
        passwordEditText = findViewById(R.id.password_editText);
        spinner = findViewById(R.id.spinner);
        checkBox = findViewById(R.id.checkBox);
        save = findViewById(R.id.save_button);
        mWifiAPUtils = new WifiAPUtils(this);
        //Get default info of wifi, you can see in WifiAPUtils Class
        mSharedPrefs = getSharedPreferences(Constants.PREFS_KEY, MODE_PRIVATE);
        // Saved values win; before any save, the defaults come from the mWifiAPUtils fields.
        ssid = mSharedPrefs.getString(Constants.PREFS_SSID, mWifiAPUtils.ssid);
        securityType = mSharedPrefs.getString(Constants.PREFS_SECURITY, mWifiAPUtils.securityType);
        password = mSharedPrefs.getString(Constants.PREFS_PASSWORD, mWifiAPUtils.password);
        // Sets hotspotOff from the real hotspot state before any tap can flip it.
        setSwitchImageState();
        showSpinner();
        //Add event listener
        save.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        mTetheringImage.setOnClickListener(this);
        // The fields show the loaded values, but only a save tap writes them back.
        ssidEditText.setText(ssid);
        passwordEditText.setText(password);
        adv();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_full));
        requestNewAds();
        //And for toasty don't show background for it;
        Toasty.Config.getInstance()
                .setErrorColor(Color.argb(0, 96, 108, 136))
                .setInfoColor(Color.argb(0, 96, 108, 136))
                .setSuccessColor(Color.argb(0, 96, 108, 136))
                .setWarningColor(Color.argb(0, 96, 108, 136))
                .apply();
        // On API 23 and later, if the app cannot yet modify system settings, it opens the system
        // screen for granting that to this package, named by the package: URI, tagged with request
        // code PERMISSION_SETTINGS.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                Toasty.info(this, "Permission is needed to control the brightness.", Toast.LENGTH_LONG, true).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, PERMISSION_SETTINGS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_SETTINGS: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose more_action and rating_action items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before adv() assigned the banner.
        if (mAdView != null) {
            mAdView.destroy();
        }
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the two store-link items this activity handles and defers any other
        // item to the superclass.
        boolean status = true;
        int id = item.getItemId();
        if (id == R.id.more_action) {
            Log.i("DEBUG", " More");
            launchMarket(MainActivity.this, "https://play.google.com/store/apps/details?id=com.coolwallpaper.bestwallpapers.blackify&hl=en");
        } else if (id == R.id.rating_action) {
            Log.i("DEBUG", " " + this.getPackageName());
            // Opens this app's own store listing, built from its package name.
            launchMarket(MainActivity.this, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        } else {
            status = super.onOptionsItemSelected(item);
        }
        return status;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {

        super.onResume();
        // Resumes the banner after a pause; the null check skips it when adv() has not assigned
        // it.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void requestNewAds() {
        // Skipping when an ad is already loading or loaded avoids overlapping requests;
        // showInterstitial and the close listener call this repeatedly and rely on that guard.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest newRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(newRequest);
        }
    }

    //Set image state
    public void setSwitchImageState() {
        // Sets the icon, its text and hotspotOff from the real hotspot state.
        if (mWifiAPUtils.isWifiApEnable()) {
            // Hotspot on: hotspotOff is false so the next image tap calls disableAP, and the icon
            // and text match what enableAP sets; the else branch matches disableAP.
            hotspotOff = false;
            mTetheringImage.setImageResource(R.drawable.wifi_enabled);
            mDescription.setText(R.string.tethering_off);
        } else {
            hotspotOff = true;
            mTetheringImage.setImageResource(R.drawable.wifi_disabled);
            mDescription.setText(R.string.tethering_on);
        }
    }
}

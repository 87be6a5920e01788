/*
 * Implements iHost, the engine's link to Android: key-value storage in one private
 * SharedPreferences file, screen navigation, locale, store links, account picking, HTTP posts,
 * purchases and ad consent, much of it forwarded to MainActivity. Storage keeps every value as
 * text. The string setter wraps the value in quotes and escapes inner quotes, and the getters
 * strip one outer pair before parsing. Navigation builds Screen objects by reflection and pushes
 * the replaced screen's class on a history stack. CloseActivity pops that stack to rebuild the
 * previous screen, or finishes the activity when the stack is empty. View changes are posted with
 * runOnUiThread.
 */
package com.pelvavik.engine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvavik.MainActivity;
import com.pelvavik.android.learntop300spanishwords.R;
import com.pelvavik.stubs.AdConsent;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class uHost implements iHost {

    MainActivity activity = null;
    SharedPreferences sharedPref = null;
    ScreenView screenView = null;
    Context context = null;
    /**
     * Uses ports 80 and 443 for http and https URLs. One client is shared by every httpPost call.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);

    /**
     * Holds classes, not instances. Going back builds a fresh screen, so the earlier screen's
     * state is not restored.
     */
    Stack<Class<?>> history = new Stack<Class<?>>();

    /**
     * The UID is read from storage once, and again after localStorage_clear. Otherwise the cached
     * value is returned, even when it is null. Both fields are guarded by this.
     */
    boolean _userUIDLoaded = false;
    String _userUID = null;

	public uHost(Context ctxt, MainActivity acth, ScreenView sv) {
		context = ctxt;
        screenView = sv;
        activity = acth;
        // Every key, including orientation, language and UID, lives in this one private file named
        // after the activity class.
        sharedPref = activity.getSharedPreferences("com.pelvavik.MainActivity", Context.MODE_PRIVATE);
	}

    /**
     * Returns false when Play services are missing or unusable, or when the check itself throws.
     */
    public boolean isGoogleAuthAvailable()
    {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception ex) { }
        return false;
    }

    /**
     * Window flags must be changed on the UI thread, hence the posted Runnable. Errors are
     * swallowed, so the caller never learns of a failure.
     */
    public void KeepScreenOn(final boolean val) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (val)
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        else
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } catch (Exception ignored) { }
                }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Returns the raw stored text, or null for a missing key, without removing quotes.
     */
    public String localStorage_getItem(String key)
    {
        return sharedPref.getString(key, null);
    }

    public String localStorage_getStringItem(String key)
    {
        String item =  localStorage_getItem(key);
        if (item == null) return null;
        // Removes one pair of outer quotes and unescapes inner ones. For example, the stored text
        // "say \"hi\"" becomes say "hi".
        if (item.startsWith("\"") && item.endsWith("\"")) {
            return item.substring(1, item.length() - 1).replace("\\\"", "\"");
        }
        return item;
    }

    public float localStorage_getFloatItem(String key)
    {
        String item = localStorage_getItem(key);
        // A missing key gives 0f. Text that is not a number makes Float.parseFloat throw
        // NumberFormatException.
        if (item == null) return 0f;
        // Accepts both 1.5 and "1.5", so a value written by either setFloatItem or setStringItem
        // reads back.
        if (item.startsWith("\"") && item.endsWith("\""))
            return Float.parseFloat(item.substring(1, item.length() - 1));
        return Float.parseFloat(item);
    }

    public boolean localStorage_getBooleanItem(String key)
    {
        return localStorage_getBooleanItem(key, false);
    }

    public boolean localStorage_getBooleanItem(String key, boolean defaultVal)
    {
        String item = localStorage_getItem(key);
        // Boolean.parseBoolean is true only for "true" in any case. Any other text gives false,
        // and it never throws.
        if (item == null) return defaultVal;
        if (item.startsWith("\"") && item.endsWith("\""))
            return Boolean.parseBoolean(item.substring(1, item.length() - 1));
        return Boolean.parseBoolean(item);
    }

    public int localStorage_getIntItem(String key)
    {
        String item = localStorage_getItem(key);
        // A missing key gives 0. Text such as 1.0 or a number beyond the int range makes
        // Integer.parseInt throw.
        if (item == null) return 0;
        if (item.startsWith("\"") && item.endsWith("\""))
            return Integer.parseInt(item.substring(1, item.length() - 1));
        return Integer.parseInt(item);
    }

    public String GetAppScreenOrientation() {
        // Falls back to "AUTO" when the key is absent, including after localStorage_clear.
        return sharedPref.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
    }
    public void SetAppScreenOrientation(String value) {
        String lastValue = sharedPref.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
        sharedPref.edit().putString("_FFFFFFFF_APP_SCREEN_ORIENT", value).apply();
        // The activity re-applies orientation only when the value actually changes, so setting the
        // same value twice does nothing more.
        if (!lastValue.equals(value))
            activity.ApplyAppScreenOrientation();
    }

    public void localStorage_setFloatItem(String key, float value)
    {
        // apply() writes to disk asynchronously, but later reads through sharedPref see the new
        // value at once. Floats are stored as plain text, e.g. 2.5f becomes 2.5.
        sharedPref.edit().putString(key, Float.toString(value)).apply();
    }

    public void localStorage_setBooleanItem(String key, boolean value)
    {
        sharedPref.edit().putString(key, Boolean.toString(value)).apply();
    }

    public void localStorage_setIntItem(String key, int value)
    {
        sharedPref.edit().putString(key, Integer.toString(value)).apply();
    }

    public void localStorage_setStringItem(String key, String value)
    {
        // The value must not be null, because replace is called on it. For example, a"b is stored
        // as "a\"b" and localStorage_getStringItem turns it back into a"b.
        sharedPref.edit().putString(key, "\"" + value.replace("\"", "\\\"") + "\"").apply();
    }

    public void localStorage_setItem(String key, String value)
    {
        // Stores the text unquoted. localStorage_getStringItem returns it unchanged unless it
        // happens to begin and end with a quote.
        sharedPref.edit().putString(key, value).apply();
    }

    public void localStorage_removeItem(String key)
    {
        sharedPref.edit().remove(key).apply();
    }

    public void localStorage_clear()
    {
        // Removes every key in the file, including orientation, language and user UID, and forgets
        // the cached UID.
        sharedPref.edit().clear().apply();
        // Uses the same lock as GetUserUID and SetUserUID. The next GetUserUID reloads from
        // storage and gets null, since the cleared key is gone.
        synchronized (this) { _userUIDLoaded = false; }
    }

    public void setCurrentLanguage(Language language) {
        // The locale carries only the language code. setDefault changes the process-wide default,
        // which GetCurrentTimeFormated and getCurrentLanguage then read.
        Locale locale = new Locale(language.iso2Code);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        // Saved with quotes so that getCurrentLanguage, which reads through
        // localStorage_getStringItem, gets the bare code back.
        localStorage_setStringItem("languagePref", language.iso2Code);
        AndroidApplication.initResources(context.getApplicationContext());
    }

    public Language getCurrentLanguage() {
        // A saved preference wins over the system language. For example, with a default locale of
        // de and no preference saved, the result is Language("de").
        String systemLng = Locale.getDefault().getLanguage();
        if (systemLng == null) systemLng = "en";
        String lngPref = localStorage_getStringItem("languagePref");
        if (lngPref == null) return new Language(systemLng);
        return new Language(lngPref);
    }

    public void OpenActivity(Class<?> cls){
        OpenActivity(cls, false);
    }

    /**
     * When removeFromHistory is true, the history is cleared after the old class was pushed, so it
     * ends empty. A later CloseActivity on the new screen then finishes the activity.
     */
    public void OpenActivity(Class<?> cls, boolean removeFromHistory){

        try {
            // The old screen's class is pushed and the screen destroyed before the new one is
            // built, so the previous screen is no longer live during construction.
            if (screenView.currentScreen != null){
                history.push(screenView.currentScreen.getClass());
                screenView.currentScreen.onDestroy();
            }

            if (removeFromHistory)
                history.clear(); //drop the whole navigation history

            // Screen classes need a public constructor taking (iScreenView, iHost); getConstructor
            // finds no other. Errors are printed, not rethrown.
            Constructor<?> ct = cls.getConstructor(iScreenView.class, iHost.class);
            ct.setAccessible(true);
            screenView.currentScreen = (Screen)ct.newInstance(screenView, this);
            screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
            // onLoad runs off the UI thread after sizes are set, so the screen can be drawn before
            // loading finishes; the thread loads this screen even if another replaced it.
            new Thread(screenView.currentScreen::onLoad).start();
        }catch (Exception exc)
        {
            exc.printStackTrace();
        }
        // Runs even when construction failed, so the view always redraws.
        screenView.invalidate();
    }

    /**
     * Rebuilds a fresh instance of the current screen class in place. The history stack is left
     * unchanged, and nothing happens when no screen is shown.
     */
    public void ReloadActivity()
    {
        if (screenView.currentScreen == null) return;
        Class cls = screenView.currentScreen.getClass();
        try
        {
            screenView.currentScreen.onDestroy();
            Constructor<?> ct = cls.getConstructor(iScreenView.class, iHost.class);
            ct.setAccessible(true);
            screenView.currentScreen = (Screen)ct.newInstance(screenView, this);
            screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
            new Thread(screenView.currentScreen::onLoad).start();
        }catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    public void RateButtonPressed() {
        OpenMarketApp(activity.getPackageName(), null);
    }

    /**
     * Tries the market scheme first. When no app handles it, startActivity throws and the web
     * store URL is tried instead; if that also fails, nothing happens. FLAG_ACTIVITY_NEW_TASK is
     * required because the intent is started from the base context rather than the activity.
     */
    public void OpenMarketApp(String appPackageName, String referrer)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getBaseContext().startActivity(intent);
        } catch (Exception exc) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getBaseContext().startActivity(intent);
            } catch (Exception exc2) { }
        }
    }

    public void Exit()
    {
        activity.finish();
    }

    public void LogMessage(String value) {
        Log.DebugLine(value);
    }

    /**
     * Back navigation: with an empty history the activity finishes. Otherwise the current screen
     * is destroyed and the popped class is rebuilt.
     */
    public void CloseActivity() {

        if (history.empty()) {
            activity.finish();
            return;
        }

        if (screenView.currentScreen != null) screenView.currentScreen.onDestroy();

        Class cls = history.pop();
        if (cls != null) {
            try {
                Constructor<?> ct = cls.getConstructor(iScreenView.class, iHost.class);
                ct.setAccessible(true);
                screenView.currentScreen = (Screen) ct.newInstance(screenView, this);
                screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
                new Thread(screenView.currentScreen::onLoad).start();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        screenView.invalidate();
    }

    public String GetCurrentTimeFormated(String format)
    {
        // Formats with the default locale, so month and day names follow the language set by
        // setCurrentLanguage. An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }

    public void SetUserUID(String uid)
    {
        // The value and the loaded flag change together under the lock, so GetUserUID never sees
        // the flag set without the value. The UID is persisted quoted under PLAYER_UID.
        synchronized (this) {
            _userUID = uid;
            _userUIDLoaded = true;
            localStorage_setStringItem("PLAYER_UID", _userUID);
        }
    }

    public String GetUserUID()
    {
        synchronized (this) {
            // Storage is read only on the first call after construction or a clear. A null result
            // is cached like any other value.
            if (!_userUIDLoaded) {
                _userUID = localStorage_getStringItem("PLAYER_UID");
                _userUIDLoaded = true;
            }
            return _userUID;
        }
    }


    public boolean RequestUserEmail(final Action<String> emailCallback)
    {
        try {
            // Offers only Google-type accounts. The callback is registered on the activity before
            // the picker starts, so it is in place when the result with request code 1 returns.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            activity.addEmailCallback(emailCallback);
            activity.startActivityForResult(intent, 1);
            return true;
        } catch (ActivityNotFoundException ex)
        {
            // Returns false only when no activity can show the picker. Other exceptions propagate
            // to the caller.
            return false;
        }
    }

    public void ShowToast(String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public String getAppVersionName(){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
        // Falls back to 0.0 when the package info cannot be found.
        return "0.0";
    }

    /**
     * Sends data as the request body asynchronously. Each callback receives the status code and
     * response body, while headers and the failure's Throwable are dropped.
     */
    public void httpPost(String urlString, byte[] data, String mimeType, final Action2<Integer, byte[]> onSuccess, final Action2<Integer, byte[]> onFail)
    {
        ByteArrayEntity e = new ByteArrayEntity(data);
        httpClient.post(context, urlString, e, mimeType, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                onSuccess.Invoke(statusCode, bytes);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                onFail.Invoke(statusCode, bytes);
            }
        });
    }

    public void PurchaseItem(String itemId) {
       activity.PurchaseItem(itemId);
    }
    public boolean IsItemPurchased(String itemId) {
        // The activity reports an int, and only 1 counts as purchased. Any other value gives
        // false.
        return activity.IsItemPurchased(itemId) == 1;
    }
    /**
     * Always reports in-app purchases as supported.
     */
    public boolean IsInAppSupported() { return true; }

    public boolean isRequireConsent() {
        return AdConsent.isRequired();
    }

    public void showConsent() {
        // Posted to the UI thread so engine code on other threads, such as screen loaders, can
        // call it.
        activity.runOnUiThread(() -> AdConsent.show(activity));
    }

    public void setBannerSplitterBackgroundColor(int color) {
        // The splitter view is looked up by ID on the UI thread each time the color is set.
        activity.runOnUiThread(() -> activity.findViewById(R.id.banner_splitter).setBackgroundColor(color));
    }

    public void setNonClientBackgroundColor(int color) {
        // Also posted to the UI thread, because view properties must be changed there.
        activity.runOnUiThread(() -> screenView.setBackgroundColor(color));
    }
}

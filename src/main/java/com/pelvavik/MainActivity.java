/*
 * Runs the app in one Android activity. onCreate loads the main layout, builds a uHost over this
 * activity and its ScreenView, restores the saved translation language, sets the screen
 * orientation, hides the ad banner if no_ads was bought and opens Statistics. Back presses and the
 * pause, resume and destroy events go to whichever screen the view shows at that moment. The
 * account picker's answer reaches at most one registered callback.
 */
package com.pelvavik;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.android.learntop300spanishwords.R;
import com.pelvavik.engine.Action;
import com.pelvavik.engine.Language;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.learn300.Statistics;
import com.pelvavik.engine.uHost;
import com.pelvavik.stubs.Billing;

/**
 * The app's start: the ad banner, its splitter and the screen view, with uHost between the
 * screens and Android. Statistics is the first screen.
 */
public class MainActivity extends Activity {
    public final Billing billing = new Billing();
    public uHost host;
    private ScreenView screenView;
    /**
     * Held for one answer only; onActivityResult drops it before calling it.
     */
    private Action<String> emailCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        screenView = findViewById(R.id.screen_view);
        host = new uHost(this, this, screenView);
        // setCurrentLanguage is called only when a language was saved under languagePref;
        // otherwise the host's current language is left as it is.
        String language = host.localStorage_getStringItem("languagePref");
        if (language != null)
            host.setCurrentLanguage(new Language(language));
        ApplyAppScreenOrientation();
        // Called for its side effect of hiding the banner when no_ads is bought; the 0 or 1 it
        // returns is ignored here.
        IsItemPurchased("no_ads");
        host.OpenActivity(Statistics.class);
    }

    public void ApplyAppScreenOrientation() {
        // Any value other than PORTRAIT or LANDSCAPE, an empty string included, lets the system
        // choose the orientation.
        switch (host.GetAppScreenOrientation()) {
            case "PORTRAIT":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "LANDSCAPE":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void addEmailCallback(Action<String> callback) {
        emailCallback = callback;
    }

    /**
     * The account picker answers with request code 1; its callback gets the picked account's
     * name, or null when none was picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || emailCallback == null) return;
        Action<String> callback = emailCallback;
        // Cleared before the call, so one result reaches a callback only once and the callback may
        // register a new one.
        emailCallback = null;
        callback.Invoke(resultCode == RESULT_OK && data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null);
    }

    public void PurchaseItem(String itemId) {
        billing.purchase(itemId);
    }

    /**
     * 1 when purchased, else 0. Once "no_ads" is purchased the banner goes.
     */
    public int IsItemPurchased(String itemId) {
        if (!billing.isPurchased(itemId)) return 0;
        if (itemId.equals("no_ads"))
            runOnUiThread(() -> findViewById(R.id.ad_banner).setVisibility(View.GONE));
        return 1;
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling is never run, so the open screen alone decides what
        // Back does.
        if (screenView.currentScreen != null) screenView.currentScreen.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenView.currentScreen != null) screenView.currentScreen.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenView.currentScreen != null) screenView.currentScreen.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screenView.currentScreen != null) screenView.currentScreen.onDestroy();
    }
}

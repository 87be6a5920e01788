/*
 * Robolectric tests of the host object the activity exposes as host: typed preference storage, the
 * screen history, store links, toasts, the user id, the account picker, HTTP posts, purchases,
 * window flags and orientation. Most tests start the app fresh through Screens.start. Those that
 * need Statistics to stay on view first seed the preferences through startWithLanguage. Stored
 * values are checked both through the host and straight from the SharedPreferences file named
 * after MainActivity, whose strings hold the quoted form the host writes.
 */
package com.pelvavik.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;

import com.pelvavik.MainActivity;
import com.pelvavik.android.learntop300spanishwords.R;
import com.pelvavik.engine.learn300.ClearStatisticsWarning;
import com.pelvavik.engine.learn300.SelectLanguage;
import com.pelvavik.engine.learn300.Statistics;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Year;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostTest {

    /**
     * Starts with a language chosen, so that Statistics stays the current screen.
     */
    private static MainActivity startWithLanguage() {
        // The values are written in the same quoted form the host stores. commit() writes them
        // synchronously, so they are in place before Screens.start builds the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelvavik.MainActivity", 0).edit()
                .putString("IsLanguageSet", "\"true\"").putString("languagePref", "\"ru\"").commit();
        MainActivity activity = Screens.start();
        // Waiting for Statistics, not SelectLanguage, is what the saved IsLanguageSet flag
        // changes; compare the first-start test below.
        Screens.waitForScreen(activity, Statistics.class);
        return activity;
    }

    @Test
    public void aFirstStartShowsStatisticsThenTheLanguageScreen() {
        MainActivity activity = Screens.start();
        Screens.waitForScreen(activity, SelectLanguage.class);
        // peek reads the top of the history stack without removing it. On a first start that top
        // is Statistics, not the SelectLanguage screen on view.
        assertEquals(Statistics.class, activity.host.history.peek());
    }

    @Test
    public void aSavedLanguageIsAppliedAtStart() {
        // The default is forced to English first, so the check of "ru" can only pass if the saved
        // languagePref was applied at start.
        Locale.setDefault(Locale.ENGLISH);
        startWithLanguage();
        assertEquals("ru", Locale.getDefault().getLanguage());
    }

    @Test
    public void typedStorageKeepsValuesInThePreferencesFile() {
        uHost host = Screens.start().host;
        // The value holds a quote, so the stored text is wrapped in quotes with the inner quote
        // backslash-escaped. getStringItem undoes both and returns the original.
        host.localStorage_setStringItem("s", "a\"b");
        assertEquals("\"a\\\"b\"", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.pelvavik.MainActivity", 0).getString("s", null));
        assertEquals("a\"b", host.localStorage_getStringItem("s"));
        // setItem stores text as given, and getStringItem also accepts a value that was never
        // quoted, returning "plain" unchanged.
        host.localStorage_setItem("bare", "plain");
        assertEquals("plain", host.localStorage_getStringItem("bare"));

        host.localStorage_setIntItem("i", 42);
        assertEquals(42, host.localStorage_getIntItem("i"));
        // The typed getters also read a number kept as a quoted string: "\"7\"" gives 7 and
        // "\"2.5\"" gives 2.5f.
        host.localStorage_setItem("i", "\"7\"");
        assertEquals(7, host.localStorage_getIntItem("i"));
        host.localStorage_setFloatItem("f", 1.5f);
        assertEquals(1.5f, host.localStorage_getFloatItem("f"), 0);
        host.localStorage_setItem("f", "\"2.5\"");
        assertEquals(2.5f, host.localStorage_getFloatItem("f"), 0);
        host.localStorage_setBooleanItem("b", true);
        assertTrue(host.localStorage_getBooleanItem("b"));
        // "TRUE" in capitals reads as true, so boolean parsing ignores case.
        host.localStorage_setItem("b", "\"TRUE\"");
        assertTrue(host.localStorage_getBooleanItem("b"));
        // A missing key yields the supplied default for booleans and 0 for ints.
        assertTrue(host.localStorage_getBooleanItem("missing", true));
        assertEquals(0, host.localStorage_getIntItem("missing"));

        // removeItem drops one key. clear drops every key, so "i", still set before it, is gone
        // afterwards.
        host.localStorage_removeItem("s");
        assertNull(host.localStorage_getItem("s"));
        host.localStorage_clear();
        assertNull(host.localStorage_getItem("i"));
    }

    @Test
    public void navigationKeepsTheHistoryAndBackOnTheFirstScreenCloses() {
        MainActivity activity = Screens.start();
        ScreenView view = Screens.view(activity);
        Screen languages = Screens.waitForScreen(activity, SelectLanguage.class);
        uHost host = activity.host;

        // The reload puts a new SelectLanguage instance in place of the old one and leaves the
        // history at one entry.
        host.ReloadActivity();
        assertNotSame(languages, view.currentScreen);
        assertTrue(view.currentScreen instanceof SelectLanguage);
        assertEquals(1, host.history.size());

        // OpenActivity pushes onto the history, making two entries, and back pops it to return to
        // SelectLanguage.
        host.OpenActivity(ClearStatisticsWarning.class);
        assertEquals(2, host.history.size());
        activity.onBackPressed();
        assertTrue(view.currentScreen instanceof SelectLanguage);
        assertEquals(1, host.history.size());

        // With the extra true argument the history ends up empty, so back has nothing to return to
        // and finishes the activity.
        host.OpenActivity(ClearStatisticsWarning.class, true);
        assertTrue(host.history.empty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAndMarketOpenTheStore() {
        MainActivity activity = Screens.start();
        activity.host.RateButtonPressed();
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Rate builds a market URI from the app's own package id. OpenMarketApp takes the package
        // to show as its first argument.
        assertEquals("market://details?id=com.pelvavik.android.learntop300spanishwords", rate.getDataString());
        activity.host.OpenMarketApp("com.example.other", null);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", market.getDataString());
    }

    @Test
    public void exitFinishesTheApp() {
        MainActivity activity = Screens.start();
        activity.host.Exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastTimeUidAndVersion() {
        MainActivity activity = Screens.start();
        uHost host = activity.host;
        host.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // GetCurrentTimeFormated formats now with the given pattern. The expected year is computed
        // at run time, so the check holds in any year.
        assertEquals(Integer.toString(Year.now().getValue()), host.GetCurrentTimeFormated("yyyy"));
        assertEquals("1.0", host.getAppVersionName());

        // A fresh start has no uid. A uid containing a quote survives the quoted storage, and a
        // second activity reads it back, so it lives in the preferences file, not in the host
        // instance.
        assertNull(host.GetUserUID());
        host.SetUserUID("u\"1");
        assertEquals("u\"1", host.GetUserUID());
        assertEquals("u\"1", Screens.start().host.GetUserUID());
    }

    @Test
    public void requestUserEmailHandsThePickedAccountToTheCallback() {
        MainActivity activity = Screens.start();
        // A one-element array lets the lambda hand its result out. "none" is a sentinel, so the
        // null a cancelled pick delivers can be told apart from no call at all.
        String[] email = { "none" };
        // Here RequestUserEmail answers true and starts an activity for a result. The test fetches
        // that intent and replies to it as the account picker would.
        assertTrue(activity.host.RequestUserEmail(name -> email[0] = name));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        assertEquals("me@example.com", email[0]);

        activity.host.RequestUserEmail(name -> email[0] = name);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick, with no data intent, hands null to the callback.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(email[0]);
    }

    @Test
    public void httpPostAnswersSuccessAndFailure() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress. The handler
        // answers /ok with 200 and "got " plus the body; any other path gets 500 with the request
        // body echoed back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] answer = ok ? ("got " + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8) : body;
            exchange.sendResponseHeaders(ok ? 200 : 500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(answer); }
        });
        server.start();
        try {
            uHost host = Screens.start().host;
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String[] result = { null };
            host.httpPost(base + "/ok", "ping".getBytes(StandardCharsets.UTF_8), "text/plain",
                    (code, body) -> result[0] = "ok " + code + " " + new String(body, StandardCharsets.UTF_8),
                    (code, body) -> result[0] = "fail " + code);
            // The answer arrives through a callback, so waitFor idles the main looper and polls
            // every 10 ms, for up to 5 seconds, until a result is written.
            Screens.waitFor(() -> result[0] != null);
            assertEquals("ok 200 got ping", result[0]);

            result[0] = null;
            // For the 500 status, the failure callback gets both the code and the response body,
            // here the echoed "bad".
            host.httpPost(base + "/error", "bad".getBytes(StandardCharsets.UTF_8), "text/plain",
                    (code, body) -> result[0] = "ok " + code,
                    (code, body) -> result[0] = "fail " + code + " " + new String(body, StandardCharsets.UTF_8));
            Screens.waitFor(() -> result[0] != null);
            assertEquals("fail 500 bad", result[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void purchasesAnswerUnpaidUntilATestSetsThemAndThenThePollHidesTheAdButtons() throws Exception {
        // The controller is kept, not just the activity, so the test can pause and resume it. The
        // preference is written before setup, so Statistics stays the first screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelvavik.MainActivity", 0).edit()
                .putString("IsLanguageSet", "\"true\"").commit();
        MainActivity activity = controller.setup().get();
        Statistics statistics = Screens.waitForScreen(activity, Statistics.class);
        // Tapping Remove ads before anything is bought leaves IsItemPurchased false.
        Screens.tap(activity, Screens.button(statistics, "Remove ads"));
        assertFalse(activity.host.IsItemPurchased("no_ads"));

        controller.pause();
        // IsItemPurchased turns true at once, but the screen is only changed by a poll that does
        // nothing while the activity is paused. After 1.5 seconds paused, Remove ads is still
        // shown.
        activity.billing.setPurchased("no_ads");
        assertTrue(activity.host.IsItemPurchased("no_ads"));
        Thread.sleep(1500);
        assertTrue("no change while paused", Screens.texts(statistics).contains("Remove ads"));
        // After resume, the poll removes both Remove ads and Ad privacy settings and hides the
        // banner view.
        controller.resume();
        Screens.waitFor(() -> !Screens.texts(statistics).contains("Remove ads"));
        assertFalse(Screens.texts(statistics).contains("Ad privacy settings"));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_banner).getVisibility());
    }

    @Test
    public void theConsentButtonOpensTheForm() {
        // startWithLanguage keeps Statistics on view, and tapping its Ad privacy settings button
        // must leave an alert dialog showing.
        MainActivity activity = startWithLanguage();
        Screens.tap(activity, Screens.button(Screens.view(activity).currentScreen, "Ad privacy settings"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheWindowFlag() {
        MainActivity activity = Screens.start();
        activity.host.KeepScreenOn(true);
        // Only the FLAG_KEEP_SCREEN_ON bit is checked, masked out of the window flags, so other
        // flags do not affect the test.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        activity.host.KeepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void googleAuthIsAvailableOnlyWithPlayServicesInstalled() {
        MainActivity activity = Screens.start();
        // Robolectric's package manager starts without Play services. Installing a package named
        // com.google.android.gms is enough for the answer to turn true.
        assertFalse(activity.host.isGoogleAuthAvailable());
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertTrue(activity.host.isGoogleAuthAvailable());
    }

    @Test
    public void screenOrientationIsAppliedOnlyOnAChange() {
        MainActivity activity = Screens.start();
        // The second LANDSCAPE is ignored even though the activity was reset to unspecified, so
        // the host compares against the orientation it last set itself. PORTRAIT, a real change,
        // is applied.
        activity.host.SetAppScreenOrientation("LANDSCAPE");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.host.SetAppScreenOrientation("LANDSCAPE");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        activity.host.SetAppScreenOrientation("PORTRAIT");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}

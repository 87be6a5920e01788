/*
 * Builds the statistics menu screen: a title, four rows of word counts read from Teacher, and a
 * column of menu buttons that open other screens, start a purchase or show the consent tool. Every
 * control lives inside a panel that takes one set of sizes for portrait and one for landscape.
 * Which ad-related buttons show depends on in-app support, the "no_ads" purchase state and whether
 * consent is required. When the purchase is still pending, a repeating timer polls for it and then
 * calls recalcButtons to close the gap. The timer honours isPaused, set by onPause and onResume,
 * and onDestroy stops it.
 */
package com.pelvavik.engine.learn300;

import android.graphics.Color;

import CS.System.Collections.Generic.List;

import com.pelvavik.engine.AndroidUtils;
import com.pelvavik.engine.App;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.IntervalTimer;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class Statistics extends Screen {
    /**
     * Only created when the "no_ads" item can still be bought; stays null otherwise, so onDestroy
     * checks it before stopping.
     */
    private IntervalTimer purchaseCheckThread = null;
    /**
     * Written by the lifecycle callbacks and read by the timer callback, which skips its purchase
     * check while this is true.
     */
    private boolean isPaused = false;
    /**
     * Every menu button is added here in display order, because recalcButtons lays out only this
     * list, top to bottom.
     */
    private List<Button> menuButtons = new List<>();

    public Statistics(iScreenView screenView, iHost host) {
        super(screenView, host);

        host.setBannerSplitterBackgroundColor(Color.BLACK);
        host.setNonClientBackgroundColor(Color.WHITE);

        int portraitWidth = 480;
        int portraitHeight = 680;
        int landscapeWidth = 800;
        int landscapeHeight = 340;
        // The first pair is the portrait design size and the second the landscape one, and zero
        // offsets on all four edges stretch the panel over the whole screen.
        FixedDesignPanel content = new FixedDesignPanel(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
        content.setLeft(0); content.setTop(0); content.setRight(0); content.setBottom(0);
        AddChild(content);
        // The background goes into the outer stretched panel rather than into screen, so it fills
        // the full area and not just the design area.
        Image contentBg = new Image(Images.bkg);
        contentBg.setLeft(0); contentBg.setTop(0); contentBg.setBottom(0); contentBg.setRight(0);
        content.AddChild(contentBg);

        CenteredFixedDesignPanel screen = new CenteredFixedDesignPanel(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
        screen.setLeft(0); screen.setTop(0); screen.setRight(0); screen.setBottom(0);
        content.AddChild(screen);

        Label title = new Label(AppResources.getString(Strings.Statistics));
        title.setLeft(10); title.setTop(0); title.setWidth(460, 430); title.setHeight(100);
        title.setFontSize(80); title.setTextColor(Color.BLACK); title.setHorisontalAlign(TextAlignment.CENTER);
        screen.AddChild(title);

        // Each statistic is two labels sharing the same box: the number aligned right and its
        // caption aligned left, so they read as one row. Rows are 40 apart, from 140 to 260.
        Label s_totalWords = new Label("" + Teacher.getTotalWordsCount(host)); s_totalWords.setLeft(60, 40); s_totalWords.setTop(140); s_totalWords.setWidth(360, 370); s_totalWords.setHeight(60); s_totalWords.setFontSize(30); s_totalWords.setTextColor(Color.BLACK); s_totalWords.setHorisontalAlign(TextAlignment.RIGHT); screen.AddChild(s_totalWords);
        Label s_totalWords_desc = new Label(AppResources.getString(Strings.TotalWords)); s_totalWords_desc.setLeft(60, 40); s_totalWords_desc.setTop(140); s_totalWords_desc.setWidth(360, 370); s_totalWords_desc.setHeight(60); s_totalWords_desc.setFontSize(30); s_totalWords_desc.setTextColor(Color.BLACK); s_totalWords_desc.setHorisontalAlign(TextAlignment.LEFT); screen.AddChild(s_totalWords_desc);
        Label s_learnedWords = new Label("" + Teacher.getLearnedWordsCount(host)); s_learnedWords.setLeft(60, 40); s_learnedWords.setTop(180); s_learnedWords.setWidth(360, 370); s_learnedWords.setHeight(60); s_learnedWords.setFontSize(30); s_learnedWords.setTextColor(Color.BLACK); s_learnedWords.setHorisontalAlign(TextAlignment.RIGHT); screen.AddChild(s_learnedWords);
        Label s_learnedWords_desc = new Label(AppResources.getString(Strings.LearnedWords)); s_learnedWords_desc.setLeft(60, 40); s_learnedWords_desc.setTop(180); s_learnedWords_desc.setWidth(360, 370); s_learnedWords_desc.setHeight(60); s_learnedWords_desc.setFontSize(30); s_learnedWords_desc.setTextColor(Color.BLACK); s_learnedWords_desc.setHorisontalAlign(TextAlignment.LEFT); screen.AddChild(s_learnedWords_desc);
        // Words left is total minus learned, and Teacher is queried again here rather than reusing
        // the values from the labels above.
        Label s_wordsLeft = new Label("" + (Teacher.getTotalWordsCount(host) - Teacher.getLearnedWordsCount(host))); s_wordsLeft.setLeft(60, 40); s_wordsLeft.setTop(220); s_wordsLeft.setWidth(360, 370); s_wordsLeft.setHeight(60); s_wordsLeft.setFontSize(30); s_wordsLeft.setTextColor(Color.BLACK); s_wordsLeft.setHorisontalAlign(TextAlignment.RIGHT); screen.AddChild(s_wordsLeft);
        Label s_wordsLeft_desc = new Label(AppResources.getString(Strings.WordsLeft)); s_wordsLeft_desc.setLeft(60, 40); s_wordsLeft_desc.setTop(220); s_wordsLeft_desc.setWidth(360, 370); s_wordsLeft_desc.setHeight(60); s_wordsLeft_desc.setFontSize(30); s_wordsLeft_desc.setTextColor(Color.BLACK); s_wordsLeft_desc.setHorisontalAlign(TextAlignment.LEFT); screen.AddChild(s_wordsLeft_desc);
        Label s_errors = new Label("" + Teacher.getErrorsCount(host)); s_errors.setLeft(60, 40); s_errors.setTop(260); s_errors.setWidth(360, 370); s_errors.setHeight(60); s_errors.setFontSize(30); s_errors.setTextColor(Color.BLACK); s_errors.setHorisontalAlign(TextAlignment.RIGHT); screen.AddChild(s_errors);
        Label s_errors_desc = new Label(AppResources.getString(Strings.Errors)); s_errors_desc.setLeft(60, 40); s_errors_desc.setTop(260); s_errors_desc.setWidth(360, 370); s_errors_desc.setHeight(60); s_errors_desc.setFontSize(30); s_errors_desc.setTextColor(Color.BLACK); s_errors_desc.setHorisontalAlign(TextAlignment.LEFT); screen.AddChild(s_errors_desc);

        // The pro-version button is added only when the app name matches and the current
        // language's two-letter code is "ru" or "uk". Otherwise menuButtons simply has one entry
        // fewer.
        if (AndroidUtils.objectEquals(App.APP_NAME, "learn300english")) {
            String currentLanguage = host.getCurrentLanguage().iso2Code;
            if (AndroidUtils.objectEquals(currentLanguage, "ru") || AndroidUtils.objectEquals(currentLanguage, "uk")) {
                // The rows of the int array give the portrait then the landscape rectangle.
                // recalcButtons later overwrites the top and height, so only the left and width
                // really take effect.
                ProVersionButton buttonProVersion = new ProVersionButton(
                        AppResources.getString(Strings.ProVersionButtonText),
                        new int[][] {
                                new int[] { 60, 330, 360, 60 },
                                new int[] { 450, 5, 330, 60 },
                        }, 30, () -> {
                    host.OpenMarketApp("com.pelvavik.android.english_words_pro", "1354925312");
                });
                screen.AddChild(buttonProVersion);
                menuButtons.Add(buttonProVersion);
            }
        }

        MenuButton buttonChangeLanguage = new MenuButton(
                AppResources.getString(Strings.ChangeLanguage),
                new int[][] {
                        new int[] { 60, 360, 360, 70 },
                        new int[] { 450, 5, 330, 70 },
                }, 30, () -> {
            host.OpenActivity(SelectLanguage.class);
        });
        screen.AddChild(buttonChangeLanguage);
        menuButtons.Add(buttonChangeLanguage);

        MenuButton buttonContinueLearning = new MenuButton(
                AppResources.getString(Strings.ContinueLearning),
                new int[][] {
                        new int[] { 60, 440, 360, 70 },
                        new int[] { 450, 90, 330, 70 },
                }, 30, () -> {
            host.OpenActivity(Selection.class);
        });
        screen.AddChild(buttonContinueLearning);
        menuButtons.Add(buttonContinueLearning);

        MenuButton buttonResetStatistics = new MenuButton(
                AppResources.getString(Strings.ResetStatistics),
                new int[][] {
                        new int[] { 60, 520, 360, 70 },
                        new int[] { 450, 178, 330, 70 },
                }, 30, () -> {
            host.OpenActivity(ClearStatisticsWarning.class);
        });
        screen.AddChild(buttonResetStatistics);
        menuButtons.Add(buttonResetStatistics);

        MenuButton buttonRemoveAds = new MenuButton(
                AppResources.getString(Strings.RemoveAds),
                new int[][] {
                        new int[] { 60, 600, 360, 70 },
                        new int[] { 450, 265, 330, 70 },
                }, 30, () -> {
            host.PurchaseItem("no_ads");
        });
        screen.AddChild(buttonRemoveAds);
        menuButtons.Add(buttonRemoveAds);

        // This button is given the same rectangle as buttonRemoveAds. They do not overlap on
        // screen only because recalcButtons stacks all visible buttons after the visibility is
        // set.
        MenuButton buttonGdprTool = new MenuButton(
                AppResources.getString(Strings.gdpr_settings_button),
                new int[][] {
                        new int[] { 60, 600, 360, 70 },
                        new int[] { 450, 265, 330, 70 },
                }, 30, () -> {
            host.showConsent();
        });
        screen.AddChild(buttonGdprTool);
        menuButtons.Add(buttonGdprTool);

        // Three cases: without in-app support there is nothing to buy, so only consent decides the
        // GDPR button. If the item is already bought, both ad buttons are hidden. Otherwise Remove
        // Ads shows and the timer starts.
        if (!host.IsInAppSupported()) {
            buttonRemoveAds.setVisibility(false);
            buttonGdprTool.setVisibility(host.isRequireConsent());
        } else if (host.IsItemPurchased("no_ads")) {
            buttonRemoveAds.setVisibility(false);
            buttonGdprTool.setVisibility(false);
        } else {
            buttonGdprTool.setVisibility(host.isRequireConsent());
            buttonRemoveAds.setVisibility(true);
            // Poll until the purchase completes, then hide the ad-related buttons
            purchaseCheckThread = new IntervalTimer();
            // With an interval of 1000, each tick asks the host for the purchase. On success it
            // hides both ad buttons, relays the menu and stops itself, so it fires at most one
            // successful update.
            purchaseCheckThread.Start(1000, () -> {
                if (isPaused)
                    return;
                if (host.IsItemPurchased("no_ads")) {
                    buttonRemoveAds.setVisibility(false);
                    buttonGdprTool.setVisibility(false);
                    recalcButtons();
                    purchaseCheckThread.Stop();
                }
            });
        }

        // This runs after every visibility decision, so the first layout already leaves out hidden
        // buttons.
        recalcButtons();
        host.KeepScreenOn(false);
    }

    // Spreads the visible menu buttons evenly over the menu area, with gaps of 10% of a button height
    private void recalcButtons() {
        int visibleButtonsCount = 0;
        for (Button button : menuButtons) {
            if (button.isVisible())
                visibleButtonsCount++;
        }
        // Units are button heights with a 0.1 gap between neighbours. For example, 4 visible
        // buttons give 4 + 3 × 0.1 = 4.3 units, so the portrait height is 340 / 4.3 ≈ 79.07 with a
        // gap of ≈ 7.9, and the tops are 330, ≈417, ≈504 and ≈591. The stack ends at 330 + 340 =
        // 670. With no visible buttons the value is negative, but the loop below positions
        // nothing.
        float totalHeightContentUnits = visibleButtonsCount + (visibleButtonsCount - 1) * 0.1f;
        float buttonHeightPort = 340 / totalHeightContentUnits;
        float buttonTopPort = 330;
        float buttonHeightLand = 330 / totalHeightContentUnits;
        float buttonGapPort = buttonHeightPort * 0.1f;
        float buttonGapLand = buttonHeightLand * 0.1f;
        float buttonTopLand = 5;
        for (Button button : menuButtons) {
            if (!button.isVisible())
                continue;
            // Casting to int truncates each size, but the running tops stay float, so rounding
            // error does not build up down the column.
            button.setHeight((int)buttonHeightPort, (int)buttonHeightLand);
            button.setTop((int)buttonTopPort, (int)buttonTopLand);
            buttonTopPort += buttonHeightPort + buttonGapPort;
            buttonTopLand += buttonHeightLand + buttonGapLand;
        }
        // The sizes change after layout, so the screen is invalidated to redraw with the new
        // positions.
        invalidate();
    }

    @Override
    public void onLoad() {
        // User data is checked first. Then the language screen opens unless the stored
        // "IsLanguageSet" value equals "true", which covers a first launch.
        Teacher.checkForUserData(host);
        if (!AndroidUtils.objectEquals(host.localStorage_getStringItem("IsLanguageSet"), "true"))
            host.OpenActivity(SelectLanguage.class);
    }

    @Override
    public void onBackPressed() {
        host.CloseActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only this flag pauses the purchase poll. The timer itself keeps running until Stop.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here keeps the poll from touching buttons of a destroyed screen. When
        // no timer was created, there is nothing to stop.
        if (purchaseCheckThread != null)
            purchaseCheckThread.Stop();
    }

}

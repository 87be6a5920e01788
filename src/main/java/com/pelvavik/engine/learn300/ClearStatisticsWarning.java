/*
 * Shows a confirmation screen for clearing the learning statistics: a title, an explanation and
 * two buttons. Yes clears them through Teacher and then closes the screen; No and Back only close
 * it.
 */
package com.pelvavik.engine.learn300;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * Asks before all progress is reset; going back answers no.
 */
public class ClearStatisticsWarning extends Screen {

    public ClearStatisticsWarning(iScreenView screenView, iHost host) {
        super(screenView, host);
        CenteredFixedDesignPanel screen = ScreenParts.addDesignArea(this);
        screen.AddChild(ScreenParts.label(AppResources.getString(Strings.clear_stat_title),
                new int[][] { new int[] { 10, 100, 460, 80 }, new int[] { 10, 10, 780, 70 } }, 50));
        screen.AddChild(ScreenParts.label(AppResources.getString(Strings.clear_stat_text),
                new int[][] { new int[] { 10, 200, 460, 60 }, new int[] { 10, 80, 780, 50 } }, 30));
        // In landscape, slots 2 and 3 sit side by side at top 240, below the text, which ends at
        // 130. In portrait they sit one above the other at tops 420 and 520.
        screen.AddChild(new MenuButton(AppResources.getString(Strings.clear_stat_yes), ScreenParts.slot(2), 30, () -> {
            Teacher.clearStatistics(host);
            host.CloseActivity();
        }));
        screen.AddChild(new MenuButton(AppResources.getString(Strings.clear_stat_no), ScreenParts.slot(3), 30,
                host::CloseActivity));
    }

    @Override
    public void onBackPressed() {
        host.CloseActivity();
    }
}

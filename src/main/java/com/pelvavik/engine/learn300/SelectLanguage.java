/*
 * Lets the user pick the translation language from the ones TopDictionary returns, with one button
 * per language in the shared slots. Picking one sets it on the host, stores IsLanguageSet as true
 * and closes the screen. Back closes the screen without choosing.
 */
package com.pelvavik.engine.learn300;

import java.util.Locale;

import CS.System.Collections.Generic.List;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Language;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.learn300spanish.TopDictionary;

/**
 * Chooses the language of the translations: a button for each, labelled in that language.
 */
public class SelectLanguage extends Screen {

    public SelectLanguage(iScreenView screenView, iHost host) {
        super(screenView, host);
        CenteredFixedDesignPanel screen = ScreenParts.addDesignArea(this);
        screen.AddChild(ScreenParts.label(AppResources.getString(Strings.SelectLanguage1),
                new int[][] { new int[] { 10, 60, 460, 60 }, new int[] { 10, 10, 780, 55 } }, 36));
        screen.AddChild(ScreenParts.label(AppResources.getString(Strings.SelectLanguage2),
                new int[][] { new int[] { 10, 120, 460, 60 }, new int[] { 10, 65, 780, 55 } }, 36));

        List<Language> languages = TopDictionary.GetLanguages();
        for (int i = 0; i < languages.size(); i++) {
            // Kept in a local for each pass, so each button's lambda keeps its own language.
            Language language = languages.get(i);
            Locale locale = new Locale(language.iso2Code);
            // Each name is written in its own language, and its first letter is upper-cased by
            // that locale's rules; for example, uk gives українська, shown as Українська.
            String name = locale.getDisplayLanguage(locale);
            screen.AddChild(new MenuButton(name.substring(0, 1).toUpperCase(locale) + name.substring(1),
                    ScreenParts.slot(i), 30, () -> {
                host.setCurrentLanguage(language);
                host.localStorage_setStringItem("IsLanguageSet", "true");
                host.CloseActivity();
            }));
        }
    }

    @Override
    public void onBackPressed() {
        host.CloseActivity();
    }
}

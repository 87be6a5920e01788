/*
 * Holds one typed handle per localized text, each wrapping an Android string resource id from the
 * generated R class of the app's package. The constructor is private, so these constants are the
 * only instances. Screens pass a constant to AppResources.getString to get its display text;
 * Statistics, for example, uses Statistics, TotalWords, LearnedWords, WordsLeft, Errors and the
 * button captions. The resource handling itself comes from StringsBase.
 */
package com.pelvavik.engine.learn300;

import com.pelvavik.android.learntop300spanishwords.R;
import com.pelvavik.engine.StringsBase;

public class Strings extends StringsBase {
    /**
     * Private so that no code outside can create a handle for an arbitrary resource id: every
     * usable text must be declared as a constant below.
     */
    private Strings(int resourceId) {
        super(resourceId);
    }

    /**
     * The constants are sorted alphabetically ignoring case, which is why ad_200words comes before
     * ad_20words ('0' sorts before 'w'). Keep that order when adding one. Each referenced R.string
     * name must exist as a string resource, or the class fails to compile.
     */
    public static final Strings ad_100words_no = new Strings(R.string.ad_100words_no);
    public static final Strings ad_100words_text1 = new Strings(R.string.ad_100words_text1);
    public static final Strings ad_100words_text2 = new Strings(R.string.ad_100words_text2);
    public static final Strings ad_100words_text3 = new Strings(R.string.ad_100words_text3);
    public static final Strings ad_100words_text4 = new Strings(R.string.ad_100words_text4);
    public static final Strings ad_100words_yes = new Strings(R.string.ad_100words_yes);
    public static final Strings ad_150words_no = new Strings(R.string.ad_150words_no);
    public static final Strings ad_150words_text = new Strings(R.string.ad_150words_text);
    public static final Strings ad_150words_text1 = new Strings(R.string.ad_150words_text1);
    public static final Strings ad_150words_text2 = new Strings(R.string.ad_150words_text2);
    public static final Strings ad_150words_text3 = new Strings(R.string.ad_150words_text3);
    public static final Strings ad_150words_text4 = new Strings(R.string.ad_150words_text4);
    public static final Strings ad_150words_text5 = new Strings(R.string.ad_150words_text5);
    public static final Strings ad_150words_yes = new Strings(R.string.ad_150words_yes);
    public static final Strings ad_200words_no = new Strings(R.string.ad_200words_no);
    public static final Strings ad_200words_text = new Strings(R.string.ad_200words_text);
    public static final Strings ad_200words_yes = new Strings(R.string.ad_200words_yes);
    public static final Strings ad_20words_no = new Strings(R.string.ad_20words_no);
    public static final Strings ad_20words_text = new Strings(R.string.ad_20words_text);
    public static final Strings ad_20words_yes = new Strings(R.string.ad_20words_yes);
    public static final Strings ad_50words_no = new Strings(R.string.ad_50words_no);
    public static final Strings ad_50words_text = new Strings(R.string.ad_50words_text);
    public static final Strings ad_50words_title = new Strings(R.string.ad_50words_title);
    public static final Strings ad_50words_yes = new Strings(R.string.ad_50words_yes);
    public static final Strings Attention = new Strings(R.string.Attention);
    /**
     * Four groups of four captions, one group per numbered picture. Adding a picture means adding
     * both the resources and a matching group here.
     */
    public static final Strings banner_bennet_pic1_text1 = new Strings(R.string.banner_bennet_pic1_text1);
    public static final Strings banner_bennet_pic1_text2 = new Strings(R.string.banner_bennet_pic1_text2);
    public static final Strings banner_bennet_pic1_text3 = new Strings(R.string.banner_bennet_pic1_text3);
    public static final Strings banner_bennet_pic1_text4 = new Strings(R.string.banner_bennet_pic1_text4);
    public static final Strings banner_bennet_pic2_text1 = new Strings(R.string.banner_bennet_pic2_text1);
    public static final Strings banner_bennet_pic2_text2 = new Strings(R.string.banner_bennet_pic2_text2);
    public static final Strings banner_bennet_pic2_text3 = new Strings(R.string.banner_bennet_pic2_text3);
    public static final Strings banner_bennet_pic2_text4 = new Strings(R.string.banner_bennet_pic2_text4);
    public static final Strings banner_bennet_pic3_text1 = new Strings(R.string.banner_bennet_pic3_text1);
    public static final Strings banner_bennet_pic3_text2 = new Strings(R.string.banner_bennet_pic3_text2);
    public static final Strings banner_bennet_pic3_text3 = new Strings(R.string.banner_bennet_pic3_text3);
    public static final Strings banner_bennet_pic3_text4 = new Strings(R.string.banner_bennet_pic3_text4);
    public static final Strings banner_bennet_pic4_text1 = new Strings(R.string.banner_bennet_pic4_text1);
    public static final Strings banner_bennet_pic4_text2 = new Strings(R.string.banner_bennet_pic4_text2);
    public static final Strings banner_bennet_pic4_text3 = new Strings(R.string.banner_bennet_pic4_text3);
    public static final Strings banner_bennet_pic4_text4 = new Strings(R.string.banner_bennet_pic4_text4);
    /**
     * The menu captions ChangeLanguage, ContinueLearning, ResetStatistics, RemoveAds,
     * gdpr_settings_button and ProVersionButtonText are read once, when Statistics builds its
     * buttons.
     */
    public static final Strings ChangeLanguage = new Strings(R.string.ChangeLanguage);
    public static final Strings clear_stat_no = new Strings(R.string.clear_stat_no);
    public static final Strings clear_stat_text = new Strings(R.string.clear_stat_text);
    public static final Strings clear_stat_title = new Strings(R.string.clear_stat_title);
    public static final Strings clear_stat_yes = new Strings(R.string.clear_stat_yes);
    public static final Strings Continue = new Strings(R.string.Continue);
    public static final Strings ContinueLearning = new Strings(R.string.ContinueLearning);
    public static final Strings Errors = new Strings(R.string.Errors);
    public static final Strings futoshiki_banner_text1 = new Strings(R.string.futoshiki_banner_text1);
    /**
     * This one keeps the resource's lower-case naming, unlike the capitalised menu captions around
     * it, because field names mirror the R.string names exactly.
     */
    public static final Strings gdpr_settings_button = new Strings(R.string.gdpr_settings_button);
    public static final Strings LearnedWords = new Strings(R.string.LearnedWords);
    public static final Strings ProVersionButtonText = new Strings(R.string.ProVersionButtonText);
    public static final Strings RateIt = new Strings(R.string.RateIt);
    public static final Strings RemoveAds = new Strings(R.string.RemoveAds);
    public static final Strings ResetStatistics = new Strings(R.string.ResetStatistics);
    public static final Strings SelectLanguage1 = new Strings(R.string.SelectLanguage1);
    public static final Strings SelectLanguage2 = new Strings(R.string.SelectLanguage2);
    public static final Strings Start = new Strings(R.string.Start);
    public static final Strings StartFromBegining = new Strings(R.string.StartFromBegining);
    /**
     * The field name matches the Statistics screen class. Inside that class, the qualified
     * Strings.Statistics refers to this text handle.
     */
    public static final Strings Statistics = new Strings(R.string.Statistics);
    public static final Strings TotalWords = new Strings(R.string.TotalWords);
    public static final Strings Victory = new Strings(R.string.Victory);
    public static final Strings Welcome = new Strings(R.string.Welcome);
    public static final Strings WordsLeft = new Strings(R.string.WordsLeft);
    public static final Strings YouLearnXWords = new Strings(R.string.YouLearnXWords);
}

/*
 * Links each enum constant to an Android string resource ID from the app's generated R.string
 * class. Engine code can then name a localized text by enum value and resolve it through
 * resourceId.
 */
package com.pelvavik.engine;

import com.pelvavik.android.learntop300spanishwords.R;

public enum Strings {

    /**
     * Each constant repeats the name of its string resource. Adding a text needs both a string
     * resource and a constant here, and a constant whose resource does not exist fails to compile
     * because R.string has no such field.
     */
    ad_100words_no(R.string.ad_100words_no),
    ad_100words_text1(R.string.ad_100words_text1),
    ad_100words_text2(R.string.ad_100words_text2),
    ad_100words_text3(R.string.ad_100words_text3),
    ad_100words_text4(R.string.ad_100words_text4),
    ad_100words_yes(R.string.ad_100words_yes),
    ad_20words_no(R.string.ad_20words_no),
    ad_20words_text(R.string.ad_20words_text),
    ad_20words_yes(R.string.ad_20words_yes),
    ad_50words_no(R.string.ad_50words_no),
    ad_50words_text(R.string.ad_50words_text),
    ad_50words_title(R.string.ad_50words_title),
    ad_50words_yes(R.string.ad_50words_yes),
    app_name(R.string.app_name),
    Attention(R.string.Attention),
    banner1_pic1(R.string.banner1_pic1),
    banner1_pic2(R.string.banner1_pic2),
    banner1_pic3(R.string.banner1_pic3),
    banner1_pic4(R.string.banner1_pic4),
    banner2_pic1(R.string.banner2_pic1),
    banner2_pic2(R.string.banner2_pic2),
    banner2_pic3(R.string.banner2_pic3),
    banner2_pic4(R.string.banner2_pic4),
    ChangeLanguage(R.string.ChangeLanguage),
    clear_stat_no(R.string.clear_stat_no),
    clear_stat_text(R.string.clear_stat_text),
    clear_stat_title(R.string.clear_stat_title),
    clear_stat_yes(R.string.clear_stat_yes),
    Continue(R.string.Continue),
    ContinueLearning(R.string.ContinueLearning),
    Errors(R.string.Errors),
    Help1(R.string.Help1),
    Help2(R.string.Help2),
    LearnedWords(R.string.LearnedWords),
    RateIt(R.string.RateIt),
    RemoveAds(R.string.RemoveAds),
    RepeatingWordsWarning(R.string.RepeatingWordsWarning),
    ResetStatistics(R.string.ResetStatistics),
    SelectLanguage1(R.string.SelectLanguage1),
    SelectLanguage2(R.string.SelectLanguage2),
    Start(R.string.Start),
    StartFromBegining(R.string.StartFromBegining),
    Statistics(R.string.Statistics),
    TotalWords(R.string.TotalWords),
    Victory(R.string.Victory),
    Welcome(R.string.Welcome),
    WordsLeft(R.string.WordsLeft),
    YouLearnXWords(R.string.YouLearnXWords);

    /**
     * Enum constructors run once per constant when the enum is initialized. Each call stores the
     * ID passed in the constant's declaration.
     */
    private Strings(int id) { resourceId = id; }
    /**
     * This is the int ID to hand to Android resource lookups such as getString. It is fixed per
     * constant and never changes.
     */
    public final int resourceId;
}

/*
 * End-to-end learning tests driven through the screens. A first start picks a language on
 * SelectLanguage. Statistics shows the counts. Continue learning opens Selection with four
 * answers. Taps on answers move words between the levels Teacher keeps for the GUEST user.
 * Progress is read back through Teacher and PrivateStore, so each test checks both what is stored
 * and what is shown.
 */
package com.pelvavik.engine.learn300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CS.System.Collections.Generic.List;

import com.pelvavik.MainActivity;
import com.pelvavik.engine.Screens;
import com.pelvavik.engine.iHost;
import com.pelvavik.learn300spanish.TopDictionary;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * A first start, with the language chosen on the language screen.
     */
    static MainActivity startIn(String languageButton) {
        MainActivity activity = Screens.start();
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, SelectLanguage.class), languageButton));
        Screens.waitForScreen(activity, Statistics.class);
        return activity;
    }

    /**
     * The counts that Statistics shows: total, learned, left, errors.
     */
    private static String counts(MainActivity activity) {
        Statistics statistics = Screens.waitForScreen(activity, Statistics.class);
        // Visible texts 1 to 8 are the four number-and-caption pairs; text 0 is left out.
        return String.join(" ", Screens.texts(statistics).subList(1, 9));
    }

    private static Selection continueLearning(MainActivity activity) {
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, Statistics.class), "Continue learning"));
        return Screens.waitForScreen(activity, Selection.class);
    }

    /**
     * 0 for NEW, 1 to 5 for W1 to W5, 6 for DONE.
     */
    static int level(iHost host, String id) {
        // The levels are probed in this order and the first list holding the id wins. The word
        // lists are named "1" to "5" here, not W1 to W5.
        String[] lists = { "NEW", "1", "2", "3", "4", "5", "DONE" };
        for (int i = 0; i < lists.length; i++)
            if (Teacher.getWords(host, "GUEST", lists[i]).contains(id)) return i;
        return -1;
    }

    @Test
    public void aFirstStartInRussianShowsFreshStatistics() {
        MainActivity activity = startIn("Русский");
        assertEquals("ru", activity.host.getCurrentLanguage().iso2Code);
        assertEquals("300 Total words 0 Learned words 300 Words left 0 Errors", counts(activity));
    }

    @Test
    public void continueLearningAsksASpanishWordWithFourAnswers() {
        MainActivity activity = startIn("Русский");
        Selection selection = continueLearning(activity);
        // The word at rightAnswer is the one asked. Its Spanish spelling is the first text shown,
        // the four answers are distinct words, and each button shows its word's Russian
        // translation.
        ForeignWord asked = selection.answers[selection.rightAnswer];
        assertTrue(Arrays.asList(TopDictionary.Words).contains(asked));
        assertEquals(asked.word, Screens.texts(selection).get(0));
        assertEquals(4, new HashSet<>(Arrays.asList(selection.answers)).size());
        for (int i = 0; i < 4; i++)
            assertEquals(selection.answers[i].getTranslation("ru"), selection.answerButtons[i].getText());
        // describeWord looks a word up by id. The be, en, ru, uk order matches SpanishWord's
        // constructor arguments.
        ForeignWord amor = Teacher.describeWord("amor");
        assertEquals("каханне love любовь кохання", String.join(" ", amor.getTranslation("be"),
                amor.getTranslation("en"), amor.getTranslation("ru"), amor.getTranslation("uk")));
    }

    @Test
    public void changingTheLanguageToEnglishGivesEnglishAnswers() {
        MainActivity activity = startIn("Русский");
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, Statistics.class), "Change language"));
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, SelectLanguage.class), "English"));
        Selection selection = continueLearning(activity);
        assertEquals("en", activity.host.getCurrentLanguage().iso2Code);
        assertEquals(selection.answers[0].getTranslation("en"), selection.answerButtons[0].getText());
    }

    @Test
    public void sixRightAnswersLearnAWordAndAWrongOneSendsItBack() {
        MainActivity activity = startIn("Русский");
        iHost host = activity.host;
        Selection selection = continueLearning(activity);
        // Each right answer must raise the asked word exactly one level. New words come only while
        // fewer than 15 are in progress, and a word needs six steps, so 15 × 6 = 90 right answers
        // cover every step before one is learned; hence the bound of 91.
        for (int taps = 0; Teacher.getLearnedWordsCount(host) == 0; taps++) {
            assertTrue("a word is learned within 91 right answers", taps < 91);
            String id = selection.answers[selection.rightAnswer].id;
            int before = level(host, id);
            Screens.tap(activity, selection.answerButtons[selection.rightAnswer]);
            assertEquals(before + 1, level(host, id));
        }

        // Answering right until the asked word has left NEW guarantees the wrong answer below has
        // a level to lose.
        while (level(host, selection.answers[selection.rightAnswer].id) == 0)
            Screens.tap(activity, selection.answerButtons[selection.rightAnswer]);
        String id = selection.answers[selection.rightAnswer].id;
        // The next button round the four holds a different word, so this answer is wrong. The word
        // drops to NEW, and the errors become 1.
        Screens.tap(activity, selection.answerButtons[(selection.rightAnswer + 1) % 4]);
        assertEquals(0, level(host, id));
        activity.onBackPressed();
        assertEquals("300 Total words 1 Learned words 299 Words left 1 Errors", counts(activity));
    }

    @Test
    public void aTapOnAnotherWordWithTheSameTranslationCountsAsRight() {
        MainActivity activity = startIn("Русский");
        iHost host = activity.host;
        UserData ud = PrivateStore.getUserData(host, "GUEST");
        // Only bien and bueno are left NEW and every other word is DONE, so Selection must ask one
        // of them. Both show as хорошо in Russian.
        ud.NEW = new List<>(new String[] { "bien", "bueno" });
        ud.DONE = new List<>();
        for (ForeignWord word : TopDictionary.Words)
            if (!ud.NEW.contains(word.id)) ud.DONE.Add(word.id);
        PrivateStore.setUserData(host, "GUEST", ud);
        Selection selection = continueLearning(activity);
        String asked = selection.answers[selection.rightAnswer].id;
        String other = asked.equals("bien") ? "bueno" : "bien";
        int otherButton = Arrays.asList(selection.answers).indexOf(Teacher.describeWord(other));
        assertEquals("хорошо", selection.answerButtons[otherButton].getText());
        // A tap on the other word with the same translation raises the asked word to level 1 and
        // records no error, so answers are judged by their shown text.
        Screens.tap(activity, selection.answerButtons[otherButton]);
        assertEquals(1, level(host, asked));
        assertEquals(0, Teacher.getErrorsCount(host));
    }

    @Test
    public void resetStatisticsClearsOnYesOnly() {
        MainActivity activity = startIn("English");
        // badAnswer is called directly, and the reload makes Statistics read the new error count.
        Teacher.badAnswer(activity.host, "agua");
        activity.host.ReloadActivity();
        assertTrue(counts(activity).endsWith(" 1 Errors"));

        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, Statistics.class), "Reset statistics"));
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, ClearStatisticsWarning.class), "No, keep it"));
        assertTrue(counts(activity).endsWith(" 1 Errors"));
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, Statistics.class), "Reset statistics"));
        // Back on the warning screen, like No, keeps the progress. Only Yes, reset brings back the
        // fresh counts.
        activity.onBackPressed();
        assertTrue(counts(activity).endsWith(" 1 Errors"));

        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, Statistics.class), "Reset statistics"));
        Screens.tap(activity, Screens.button(Screens.waitForScreen(activity, ClearStatisticsWarning.class), "Yes, reset"));
        assertEquals("300 Total words 0 Learned words 300 Words left 0 Errors", counts(activity));
    }
}

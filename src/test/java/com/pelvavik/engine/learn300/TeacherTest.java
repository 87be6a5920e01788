/*
 * Tests of Teacher's level rules on the GUEST progress, each starting from a fresh English first
 * start and reading levels through LearningTest.level.
 */
package com.pelvavik.engine.learn300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvavik.engine.Screens;
import com.pelvavik.engine.iHost;
import com.pelvavik.learn300spanish.TopDictionary;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    private iHost host;

    @Before
    public void startWithFreshStatistics() {
        host = LearningTest.startIn("English").host;
    }

    @Test
    public void aRightAnswerMovesAWordOneLevelAndAWrongOneBackToNew() {
        // Six right answers take agua from NEW through 1 to 5 to DONE (6), and a seventh leaves it
        // there. One wrong answer sends it back to NEW, counts one error and keeps the total at
        // 300.
        for (int i = 1; i <= 6; i++) {
            Teacher.goodAnswer(host, "agua");
            assertEquals(i, LearningTest.level(host, "agua"));
        }
        Teacher.goodAnswer(host, "agua");
        assertEquals("a learned word stays learned", 6, LearningTest.level(host, "agua"));

        Teacher.badAnswer(host, "agua");
        assertEquals(0, LearningTest.level(host, "agua"));
        assertEquals(1, Teacher.getErrorsCount(host));
        assertEquals(300, Teacher.getTotalWordsCount(host));
    }

    @Test
    public void getRandomWordLeavesOutTheContext() {
        ArrayList<ForeignWord> context = new ArrayList<>(Arrays.asList(TopDictionary.Words));
        // With every word except index 42 in the context, getRandomWord must return that word.
        // With all 300 in the context it returns null.
        ForeignWord left = context.remove(42);
        assertEquals(left, Teacher.getRandomWord(host, context.toArray(new ForeignWord[0])));
        context.add(left);
        assertNull(Teacher.getRandomWord(host, context.toArray(new ForeignWord[0])));
    }

    @Test
    public void newWordsComeOnlyWhileFewerThan15AreInProgress() {
        ArrayList<String> inProgress = new ArrayList<>();
        // With 14 words at level 1, every draw is a NEW word. A 15th in progress stops new words,
        // and every draw then comes from those 15.
        for (int i = 0; i < 14; i++) {
            Teacher.goodAnswer(host, TopDictionary.Words[i].id);
            inProgress.add(TopDictionary.Words[i].id);
        }
        for (int i = 0; i < 20; i++)
            assertEquals(0, LearningTest.level(host, Teacher.getRandomWord(host, new ForeignWord[0]).id));

        Teacher.goodAnswer(host, TopDictionary.Words[14].id);
        inProgress.add(TopDictionary.Words[14].id);
        for (int i = 0; i < 20; i++)
            assertTrue(inProgress.contains(Teacher.getRandomWord(host, new ForeignWord[0]).id));
    }

    @Test
    public void storedProgressWithAListMissingIsReset() {
        // checkForUserData keeps intact progress. Once W3 is stored as null, it resets the whole
        // record to 300 NEW words and no errors.
        Teacher.badAnswer(host, "agua");
        Teacher.checkForUserData(host);
        assertEquals("whole progress is kept", 1, Teacher.getErrorsCount(host));

        UserData ud = PrivateStore.getUserData(host, "GUEST");
        ud.W3 = null;
        PrivateStore.setUserData(host, "GUEST", ud);
        Teacher.checkForUserData(host);
        assertEquals(0, Teacher.getErrorsCount(host));
        assertEquals(300, Teacher.getWords(host, "GUEST", "NEW").size());
    }
}

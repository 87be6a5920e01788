/*
 * Runs the multiple-choice quiz. Each round picks a random button for the right answer and fills
 * all four through Teacher. It shows the asked word, its transcription in brackets and four
 * translations in the current language. A tap reports a good or bad answer for the asked word's id
 * and starts the next round at once; Back closes the screen.
 */
package com.pelvavik.engine.learn300;

import CS.System.Random;

import com.pelvavik.engine.CenteredFixedDesignPanel;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * Asks one Spanish word at a time with four translations to choose from; the right one stands at
 * a random place among translations of other words.
 */
public class Selection extends Screen {
    private final Random rnd = new Random();
    private final Label word;
    private final Label transcription;
    final MenuButton[] answerButtons = new MenuButton[4];
    ForeignWord[] answers;
    int rightAnswer;

    public Selection(iScreenView screenView, iHost host) {
        super(screenView, host);
        CenteredFixedDesignPanel screen = ScreenParts.addDesignArea(this);
        word = ScreenParts.label("", new int[][] { new int[] { 10, 30, 460, 90 }, new int[] { 10, 5, 780, 70 } }, 60);
        screen.AddChild(word);
        transcription = ScreenParts.label("", new int[][] { new int[] { 10, 120, 460, 50 }, new int[] { 10, 75, 780, 45 } }, 30);
        screen.AddChild(transcription);
        for (int i = 0; i < answerButtons.length; i++) {
            // The lambda cannot capture the changing loop counter, so each button gets its own
            // copy of the index.
            int answer = i;
            answerButtons[i] = new MenuButton("", ScreenParts.slot(i), 30, () -> answer(answer));
            screen.AddChild(answerButtons[i]);
        }
        nextWord();
    }

    /**
     * Draws the asked word first, then the others with the words drawn so far as the context, so
     * that none repeats.
     */
    private void nextWord() {
        answers = new ForeignWord[answerButtons.length];
        // Next(4) gives 0 to 3; for example, 2 puts the right word on the third button.
        rightAnswer = rnd.Next(answers.length);
        answers[rightAnswer] = Teacher.getRandomWord(host, answers);
        for (int i = 0; i < answers.length; i++) {
            if (i != rightAnswer)
                answers[i] = Teacher.getRandomWord(host, answers);
        }
        // The language is read each round, so a language changed elsewhere shows from the next
        // word on.
        String language = host.getCurrentLanguage().iso2Code;
        word.setText(answers[rightAnswer].word);
        transcription.setText("[" + answers[rightAnswer].transcription + "]");
        for (int i = 0; i < answers.length; i++)
            answerButtons[i].setText(answers[i].getTranslation(language));
        invalidate();
    }

    private void answer(int i) {
        String language = host.getCurrentLanguage().iso2Code;
        // Answers are compared by translation text, not by index, so tapping another word with the
        // same translation also counts as right.
        if (answers[i].getTranslation(language).equals(answers[rightAnswer].getTranslation(language)))
            Teacher.goodAnswer(host, answers[rightAnswer].id);
        else
            Teacher.badAnswer(host, answers[rightAnswer].id);
        nextWord();
    }

    @Override
    public void onBackPressed() {
        host.CloseActivity();
    }
}

/*
 * Plays every quiz as the menu starts it and checks the questions against the JSON assets. It also
 * checks the backgrounds and toasts of answers, the ten-question scorecard, quitting through the
 * back dialog, and that pending steps stop once the quiz is left. Time only moves through idle, so
 * each step the quiz posts on the main looper runs when a test lets it.
 */
package com.alvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    /**
     * One menu button per game, sending codes A to F in order.
     */
    private static final int[] GAMES = {R.id.game1, R.id.game2, R.id.game3, R.id.game4, R.id.game5, R.id.game6};

    /** Starts QuizPlay with the intent that the menu button sends, and waits for its first question. */
    private static ActivityController<QuizPlay> start(int gameButton) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(gameButton).performClick();
        // Taking the intent the menu sent keeps the title and code exactly as in the app.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityController<QuizPlay> quiz = Robolectric.buildActivity(QuizPlay.class, intent).setup();
        idle(3000);
        return quiz;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String text(Object view, int id) {
        // Dialogs have their own window, so views are looked up from whichever decor view the
        // object owns.
        View root = view instanceof Activity ? ((Activity) view).getWindow().getDecorView() : ((Dialog) view).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "English|other" for every pair the quizzes draw from. */
    private static Set<String> pairs() throws Exception {
        Set<String> pairs = new HashSet<>();
        for (String file : new String[] {"commonwords.json", "data1.json"}) {
            InputStream in = RuntimeEnvironment.getApplication().getAssets().open(file);
            JSONArray entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("array");
            for (int i = 0; i < entries.length(); i++) {
                // Joins English and the other language with '|' so that a pair can be looked up as
                // one string.
                pairs.add(entries.getJSONObject(i).getString("eng") + "|" + entries.getJSONObject(i).getString("spa"));
            }
        }
        return pairs;
    }

    /** The pair that the question and its right answer stand for, by the rules of each game. */
    private static String pairOf(String cid, String question, String answer) {
        // Games differ in which side is asked. A and C ask the English and expect the other
        // language; B and D ask the other language and expect the English. E prefixes the asked
        // word with a fixed phrase, and any other code asks a sentence with a blank.
        switch (cid) {
            case "A":
            case "C":
                return question + "|" + answer;
            case "B":
            case "D":
                return answer + "|" + question;
            case "E":
                return answer + "|" + question.replace("Meaning of word is - ", "");
            default:
                // The sentence with the blank and its translation are separated by a blank line.
                String[] parts = question.split("\n\n");
                // Exactly one underscore: the length drop after removing them counts them. For
                // example, "I _ here" has 8 characters and 7 without underscores, which gives 1.
                assertEquals(1, parts[0].length() - parts[0].replace("_", "").length());
                // Filling the blank with the answer must give back the English sentence of a pair.
                return parts[0].replace("_", answer) + "|" + parts[1];
        }
    }

    private static Button option(QuizPlay quiz, boolean right) {
        for (int id : new int[] {R.id.op1, R.id.op2, R.id.op3}) {
            Button button = quiz.findViewById(id);
            // Asking for the right option returns the one equal to rightans; asking for a wrong
            // one returns the first other option, or null if none matches.
            if (button.getText().toString().equals(quiz.rightans) == right) {
                return button;
            }
        }
        return null;
    }

    private static int background(Button button) {
        // The drawable's source resource id tells which of the rounded backgrounds is set.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void everyGamePlaysTenFairQuestionsToTheScorecard() throws Exception {
        Set<String> pairs = pairs();
        for (int game : GAMES) {
            QuizPlay quiz = start(game).get();
            for (int n = 1; n <= 10; n++) {
                assertEquals(n + "/10", text(quiz, R.id.qtncnter));
                // The message names the game and question, so a failing pair can be found.
                assertTrue(quiz.cid + ": " + text(quiz, R.id.parameter),
                        pairs.contains(pairOf(quiz.cid, text(quiz, R.id.parameter), quiz.rightans)));
                Button right = option(quiz, true);
                assertNotNull(right);
                assertEquals(R.drawable.roundnormal, background(right));
                // The first answer is wrong, the other nine right.
                Button chosen = n == 1 ? option(quiz, false) : right;
                chosen.performClick();
                assertEquals(n == 1 ? R.drawable.roundwrong : R.drawable.roundright, background(chosen));
                assertEquals(n == 1 ? "Wrong Answer" : "Right Answer", ShadowToast.getTextOfLatestToast());
                // Five seconds lets the quiz move to the next question or, after the tenth, open
                // the scorecard.
                idle(5000);
            }
            Dialog scorecard = ShadowDialog.getLatestDialog();
            assertEquals("10", text(scorecard, R.id.tq));
            assertEquals("9", text(scorecard, R.id.rq));
            assertEquals("1", text(scorecard, R.id.wq));
            // 9 right out of 10 gives 90%.
            assertEquals("90%", text(scorecard, R.id.perres));
            scorecard.findViewById(R.id.close).performClick();
            // Closing the scorecard ends the activity; the loop then builds a fresh menu and quiz
            // for the next game.
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeQuittingAndCountsTheOpenQuestionWrong() {
        QuizPlay quiz = start(R.id.game1).get();
        // Answering the first question and waiting puts the back press during question 2.
        option(quiz, true).performClick();
        idle(5000);
        String question = text(quiz, R.id.parameter);

        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.no).performClick();
        // "No" dismisses the dialog and leaves the same question open.
        assertFalse(quit.isShowing());
        assertFalse(quiz.isFinishing());
        assertEquals(question, text(quiz, R.id.parameter));

        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Dialog scorecard = ShadowDialog.getLatestDialog();
        // The open second question counts as asked and wrong: 2 asked, 1 right, 1 wrong, and 1 of
        // 2 is 50%.
        assertEquals("2", text(scorecard, R.id.tq));
        assertEquals("1", text(scorecard, R.id.rq));
        assertEquals("1", text(scorecard, R.id.wq));
        assertEquals("50%", text(scorecard, R.id.perres));
    }

    @Test
    public void furtherTapsWhileWaitingAreNotScored() {
        QuizPlay quiz = start(R.id.game1).get();
        option(quiz, true).performClick();
        // Taps after the first answer, right or wrong, are ignored while the next question is
        // pending.
        option(quiz, true).performClick();
        option(quiz, false).performClick();
        idle(5000);
        // Only one advance happened, so the counter shows question 2, not 3.
        assertEquals("2/10", text(quiz, R.id.qtncnter));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Quitting now scores only the first right answer, not the extra taps.
        assertEquals("1", text(ShadowDialog.getLatestDialog(), R.id.rq));
    }

    @Test
    public void closingTheQuizDropsWhatWasStillToCome() {
        ActivityController<QuizPlay> quiz = start(R.id.game1);
        option(quiz.get(), true).performClick();
        quiz.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Destroy comes while the next question is still pending after the answer.
        quiz.pause().stop().destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        idle(5000);
        // Nothing posted earlier may open a dialog or change the question after the quiz is gone.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("1/10", text(quiz.get(), R.id.qtncnter));
    }

    @Test
    public void bannerLoadsOnlineAndIsGoneOffline() {
        Intent intent = new Intent().putExtra("abc", "Title").putExtra("cid", "A");
        Class<?>[] screens = {Cat1.class, Cat2.class, QuizPlay.class};
        // The same check runs over the two category screens and the quiz, each of which holds an
        // advt banner.
        for (Class<?> screen : screens) {
            AdView banner = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get().findViewById(R.id.advt);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Ad", banner.getText().toString());
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each screen hides its banner at setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<?> screen : screens) {
            AdView banner = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get().findViewById(R.id.advt);
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}

/*
 * Drives GameHostActivity under Robolectric. Each test opens a round file as the rounds screen
 * would and taps a grid cell to flip to that quiz's page. It then types answers, spends solves,
 * uses voice or presses back, and checks views, toasts, popup colours and preferences. Progress
 * lives in AppTest.prefs(), which tests seed beforehand to mark quizzes answered or solves spent.
 * The quizzes of classics sit in the order Casablanca, Psycho, Vertigo, Jaws.
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorberia.games.moviequiz.ui.components.MmqSpeechInput;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

public class GameHostActivityTest extends AppTest {

    /** Opens a round as LevelsAdapter does. */
    static ActivityController<GameHostActivity> open(String round) {
        // levelname matches the preference key that stored answers are read from: answering in
        // "classics" writes "|Casablanca" under "classics". file is built as rounds/<round>.xml.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameHostActivity.class)
                .putExtra("levelname", round).putExtra("file", "rounds/" + round + ".xml");
        // setup() runs create, start and resume, so views exist and are populated before a test
        // touches them.
        return Robolectric.buildActivity(GameHostActivity.class, intent).setup();
    }

    static GameHostActivity play(String round, int quiz) {
        GameHostActivity game = open(round).get();
        // The tap flips the ViewFlipper from the grid (child 0) to the quiz page (child 1).
        tap(game, quiz);
        return game;
    }

    /**
     * Passes a null view with the quiz index as both position and id, so the click listener has to
     * work from the position alone.
     */
    static void tap(GameHostActivity game, int quiz) {
        ((GridView) game.findViewById(R.id.gridQuiz)).performItemClick(null, quiz, quiz);
    }

    /**
     * Looks inside a given flipper child, because ids such as imgQuiz1 occur on both page 0 and
     * page 1 and a plain findViewById would return the first one found.
     */
    static View page(GameHostActivity game, int page, int id) {
        return ((ViewFlipper) game.findViewById(R.id.viewFlipper1)).getChildAt(page).findViewById(id);
    }

    static String text(GameHostActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    static void check(GameHostActivity game, String answer) {
        ((EditText) game.findViewById(R.id.editText1)).setText(answer);
        game.findViewById(R.id.btnCheck).performClick();
    }

    private static int shown(GameHostActivity game) {
        return ((ViewFlipper) game.findViewById(R.id.viewFlipper1)).getDisplayedChild();
    }

    /**
     * Builds a fresh cell from the adapter instead of reading an on-screen child, so the result
     * reflects the adapter's state at call time even before layout.
     */
    private static View cell(GameHostActivity game, int quiz) {
        GridView grid = game.findViewById(R.id.gridQuiz);
        return grid.getAdapter().getView(quiz, null, grid);
    }

    /**
     * Rule popups share the imgRule view, and its placeholder colour tells the tests which popup
     * was shown.
     */
    static ImageView popup() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.imgRule);
    }

    @Test
    public void roundShowsItsGridAndAQuizItsPage() {
        // Jaws is stored as answered, so cell 3 must show a different picture from the unanswered
        // cell 0.
        prefs().edit().putString("classics", "|Jaws").commit();
        GameHostActivity game = open("classics").get();
        assertNotNull(((ImageView) page(game, 0, R.id.imgQuiz1)).getDrawable());
        assertEquals(4, ((GridView) game.findViewById(R.id.gridQuiz)).getAdapter().getCount());
        assertColour("#757575", ((ImageView) cell(game, 0).findViewById(R.id.quizimage)).getDrawable());
        assertColour("#00C853", ((ImageView) cell(game, 3).findViewById(R.id.quizimage)).getDrawable());
        assertNotNull(((BitmapDrawable) cell(game, 0).findViewById(R.id.quizcontainer).getBackground()).getBitmap());

        tap(game, 0);
        assertEquals(1, shown(game));
        assertNotNull(((BitmapDrawable) ((ImageView) page(game, 1, R.id.imgQuiz1)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) page(game, 1, R.id.imgQuiz2)).getDrawable()).getBitmap());
        // x5 is the count shown when no solve has been spent yet.
        assertEquals("x5", text(game, R.id.textSolveCount));
    }

    @Test
    public void checkTellsWrongFromRightAndStoresTheAnswer() {
        GameHostActivity game = play("classics", 0);
        // The first wrong answer also reveals the quiz's hint label.
        check(game, "xxxxxxxxxx");
        assertEquals("Type something useful...", toast());
        assertEquals("PLAY IT AGAIN", text(game, R.id.lblHint));
        assertEquals(View.VISIBLE, game.findViewById(R.id.lblHint).getVisibility());
        // Checking the same wrong text again shows no toast and starts no sound.
        int toasts = ShadowToast.shownToastCount(), played = sounds;
        check(game, "xxxxxxxxxx");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(played, sounds);
        // An empty answer still toasts, so it is not treated as a repeat of the previous text.
        check(game, "");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // A misspelt title with a space is accepted, and txtCorrect shows the real title.
        check(game, "Casa Blanka");
        assertEquals(View.VISIBLE, game.findViewById(R.id.panelAnswered).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.panelNormal).getVisibility());
        assertEquals("Casablanca", text(game, R.id.txtCorrect));
        assertEquals("|Casablanca", prefs().getString("classics", ""));
        // Two sounds start between the empty check and the right answer.
        assertEquals(played + 2, sounds);

        GameHostActivity stars = play("blockbusters", 3);
        // A partial, lower-case answer is accepted for a longer title that is displayed in upper
        // case.
        check(stars, "star wars");
        assertEquals("STAR WARS: A NEW HOPE", text(stars, R.id.txtCorrect));
    }

    /** Checks each typed answer in turn against the message of its score band. */
    private static void assertBands(GameHostActivity game, String... typedThenMessage) {
        // Entries come in typed/message pairs, so i steps by 2; an odd number of arguments would
        // index past the end.
        for (int i = 0; i < typedThenMessage.length; i += 2) {
            check(game, typedThenMessage[i]);
            assertEquals(typedThenMessage[i], typedThenMessage[i + 1], toast());
        }
    }

    @Test
    public void scoreBandsForALongAndAShortTitle() {
        // Four answers of falling closeness to the ten-letter "Casablanca", one for each band.
        assertBands(play("classics", 0), "casablxxa", "You are close...", "casabxxxxa", "Try a little harder ...",
                "cxxxxxxnca", "You can do way better...", "xxxxxxxxxx", "Type something useful...");
        GameHostActivity game = play("classics", 3);
        // On the short title "Jaws", one matching letter already gives the second band. Ten
        // letters needed six matches for that same message.
        assertBands(game, "jxxx", "Try a little harder ...", "jxxxxxxx", "You can do way better...",
                "xxxxxxxxxxxxx", "Type something useful...");
        // "jawz" is one letter off in four and is still accepted.
        check(game, "jawz");
        assertEquals("Jaws", text(game, R.id.txtCorrect));
    }

    @Test
    public void solveSpendsOneOfTheAllowedAndNoneLeftShowsThePopup() {
        GameHostActivity game = play("classics", 1);
        // A solve fills in the title, marks the quiz answered, stores it and drops the counter
        // from x5 to x4.
        game.findViewById(R.id.imageSolve).performClick();
        assertEquals("Psycho", text(game, R.id.editText1));
        assertEquals("Psycho", text(game, R.id.txtCorrect));
        assertEquals("x4", text(game, R.id.textSolveCount));
        assertEquals("|Psycho", prefs().getString("classics", ""));

        // solves.key holds the number of spent solves, and the label shows 5 minus it. A value of
        // 2 shows x3 in SettingsActivityTest, so 5 leaves none.
        prefs().edit().putInt("solves.key", 5).commit();
        game = play("classics", 2);
        game.findViewById(R.id.imageSolve).performClick();
        // With none left, the red popup appears instead, nothing further is spent and the quiz
        // stays unanswered.
        assertColour("#E53935", popup().getDrawable());
        assertEquals(5, prefs().getInt("solves.key", 0));
        assertEquals(View.VISIBLE, game.findViewById(R.id.panelNormal).getVisibility());
    }

    @Test
    public void tenthAnswerEarnsASolve() {
        // Nine stored answers across three rounds; Rocky in legends becomes the tenth.
        prefs().edit().putString("classics", "|Casablanca|Psycho|Vertigo|Jaws")
                .putString("blockbusters", "|The Matrix|Titanic|Gladiator|Star Wars").putString("animation", "|Up").commit();
        GameHostActivity game = play("legends", 1);
        assertEquals("x5", text(game, R.id.textSolveCount));
        check(game, "Rocky");
        // The tenth answer brings up the yellow popup and raises the count from x5 to x6.
        assertColour("#FDD835", popup().getDrawable());
        assertEquals("x6", text(game, R.id.textSolveCount));
    }

    @Test
    public void answerThatOpensARoundShowsItsRulePopup() {
        // Two classics answers are stored; Vertigo makes three, the number blockbusters' rule text
        // asks for, so its blue rule popup shows.
        prefs().edit().putString("classics", "|Casablanca|Psycho").commit();
        GameHostActivity game = play("classics", 2);
        check(game, "vertigo");
        assertColour("#1E88E5", popup().getDrawable());
    }

    @Test
    public void answeredPanelAndBackReturnToTheGridThenBackLeaves() {
        GameHostActivity game = play("classics", 2);
        check(game, "Vertigo");
        // Tapping the answered panel returns to the grid, where cell 2 now shows the answered
        // picture.
        game.findViewById(R.id.panelAnswered).performClick();
        assertEquals(0, shown(game));
        assertColour("#00C853", ((ImageView) cell(game, 2).findViewById(R.id.quizimage)).getDrawable());

        tap(game, 0);
        // Back on a quiz page returns to the grid without finishing the activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, shown(game));
        assertFalse(game.isFinishing());
        // Back on the grid finishes it. Its result has returnkey false, and the default of true
        // makes a missing extra fail the check.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
        assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("returnkey", true));
    }

    @Test
    public void recreatedComesBackOnThePageAndQuizItShowed() {
        ActivityController<GameHostActivity> controller = open("classics");
        // Recreating while the grid is shown keeps the grid.
        controller.recreate();
        assertEquals(0, shown(controller.get()));

        tap(controller.get(), 2);
        // Recreating on a quiz page comes back on that page with the same quiz: the Vertigo hint
        // proves it is quiz 2.
        controller.recreate();
        GameHostActivity game = controller.get();
        assertEquals(1, shown(game));
        check(game, "xxxxxxxxxx");
        assertEquals("FEAR OF HEIGHTS", text(game, R.id.lblHint));
    }

    @Test
    public void voiceWithoutARecognizerSaysSo() {
        GameHostActivity game = play("classics", 1);
        // With no recognition service installed, voice input only toasts and leaves the button
        // enabled.
        game.findViewById(R.id.btnspeak).performClick();
        assertEquals("Not supported on your device...", toast());
        assertTrue(game.findViewById(R.id.btnspeak).isEnabled());
    }

    @Test
    public void voiceListensAndChecksWhatItHeard() {
        // Registering a service with the RecognitionService intent filter makes a recognizer
        // available to SpeechRecognizer.
        ComponentName recognizer = new ComponentName("com.example.voice", "com.example.voice.Recognizer");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        GameHostActivity game = play("classics", 1);
        game.findViewById(R.id.btnspeak).performClick();
        // The button is disabled while listening.
        assertFalse(game.findViewById(R.id.btnspeak).isEnabled());
        ShadowSpeechRecognizer speech = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        speech.triggerOnReadyForSpeech(new Bundle());
        assertEquals("I am listening...", toast());
        // An error toasts and enables the button again.
        speech.triggerOnError(7);
        assertEquals("Sorry I didn't understand you...", toast());
        assertTrue(game.findViewById(R.id.btnspeak).isEnabled());

        game.findViewById(R.id.btnspeak).performClick();
        Bundle heard = new Bundle();
        // Only the first candidate, "psycho", is typed in and checked.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("psycho", "physics")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertEquals("psycho", text(game, R.id.editText1));
        assertEquals("Psycho", text(game, R.id.txtCorrect));

        // A fresh MmqSpeechInput's stop() destroys the latest recognizer created.
        MmqSpeechInput input = new MmqSpeechInput();
        input.init(game, null);
        input.stop();
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void voiceOfflineShowsTheNoNetworkPopup() {
        GameHostActivity game = play("classics", 1);
        // Going offline after the page has loaded makes the voice button show the orange
        // no-network popup.
        offline();
        game.findViewById(R.id.btnspeak).performClick();
        assertColour("#FB8C00", popup().getDrawable());
    }
}

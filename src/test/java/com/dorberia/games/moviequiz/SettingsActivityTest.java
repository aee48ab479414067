/*
 * Tests SettingsActivity: the sound toggle and its effect elsewhere, and reset with its confirm
 * dialog. It also covers the result reset returns, which closes a game screen but not the rounds
 * screen, and the about, contact and help buttons. Sounds are counted through AppTest.sounds, and
 * dialogs are found with ShadowDialog.getLatestDialog.
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SettingsActivityTest extends AppTest {

    private static SettingsActivity open() {
        return Robolectric.setupActivity(SettingsActivity.class);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void soundTurnsOffSilencesClicksAndTurnsOnAgain() {
        SettingsActivity settings = open();
        // Settings hides its own settings icon.
        assertEquals(View.GONE, settings.findViewById(R.id.imageSettings).getVisibility());
        ImageView sound = settings.findViewById(R.id.btnSound);
        assertColour("#2E7D32", sound.getDrawable());
        sound.performClick();
        // Turning sound off shows a grey button and stores silent.key as false.
        assertColour("#616161", sound.getDrawable());
        assertFalse(prefs().getBoolean("silent.key", true));

        // While sound is off, a wrong check in a game and a tap on about start no sound.
        int played = sounds;
        GameHostActivityTest.check(GameHostActivityTest.play("classics", 0), "xxxxxxxxxx");
        settings.findViewById(R.id.btnAbout).performClick();
        assertEquals(played, sounds);

        sound.performClick();
        assertColour("#2E7D32", sound.getDrawable());
        // With sound back on, about starts exactly one sound.
        settings.findViewById(R.id.btnAbout).performClick();
        assertEquals(played + 1, sounds);
    }

    @Test
    public void resetAsksThenClearsAllAndClosesTheGameThatOpenedIt() {
        // Seeds three answers, two spent solves (x3 in the game), sound off and a launch count.
        prefs().edit().putString("classics", "|Casablanca|Psycho|Jaws").putInt("solves.key", 2)
                .putBoolean("silent.key", false).putLong("launch_count", 2).commit();
        // The rounds screen is built first so its refresh after the reset can be checked at the
        // end.
        ActivityController<LevelsActivity> rounds = Robolectric.buildActivity(LevelsActivity.class).setup();
        GameHostActivity game = GameHostActivityTest.play("classics", 0);
        assertEquals("x3", GameHostActivityTest.text(game, R.id.textSolveCount));
        game.findViewById(R.id.imageSettings).performClick();
        // Settings is built from the very intent the game started for result, so its result can be
        // handed back to the game.
        Intent asked = shadowOf(game).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, asked).setup().get();

        settings.findViewById(R.id.imgQuiz2).performClick();
        // No keeps the stored answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgResetNo).performClick();
        assertEquals("|Casablanca|Psycho|Jaws", prefs().getString("classics", ""));
        settings.findViewById(R.id.imgQuiz2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgResetYes).performClick();
        // Yes clears every preference and then writes only silent.key true, so the sound button
        // turns green again.
        assertEquals("{silent.key=true}", prefs().getAll().toString());
        assertColour("#2E7D32", ((ImageView) settings.findViewById(R.id.btnSound)).getDrawable());
        // The open game's solve label already shows x5 before any result reaches it.
        assertEquals("x5", GameHostActivityTest.text(game, R.id.textSolveCount));

        // Back on settings, then handing its result to the game, finishes the game.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(game).receiveResult(asked, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(game.isFinishing());

        // Restarting the rounds screen shows zero answers and blockbusters locked again.
        rounds.pause().stop().restart().start().resume();
        LevelsActivity levels = rounds.get();
        assertEquals("(0 movies guessed)", ((TextView) levels.findViewById(R.id.txtanswerscount)).getText().toString());
        GridView grid = levels.findViewById(R.id.gridview);
        ViewGroup blockbusters = grid.getAdapter().getView(1, null, grid).findViewById(R.id.progresscontainer);
        assertEquals(" Guess 3 movies ", ((TextView) blockbusters.getChildAt(0)).getText().toString());
    }

    @Test
    public void resetResultClosesAGameScreenButNotTheRounds() {
        // The same result, returnkey true, goes to both screens below.
        Intent reset = new Intent().putExtra("returnkey", true);
        LevelsActivity levels = Robolectric.setupActivity(LevelsActivity.class);
        levels.findViewById(R.id.imageSettings).performClick();
        shadowOf(levels).receiveResult(shadowOf(levels).getNextStartedActivityForResult().intent, Activity.RESULT_OK, reset);
        // The rounds screen stays open on it.
        assertFalse(levels.isFinishing());

        GameHostActivity game = GameHostActivityTest.open("classics").get();
        game.findViewById(R.id.imageSettings).performClick();
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, reset);
        // A game screen finishes on it.
        assertTrue(game.isFinishing());
    }

    @Test
    public void aboutShowsItsPopupWhichATapCloses() {
        open().findViewById(R.id.btnAbout).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        ImageView picture = about.findViewById(R.id.imgRule);
        assertColour("#00ACC1", picture.getDrawable());
        // Tapping the about picture closes the popup.
        picture.performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void contactOffersMailAndThePage() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnContact).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        // The mail option closes the dialog and starts a chooser wrapping an ACTION_SEND with one
        // address and a fixed subject.
        contact.findViewById(R.id.imageMail).performClick();
        assertFalse(contact.isShowing());
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "help@games.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("MMQ - Support and Questions", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.btnContact).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The other option closes the dialog and starts an ACTION_VIEW of a web page.
        again.findViewById(R.id.imageFb).performClick();
        assertFalse(again.isShowing());
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://social.example/page", page.getDataString());
    }

    @Test
    public void helpOpensTheGuide() {
        // The help button starts HelpActivity.
        open().findViewById(R.id.imghelp).performClick();
        assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());
    }
}

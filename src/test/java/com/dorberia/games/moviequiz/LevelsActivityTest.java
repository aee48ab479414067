/*
 * Tests LevelsActivity, the rounds screen. It covers how each round's cell looks for the stored
 * answers and which taps start a game. It also checks the rule popup on long press, the guide on
 * first visit, the rate dialog and the title bar buttons. Most tests set "guide" true so the
 * first-visit guide is not started and does not take the next started activity.
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LevelsActivityTest extends AppTest {
    /**
     * One hour in milliseconds, used to place date_firstlaunch relative to now.
     */
    private static final long HOUR = 60L * 60L * 1000L;

    private static LevelsActivity open() {
        return Robolectric.setupActivity(LevelsActivity.class);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a fresh cell from the adapter, reflecting the stored state at call time.
     */
    private static View round(LevelsActivity levels, int position) {
        GridView grid = levels.findViewById(R.id.gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void assertState(String colour, View round) {
        assertColour(colour, ((ImageView) round.findViewById(R.id.level_item_image)).getDrawable());
    }

    /**
     * The first child is the rule text for a locked round, or an image.
     */
    private static View progress(View round) {
        return ((ViewGroup) round.findViewById(R.id.progresscontainer)).getChildAt(0);
    }

    @Test
    public void roundsShowTheirStatesAndTapsOpenOnlyOpenRounds() {
        prefs().edit().putBoolean("guide", true).commit();
        LevelsActivity levels = open();
        assertEquals("(0 movies guessed)", ((TextView) levels.findViewById(R.id.txtanswerscount)).getText().toString());

        View classics = round(levels, 0);
        assertTrue(((ImageView) classics.findViewById(R.id.level_item_header)).getDrawable() != null);
        assertState("#2E7D32", classics);
        // Classics shows one progress child per quiz: four.
        assertEquals(4, ((ViewGroup) classics.findViewById(R.id.progresscontainer)).getChildCount());
        assertState("#C62828", round(levels, 1));
        // A locked round shows its rule text, spaces included.
        assertEquals(" Guess 3 movies ", ((TextView) progress(round(levels, 1))).getText().toString());
        assertEquals("Guess 6 movies in the first two rounds", ((TextView) progress(round(levels, 2))).getText().toString());
        assertState("#C62828", round(levels, 3));
        // The fourth round shows an image instead of rule text.
        assertTrue(progress(round(levels, 3)) instanceof ImageView);

        GridView grid = levels.findViewById(R.id.gridview);
        // Taps on locked rounds 1 to 3 start nothing.
        for (int locked = 1; locked < 4; locked++)
            grid.performItemClick(null, locked, locked);
        assertNull(started());
        grid.performItemClick(null, 0, 0);
        // An open round starts GameHostActivity with the extras that GameHostActivityTest.open
        // copies.
        Intent game = started();
        assertEquals(GameHostActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("classics", game.getStringExtra("levelname"));
        assertEquals("rounds/classics.xml", game.getStringExtra("file"));
    }

    @Test
    public void storedAnswersUnlockRoundsByTheRules() {
        // Eight answers: all four of classics and two each elsewhere, which opens every round and
        // turns full classics amber.
        prefs().edit().putBoolean("guide", true).putString("classics", "|Casablanca|Psycho|Vertigo|Jaws")
                .putString("blockbusters", "|Titanic|Gladiator").putString("animation", "|Up|Shrek").commit();
        LevelsActivity levels = open();
        assertEquals("(8 movies guessed)", ((TextView) levels.findViewById(R.id.txtanswerscount)).getText().toString());
        assertState("#FFC107", round(levels, 0));
        for (int position = 1; position < 4; position++) {
            assertState("#2E7D32", round(levels, position));
            ((GridView) levels.findViewById(R.id.gridview)).performItemClick(null, position, position);
            assertEquals(GameHostActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void longPressShowsTheRule() {
        prefs().edit().putBoolean("guide", true).commit();
        GridView grid = open().findViewById(R.id.gridview);
        // A long press on an open round shows no dialog; on a locked round it shows the rule's
        // quote.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        assertEquals("Find 3 movies to unlock!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textQuote)).getText().toString());
    }

    @Test
    public void firstVisitOpensTheGuideOnce() {
        open();
        assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());
        // The second open starts nothing, so the first open stored the guide flag.
        open();
        assertNull(started());
    }

    @Test
    public void rateIsAskedFromTheThirdVisitTwoDaysOn() {
        long now = System.currentTimeMillis();
        // First launch 47 hours back, count 4.
        prefs().edit().putBoolean("guide", true).putLong("date_firstlaunch", now - 47 * HOUR).putLong("launch_count", 4).commit();
        open();
        offline();
        open();
        // After these opens the count is 5 and no dialog shows: under 48 hours, even with the
        // count past three visits.
        assertEquals(5, prefs().getLong("launch_count", 0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rateButtonsLaterRateItAndNever() {
        long now = System.currentTimeMillis();
        // At 49 hours with count 1, the first open shows nothing and the second shows the dialog.
        prefs().edit().putBoolean("guide", true).putLong("date_firstlaunch", now - 49 * HOUR).putLong("launch_count", 1).commit();
        open();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        open();
        // After Later, the next open shows no dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRateLater).performClick();
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Moving last_asked 9 hours back makes the next open ask again.
        prefs().edit().putLong("last_asked", now - 9 * HOUR).commit();
        LevelsActivity levels = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRateit).performClick();
        // Rate it starts an activity whose data is the market details URI for this package.
        assertEquals("market://details?id=com.dorberia.games.moviequiz", shadowOf(levels).getNextStartedActivity().getData().toString());
        open();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // Rate it stopped further dialogs; clearing dontshowagain brings one back, so Rate it set
        // that flag.
        prefs().edit().putBoolean("dontshowagain", false).commit();
        open();
        Dialog third = ShadowDialog.getLatestDialog();
        // Never dismisses the dialog and the next open shows no new one.
        third.findViewById(R.id.buttonRateNever).performClick();
        assertFalse(third.isShowing());
        open();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void titleBarGoesBackOrToSettings() {
        prefs().edit().putBoolean("guide", true).commit();
        LevelsActivity levels = open();
        levels.findViewById(R.id.imageSettings).performClick();
        // Settings is started for a result, which GameHostActivity and this screen act on.
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(levels).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Back finishes with RESULT_OK and returnkey false.
        levels.findViewById(R.id.imageBack).performClick();
        assertTrue(levels.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(levels).getResultCode());
        assertFalse(shadowOf(levels).getResultIntent().getBooleanExtra("returnkey", true));
    }
}

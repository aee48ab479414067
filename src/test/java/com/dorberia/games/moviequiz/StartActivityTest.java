/*
 * Drives StartActivity under Robolectric against WebStandIn, a local HTTP server whose version
 * request answers with the version string a test passes in. The helper start() launches the
 * activity, waits for its checkUpdate thread and drains the main looper, so each test sees the
 * outcome of the version check before asserting. The tests cover the version label, the screens
 * the two buttons open, the store prompt when 2.01 is served, and no prompt for the same version,
 * for a second start in one test, or after offline().
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorberia.games.moviequiz.core.Repository;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.WebStandIn;

public class StartActivityTest extends AppTest {
    private WebStandIn web;

    @After
    public void stopWeb() {
        // Stays null if a test fails before its first start().
        if (web != null)
            web.stop();
    }

    /** Starts the game with the version server offering version; returns once its check is done. */
    private StartActivity start(String version) throws Exception {
        web = WebStandIn.start(version);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ((Thread) ReflectionHelpers.getField(start, "checkUpdate")).join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void startShowsVersionAndOpensGameAndSettings() throws Exception {
        StartActivity start = start("2.01");
        // The label shows 1.97, older than the 2.01 served here.
        assertEquals("v.1.97", ((TextView) start.findViewById(R.id.txtversion)).getText().toString());

        start.findViewById(R.id.imageButton1).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), play.getComponent().getClassName());
        // Repository now holds the four levels that levels.xml holds.
        assertEquals(4, Repository.getLevels().size());

        start.findViewById(R.id.imageButton2).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersTheStore() throws Exception {
        StartActivity start = start("2.01");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.dorberia.games.moviequiz",
                await(() -> shadowOf(start).getNextStartedActivity()).getData().toString());
    }

    @Test
    public void sameVersionAsksNothingAndNoOneAsksTwiceADay() throws Exception {
        // 1.97 equals the installed version, so no dialog appears.
        start("1.97");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Frees port 80 for the second start.
        web.stop();

        start("2.01");
        // 2.01 is served this time, yet no dialog is expected because a check has already run in
        // this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineAsksNothing() throws Exception {
        offline();
        start("2.01");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Tests the plot hint. WebStandIn starts before each test and stops after it. plot() opens a quiz,
 * taps the hint and waits with AppTest.await until a dialog appears, because the answer arrives
 * from a background thread. It checks the "Plot" header and returns the dialog's text.
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.WebStandIn;

public class PlotHintTest extends AppTest {
    private WebStandIn web;

    @Before
    public void startWeb() throws Exception {
        web = WebStandIn.start("1.97");
    }

    @After
    public void stopWeb() {
        web.stop();
    }

    private static String plot(String round, int quiz) throws Exception {
        GameHostActivity game = GameHostActivityTest.play(round, quiz);
        game.findViewById(R.id.imageHint).performClick();
        // await tries 250 times at 20 ms, about five seconds. On timeout it returns null and the
        // next line fails.
        Dialog popup = await(ShadowDialog::getLatestDialog);
        assertEquals("Plot", ((TextView) popup.findViewById(R.id.textheader)).getText().toString());
        return ((TextView) popup.findViewById(R.id.textQuote)).getText().toString();
    }

    @Test
    public void hintShowsThePlotLookedUpByTitle() throws Exception {
        // Jaws, quiz 3 of classics.
        assertEquals("A great white shark attacks swimmers at a summer beach town, and the police chief sets out to hunt it.",
                plot("classics", 3));
    }

    @Test
    public void hintShowsThePlotOfTheQuizUrl() throws Exception {
        // Quiz 2 of the animation round.
        assertEquals("A grumpy ogre sets out to rescue a princess so that he can get his swamp back from a lord.",
                plot("animation", 2));
    }

    @Test
    public void hintOfflineShowsTheNoNetworkPopup() {
        GameHostActivity game = GameHostActivityTest.play("classics", 3);
        // Going offline after the page loads makes the hint show the orange no-network popup at
        // once, with no waiting.
        offline();
        game.findViewById(R.id.imageHint).performClick();
        assertColour("#FB8C00", GameHostActivityTest.popup().getDrawable());
    }
}

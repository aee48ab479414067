/*
 * Tests HelpActivity, a guide paged by a next label. Six taps show six guide pictures in order.
 * After that the label reads "Play!", skip is hidden and one more tap finishes the activity; skip
 * finishes it at once.
 */
package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpActivityTest extends AppTest {

    @Test
    public void nextStepsThroughSixImagesThenPlayCloses() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        TextView next = help.findViewById(R.id.txtnext);
        // The placeholder colours of the six guide pictures, in page order.
        String[] guide = { "#3949AB", "#00897B", "#8E24AA", "#F4511E", "#6D4C41", "#039BE5" };
        for (int step = 0; step < 6; step++) {
            next.performClick();
            assertColour(guide[step], ((ImageView) help.findViewById(R.id.imgGuide)).getDrawable());
        }
        assertEquals("Play!", next.getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.txtskip).getVisibility());
        assertFalse(help.isFinishing());
        // Only the tap after the last picture finishes the activity.
        next.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void skipCloses() {
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        help.findViewById(R.id.txtskip).performClick();
        assertTrue(help.isFinishing());
    }
}

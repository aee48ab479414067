/*
 * Checks NetService.queryRESTurl and the keys VersionChecker and PlotLoader read, once with
 * WebStandIn serving version 2.01 and once with nothing listening.
 */
package com.dorberia.games.moviequiz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class NetServiceTest {

    @Test
    public void bodyComesBackLineByLineAndTheKeysAreRead() throws Exception {
        WebStandIn web = WebStandIn.start("2.01");
        try {
            // The body comes back with a newline after each line read, hence the trailing \n.
            assertEquals("{\"app\":\"2.01\"}\n", NetService.queryRESTurl("http://www.quizhost.example/appcode/app.htm"));
            assertEquals("2.01", VersionChecker.getLastVersion());
            assertNull(PlotLoader.getPlot("No Such Movie", false));
        } finally {
            web.stop();
        }
    }

    @Test
    public void unreachableServerGivesAnErrorWordAndNoKey() {
        // With no server, the call returns the text "i.o" instead of throwing, and both readers
        // give null.
        assertEquals("i.o", NetService.queryRESTurl("http://www.quizhost.example/appcode/app.htm"));
        assertNull(VersionChecker.getLastVersion());
        assertNull(PlotLoader.getPlot("Jaws", false));
    }
}

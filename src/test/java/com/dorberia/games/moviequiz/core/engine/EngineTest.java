/*
 * Checks how Engine.getRoundState rates the "legends" round as unlocked, locked or hidden from one
 * Rule and the answers stored for classics and blockbusters. Each case commits the pipe-joined
 * answers, re-reads them with GameState.init and installs one rule with Engine.setRules before
 * asking. The cases show the order: first the answers in all rounds are checked against the rule's
 * total; if that falls short, the comma-separated dependon rounds are summed against
 * countprevious; if that falls short too, a visible rule leaves the round locked and an invisible
 * one hidden.
 */
package com.dorberia.games.moviequiz.core.engine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SettingsManager;
import com.dorberia.games.moviequiz.core.engine.Engine.RoundState;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private Activity activity;

    @Before
    public void shippedLevels() {
        // Repository's level list is static and shared across tests, so it is cleared before
        // Engine.Start.
        activity = Robolectric.buildActivity(Activity.class).get();
        Repository.getLevels().clear();
        Engine.Start(activity);
    }

    /** The state of "legends" under one rule, with answers stored for classics and blockbusters. */
    private RoundState legends(String classics, String blockbusters, Rule rule) {
        activity.getSharedPreferences(SettingsManager.KEYS.FILES, 0).edit()
                .putString("classics", classics).putString("blockbusters", blockbusters).commit();
        // Re-reads the answers just committed, so the previous case's answers do not stay in
        // effect.
        GameState.init(activity);
        Engine.setRules(new ArrayList<Rule>(Arrays.asList(rule)));
        return Engine.getRoundState("legends");
    }

    private static Rule rule(String dependon, int countprevious, int total, boolean visible) {
        // Only the unlock fields vary; the name, image and empty quote are fixed.
        return new Rule("legends", dependon, countprevious, total, visible, "unlock_legends.png", "");
    }

    @Test
    public void totalReachedOrNot() {
        // Total 3: two answers fall short, so visibility alone decides locked or hidden; three
        // answers unlock even an invisible rule.
        assertEquals(RoundState.locked, legends("|Jaws", "|Titanic", rule("", 0, 3, true)));
        assertEquals(RoundState.hidden, legends("|Jaws", "|Titanic", rule("", 0, 3, false)));
        assertEquals(RoundState.unlocked, legends("|Jaws|Up", "|Titanic", rule("", 0, 3, false)));
    }

    @Test
    public void totalNotReachedFallsBackOnDependon() {
        // Total 10 is not reached, so dependon decides: classics has 2, meeting countprevious 2;
        // with "classics,,blockbusters", 1 + 1 = 2 unlocks, while 1 + 0 hides the invisible rule.
        assertEquals(RoundState.unlocked, legends("|Jaws|Psycho", "", rule("classics", 2, 10, false)));
        assertEquals(RoundState.locked, legends("|Jaws", "", rule("classics", 2, 10, true)));
        assertEquals(RoundState.unlocked, legends("|Jaws", "|Titanic", rule("classics,,blockbusters", 2, 10, false)));
        assertEquals(RoundState.hidden, legends("|Jaws", "", rule("classics,,blockbusters", 2, 10, false)));
    }

    @Test
    public void oneDependonAgainstCountPrevious() {
        // Only the named round counts: classics with 1 stays locked though blockbusters has 2.
        assertEquals(RoundState.unlocked, legends("|Jaws|Psycho", "|Titanic", rule("classics", 2, -1, true)));
        assertEquals(RoundState.locked, legends("|Jaws", "|Titanic|Alien", rule("classics", 2, -1, true)));
        assertEquals(RoundState.hidden, legends("|Jaws", "|Titanic|Alien", rule("classics", 2, -1, false)));
    }

    @Test
    public void commaListSumsItsRoundsAndSkipsEmptyEntries() {
        // Leading, trailing and doubled commas are skipped; 2 + 1 = 3 reaches countprevious 3,
        // while 1 + 1 does not.
        assertEquals(RoundState.unlocked, legends("|Jaws|Psycho", "|Titanic", rule(",classics,,blockbusters,", 3, -1, false)));
        assertEquals(RoundState.hidden, legends("|Jaws", "|Titanic", rule(",classics,,blockbusters,", 3, -1, false)));
        assertEquals(RoundState.locked, legends("|Jaws", "|Titanic", rule(",classics,,blockbusters,", 3, -1, true)));
    }

    @Test
    public void ruleWithNeitherStaysShutAndNoRuleIsOpen() {
        // With no total and no dependon, three answers still leave legends shut; classics, which
        // has no rule in the installed list, is unlocked.
        assertEquals(RoundState.locked, legends("|Jaws|Psycho", "|Titanic", rule("", 0, -1, true)));
        assertEquals(RoundState.hidden, legends("|Jaws|Psycho", "|Titanic", rule("", 0, -1, false)));
        assertEquals(RoundState.unlocked, Engine.getRoundState("classics"));
    }
}

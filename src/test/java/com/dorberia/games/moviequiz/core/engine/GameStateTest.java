/*
 * Checks GameState's stored progress: the guide flag, the number of hint solves left, and how
 * answers are saved. Each case starts from the shipped levels loaded by Engine.Start and uses the
 * same FILES preferences the game uses, calling GameState.init to load them.
 */
package com.dorberia.games.moviequiz.core.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SettingsManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void shippedLevels() {
        activity = Robolectric.buildActivity(Activity.class).get();
        prefs = activity.getSharedPreferences(SettingsManager.KEYS.FILES, 0);
        Repository.getLevels().clear();
        Engine.Start(activity);
    }

    @Test
    public void guideIsShownOnce() {
        // The first call answers not yet shown and records it, so the second answers shown.
        assertFalse(GameState.isGuideShown(activity));
        assertTrue(GameState.isGuideShown(activity));
    }

    @Test
    public void fiveSolvesPlusOneForEveryTenAnswers() {
        // 23 answers and 3 solves already used: 5 + 23 / 10 = 7 allowed, so 4 remain.
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 23; i++)
            answers.append("|movie").append(i);
        prefs.edit().putString("classics", answers.toString()).putInt(SettingsManager.KEYS.SOLVES, 3).commit();
        GameState.init(activity);
        assertEquals(4, GameState.getSolvesCount(activity));
        for (int i = 0; i < 4; i++)
            assertTrue(GameState.requestSolve(activity));
        // The fifth request is refused once the used count has reached 7.
        assertFalse(GameState.requestSolve(activity));
        assertEquals(7, prefs.getInt(SettingsManager.KEYS.SOLVES, 0));
        assertEquals(0, GameState.getSolvesCount(activity));
    }

    @Test
    public void addAnswerStoresPipeJoinedTitles() {
        GameState.init(activity);
        GameState.addAnswer(activity, "Jaws", "classics");
        GameState.addAnswer(activity, "The Matrix", "blockbusters");
        GameState.addAnswer(activity, "Psycho", "classics");
        // Each title is appended to its round's string after a "|", and the count spans all
        // rounds.
        assertEquals("|Jaws|Psycho", prefs.getString("classics", null));
        assertEquals(3, GameState.getAnswersCount());

        // After re-reading, the stored string splits back into its titles in order, and the count
        // is unchanged.
        GameState.init(activity);
        assertEquals("[Jaws, Psycho]", GameState.getAnswered("classics").toString());
        assertEquals(3, GameState.getAnswersCount());

        // With no total rule, nothing counts the total before an answer is added.
        Engine.setRules(new ArrayList<Rule>());
        GameState.init(activity);
        GameState.addAnswer(activity, "Vertigo", "classics");
        // The count still comes to 4, the three stored titles plus Vertigo.
        assertEquals(4, GameState.getAnswersCount());
    }
}

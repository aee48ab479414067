/*
 * Checks that SettingsManager.Reset clears a round's solved titles: one title stored as "|Jaws"
 * under the FILES preferences counts as 1, and after the reset the count is 0.
 */
package com.dorberia.games.moviequiz.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void resetForgetsTheSolvedLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.getSharedPreferences(SettingsManager.KEYS.FILES, 0).edit().putString("classics", "|Jaws").commit();
        assertEquals(1, SettingsManager.countOfSolved(activity, "classics"));

        SettingsManager.Reset(activity);
        assertEquals(0, SettingsManager.countOfSolved(activity, "classics"));
    }
}

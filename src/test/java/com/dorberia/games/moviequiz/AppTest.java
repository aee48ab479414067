package com.dorberia.games.moviequiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SettingsManager;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * What every app test starts from: a first start of the game, with sound playable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** Sounds started since the test began. */
    static int sounds;

    @Before
    public void firstStart() {
        // The repository is static; emptied, the next activity loads levels, rules and state anew.
        Repository.getLevels().clear();
        sounds = 0;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SettingsManager.KEYS.FILES, 0);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToShow)).getText().toString();
    }

    /** Asserts that a placeholder picture is of the given colour (JPEG may shift it a little). */
    static void assertColour(String expected, Drawable d) {
        int want = Color.parseColor(expected), got = ((BitmapDrawable) d).getBitmap().getPixel(2, 2);
        assertEquals(Color.red(want), Color.red(got), 6);
        assertEquals(Color.green(want), Color.green(got), 6);
        assertEquals(Color.blue(want), Color.blue(got), 6);
    }

    /** Runs the main thread until what a background thread posted there gives a value. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null)
                return v;
            Thread.sleep(20);
        }
        return null;
    }
}

/*
 * Launch screen with play and settings buttons, a version label and an animated entrance. When the
 * network is up and GameState reports an update check is due, onCreate starts a background thread.
 * That thread fetches the latest version number, and if it is higher than the running one, it
 * posts a runnable through a main-thread Handler that shows an update dialog. The play button
 * makes sure the level repository is filled before opening the levels list. mhandler must be
 * assigned before checkUpdate runs, which updateApp does just before starting the thread.
 */
package com.dorberia.games.moviequiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorberia.games.moviequiz.core.Messages;
import com.dorberia.games.moviequiz.core.NetService;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SoundManager;
import com.dorberia.games.moviequiz.core.VersionChecker;
import com.dorberia.games.moviequiz.core.engine.Engine;
import com.dorberia.games.moviequiz.core.engine.GameState;

public class StartActivity extends Activity implements View.OnClickListener {
    /**
     * Both animations are loaded once in onCreate and replayed in onStart.
     */
    Animation animFadein;
    Animation animScale;
    protected ImageButton btnPlay;
    protected ImageButton btnSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.btnPlay = (ImageButton) findViewById(R.id.imageButton1);
        this.btnPlay.setOnClickListener(this);

        this.btnSettings = (ImageButton) findViewById(R.id.imageButton2);
        this.btnSettings.setOnClickListener(this);

        this.animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_start);
        this.animScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.logo_zoom_out);
        ((TextView) findViewById(R.id.txtversion)).setText("v." + Messages.MmqVersion.Current);

        updateApp();
    }

    private void updateApp() {
        try {

            if (NetService.isNetworkAvailable(getApplicationContext())) {
                if (GameState.updateAvailable(this)) {
                    // Created here on the thread running onCreate, so runnables posted from
                    // checkUpdate execute on the UI thread where dialogs may be shown.
                    mhandler = new Handler();
                    checkUpdate.start();
                }
            }
        } catch (Exception error) {
            // The empty-string fallback keeps a null exception message from being passed to Log.e.
            if (error != null)
                Log.e("update-fail", error.getMessage() == null ? "" : error.getMessage());
        }
    }


    // When exiting app:
    @Override
    public void onBackPressed() {
        finish();
        // After finish, System.exit ends the whole process, not just this screen.
        System.exit(0);
    }

    @Override
    protected void onStart() {
        // Starting the animations in onStart replays the entrance each time the screen becomes
        // visible again, such as when returning from settings.
        findViewById(R.id.imgQuiz1).startAnimation(animScale);
        findViewById(R.id.relstartpanel).startAnimation(animFadein);
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        new SoundManager(this, R.raw.button).Play();
        switch (v.getId()) {
            case R.id.imageButton2:
                Intent i = new Intent(getBaseContext(), SettingsActivity.class);
                startActivity(i);
                break;

            // Any clicked view other than the settings button falls through to starting the game;
            // only the two buttons are registered here.
            default:
                startGame();
                break;
        }
    }

    private void startGame() {
        try {
            // Engine.Start and GameState.init run only while the repository holds no levels, so
            // later visits reuse the loaded data. A failure is printed, and the levels screen is
            // opened anyway.
            if (Repository.getLevels().size() == 0) {
                Engine.Start(this);
                GameState.init(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getApplicationContext(), LevelsActivity.class);
        startActivity(intent);
    }


    Handler mhandler;
    /**
     * Background check: both versions are parsed as doubles, so a latest of "1.5" against a
     * current "1.4" posts the dialog. Equal or lower values, network errors and parse errors all
     * end silently with no dialog.
     */
    private Thread checkUpdate = new Thread() {

        public void run() {
            try {
                String latestversion = VersionChecker.getLastVersion();

                double latest = Double.parseDouble(latestversion);
                double current = Double.parseDouble(Messages.MmqVersion.Current);

                if (latest > current) {
                    mhandler.post(showUpdate);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Runs on the main thread through mhandler; yes opens the store page from Messages, and no
     * only closes the dialog.
     */
    private Runnable showUpdate = new Runnable() {
        public void run() {
            // A screen closed or rotated while the check ran shows no dialog.
            if (isFinishing() || isDestroyed())
                return;
            new AlertDialog.Builder(StartActivity.this)
                    .setIcon(R.drawable.launcher_icon)
                    .setTitle("Update Available")
                    .setMessage("An update is available!\nOpen Play Store and see the details?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(Messages.MmqVersion.StoreUrl));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // Left empty because the dialog closes itself when a button is pressed.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .show();
        }
    };

}

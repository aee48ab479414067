/*
 * Shared base for the game's screens. On creation it installs an MMQException as the default
 * uncaught-exception handler and, when the Repository holds no levels, starts the Engine and
 * initializes GameState. Subclasses call addTitleBar after setContentView to insert a title bar
 * whose back and settings buttons share one click listener. Back, from the button or the hardware
 * key, goes through OnBack, which returns the isreset flag to the caller as a result extra. A true
 * flag coming back from a started activity also closes a GameHostActivity.
 */
package com.dorberia.games.moviequiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.MMQException;
import com.dorberia.games.moviequiz.core.Messages;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SoundManager;
import com.dorberia.games.moviequiz.core.engine.Engine;
import com.dorberia.games.moviequiz.core.engine.GameState;

import java.util.ArrayList;

public class BaseMMQActivity extends Activity {
    Activity current = this;
    /**
     * Set only through setStateReseted; OnBack passes it to the calling activity so a parent
     * screen can react to a reset.
     */
    Boolean isreset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new MMQException(this));
        checkData();
    }

    protected void setStateReseted() {
        isreset = true;
    }

    void checkData() {
        ArrayList<Level> data = Repository.getLevels();
        // An empty level list is treated as data not yet loaded, so Engine.Start runs and then
        // GameState.init.
        if (data.size() == 0) {
            Engine.Start(this);
            GameState.init(this);
        }
    }

    protected void showSettings(Boolean bool) {
        // Needs the title bar to be in the layout already, since imageSettings lives in
        // mmq_title_bar.
        View v = findViewById(R.id.imageSettings);
        v.setVisibility(bool ? View.VISIBLE : View.GONE);
    }

    /**
     * Call it after setContentView, since it looks up the container with this id and the title
     * bar buttons in the inflated layout.
     */
    protected void addTitleBar(int id) {
        ViewGroup parent = (ViewGroup) findViewById(id);
        // Inflated with attachToRoot false so it can be added at index 0, above the container's
        // existing children.
        View v = getLayoutInflater().inflate(R.layout.mmq_title_bar, parent, false);
        parent.addView(v, 0);
        findViewById(R.id.imageBack).setOnClickListener(clickhandler);
        findViewById(R.id.imageSettings).setOnClickListener(clickhandler);
    }

    View.OnClickListener clickhandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.imageBack:
                    new SoundManager(current, R.raw.button).Play();
                    OnBack();
                    break;
                case R.id.imageSettings:
                    new SoundManager(current, R.raw.button).Play();
                    intent = new Intent(getBaseContext(), SettingsActivity.class);
                    // Request code 1 is not checked in onActivityResult, which only reads the
                    // returned boolean.
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    };
    protected void OnBack(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra(Messages.IntentMessages.ReturnKey, isreset);
        setResult(Activity.RESULT_OK, returnIntent);
        current.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch ( keyCode )
        {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so the default back handling does not run and
                // OnBack alone finishes with a result.
                OnBack();

                return true;
            default:
                return super.onKeyDown ( keyCode, event );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null) {
            Bundle extras = data.getExtras();
            // Only a true flag closes this screen, and only when it is the game host; other
            // screens stay open.
            if (extras.getBoolean(Messages.IntentMessages.ReturnKey)
                    && current instanceof GameHostActivity)
                current.finish();
        }
    }
}

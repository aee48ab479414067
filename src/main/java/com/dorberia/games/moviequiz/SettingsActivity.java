/*
 * Settings screen that toggles game sound, resets saved progress after a confirmation, shows the
 * About popup, opens a contact dialog with mail and social-page options, and launches the help
 * screen. Every tap, including the two icons inside the contact dialog, goes through the single
 * onClick, which plays a button sound and then switches on the view id. The sound flag is read
 * from GameState when the screen is created and is then kept in step with SettingsManager and the
 * sound button's image. The contact dialog's ids only arrive after showContact has built and
 * stored that dialog.
 */
package com.dorberia.games.moviequiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorberia.games.moviequiz.core.SettingsManager;
import com.dorberia.games.moviequiz.core.SoundManager;
import com.dorberia.games.moviequiz.core.UiHelper;
import com.dorberia.games.moviequiz.core.engine.GameState;

public class SettingsActivity extends BaseMMQActivity implements View.OnClickListener {
    /**
     * Cached sound setting that decides which sound icon is shown; a toggle flips it and a
     * confirmed reset forces it back to true.
     */
    Boolean soundEnabled;
    /**
     * Contact dialog stored by showContact so that onClick can dismiss it before acting on its
     * mail or social icon.
     */
    Dialog contactd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmq_settings);
        super.addTitleBar(R.id.rootcontainer);
        super.showSettings(false);
        findViewById(R.id.btnSound).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);
        findViewById(R.id.btnContact).setOnClickListener(this);
        findViewById(R.id.imgQuiz2).setOnClickListener(this);
        findViewById(R.id.imghelp).setOnClickListener(this);

        // Reading the saved value here makes the button image match the stored setting before the
        // user taps anything.
        soundEnabled = GameState.isSoundEnabled(this);
        setSoundCaption(soundEnabled);
    }

    /**
     * Picks the on image unless the flag is off, e.g. enabled false swaps in btnsoundoff.
     */
    private void setSoundCaption(Boolean enabled) {
        int resid = R.drawable.btnsoundon;
        if (!enabled) resid = R.drawable.btnsoundoff;

        ((ImageView) findViewById(R.id.btnSound)).setImageResource(resid);
    }

    /**
     * Returns true without adding items, so no menu entries appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The click sound plays before the switch, so every handled id makes a sound, including
        // the contact dialog icons.
        new SoundManager(current, R.raw.button).Play();

        switch (v.getId()) {
            case R.id.imgQuiz2:
                Reset();
                break;
            // The mail and social ids belong to the contact dialog's layout, not to this screen,
            // and reach here only because showContact registers this activity on them.
            case R.id.imageMail:
                contactd.dismiss();
                sendEmail();
                break;
            case R.id.imageFb:
                contactd.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://social.example/page"));
                startActivity(intent);
                break;
            case R.id.btnSound:
                // The new value is saved first and then shown, so the stored setting and the icon
                // change together.
                soundEnabled = !soundEnabled;
                SettingsManager.setSound(this, soundEnabled);
                setSoundCaption(soundEnabled);
                break;
            case R.id.btnContact:
                showContact();
                break;
            case R.id.btnAbout:
                UiHelper.showPopUpBig(this, "popups/About_pop.png");
                break;
            case R.id.imghelp:
                Intent i = new Intent(getApplicationContext(), HelpActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * Shows a yes/no popup; only the yes button clears state, and no just closes the dialog.
     */
    void Reset() {
        final Dialog d = new Dialog(this, R.style.mmqDialogTheme);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.mmq_popup_reset);

        d.findViewById(R.id.imgResetYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                GameState.Reset(current);
                setStateReseted();
                // After a reset, sound is forced back on and the cached flag and icon are updated
                // to match, so the screen doesn't keep showing an old off state.
                SettingsManager.setSound(current, true);
                soundEnabled = true;
                setSoundCaption(soundEnabled);
            }
        });

        d.findViewById(R.id.imgResetNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();
    }

    void sendEmail() {
        // The message/rfc822 type limits the chooser to apps that handle mail.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"help@games.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "MMQ - Support and Questions");

        try {
            startActivity(Intent.createChooser(i, "Send mail to monster hive..."));
        } catch (ActivityNotFoundException ex) {
            // Without a mail app, starting the chooser throws, and the user gets this toast
            // instead of a crash.
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    void showContact() {
        // A new dialog is built on each call, and the field is replaced with it, so onClick always
        // dismisses the one most recently shown.
        this.contactd = new Dialog(this, R.style.mmqDialogTheme);
        this.contactd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.contactd.setContentView(R.layout.mmq_contacts);

        this.contactd.findViewById(R.id.imageMail).setOnClickListener(this);
        this.contactd.findViewById(R.id.imageFb).setOnClickListener(this);

        this.contactd.show();
    }

    /**
     * Two-page help popup: the counter lives in the listener, so the first tap (count 0) switches
     * to the second image and the next tap (count 1) closes the dialog.
     */
    void showAbout() {
        final Dialog d = new Dialog(this, R.style.mmqDialogTheme);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.mmq_help_popup);
        final ImageView img = (ImageView) d.findViewById(R.id.imgHelp);

        d.findViewById(R.id.btnNextHelpImage).setOnClickListener(new View.OnClickListener() {
            int count = 0;

            @Override
            public void onClick(View v) {
                if (count == 0) {
                    img.setImageResource(R.drawable.helppop2);
                } else {
                    d.dismiss();
                }
                count++;
            }
        });

        d.show();
    }
}

/*
 * Game screen built on a ViewFlipper with two pages: child 0 shows the rounds and child 1 the
 * game. Both pages are drawn by a GameHostControler, which calls back through IControlNotify.
 * Picking a quiz slides to the game page. Back from the game page returns to the rounds page, and
 * back from the rounds page leaves through the base OnBack. The shown page index and the
 * controller state are saved and restored when the activity is recreated.
 */
package com.dorberia.games.moviequiz;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dorberia.games.moviequiz.core.Quiz;
import com.dorberia.games.moviequiz.ui.controlers.GameHostControler;
import com.dorberia.games.moviequiz.ui.controlers.IControlNotify;

public class GameHostActivity extends BaseMMQActivity implements
		IControlNotify {

	private ViewFlipper flipper = null;
	private GameHostControler controler = null;
	private Animation slide_in_left;
	private Animation slide_out_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game_host);
        super.addTitleBar(R.id.rootcontainer);

		controler = new GameHostControler(this);

		flipper = (ViewFlipper) findViewById(R.id.viewFlipper1);

		this.slide_in_left = AnimationUtils.loadAnimation(this,
				R.anim.game_slideleft);
		this.slide_out_left = AnimationUtils.loadAnimation(this,
				R.anim.game_slideleft_out);
		flipper.setInAnimation(slide_in_left);
		flipper.setOutAnimation(slide_out_left);
		// The screen always opens on the rounds page.
		controler.RenderRounds((ViewGroup) flipper.getChildAt(0));
	}

	@Override
	public void OnAction(int taskid) {
		// A task action is handled like a back press, so on the game page it returns to the
		// rounds.
		OnBack();
	}


	@Override
	public void OnAction(Quiz q, String path, Boolean answered) {

		// The game page is enabled and the rounds page disabled before drawing, so only the page
		// being shown takes input.
		flipper.getChildAt(1).setEnabled(true);
		flipper.getChildAt(0).setEnabled(false);

		controler.RenderGame((ViewGroup) flipper.getChildAt(1));

		flipper.showNext();
	}

	@Override
	protected void OnBack() {
		if (flipper.getDisplayedChild() == 1) {
			flipper.getChildAt(0).setEnabled(true);
			flipper.getChildAt(1).setEnabled(false);
			controler.RenderRounds((ViewGroup) flipper.getChildAt(0));
			flipper.setDisplayedChild(0);
		} else
			super.OnBack();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The key "viewid" must match the one read in onRestoreInstanceState.
		outState.putInt("viewid", flipper.getDisplayedChild());
		controler.Pause(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if(savedInstanceState != null) {
			// Controller state comes back before rendering, so the page is redrawn from the saved
			// state.
			controler.Resume(savedInstanceState);
			int index = savedInstanceState.getInt("viewid");
			if (index == 0)
				controler.RenderRounds((ViewGroup) flipper.getChildAt(0));
			else
				controler.RenderGame((ViewGroup) flipper.getChildAt(1));
			flipper.setDisplayedChild(index);
			super.onRestoreInstanceState(savedInstanceState);
		}
	}

}

/*
 * Level selection screen. It shows a grid of levels backed by a LevelsAdapter over
 * Repository.getLevels(), and that adapter also handles item clicks and long clicks. A text line
 * shows the count of guessed movies. On creation it builds the grid with a layout animation, opens
 * HelpActivity when GameState reports the guide unseen, and calls RateUtil for a rating request.
 * Each onStart refreshes the grid without animation and rewrites the count text.
 */
package com.dorberia.games.moviequiz;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberia.games.moviequiz.adapters.LevelsAdapter;
import com.dorberia.games.moviequiz.core.RateUtil;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.engine.GameState;

public class LevelsActivity extends BaseMMQActivity {
	GridView gridview;
	TextView txtanswers;
	LinearLayout root = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levels);
		gridview = (GridView) findViewById(R.id.gridview);
		txtanswers = (TextView) this.findViewById(R.id.txtanswerscount);
		// Called after setContentView, as the base addTitleBar requires.
		super.addTitleBar(R.id.rootcontainer);
		loadGrid(true);
		// Showing the help for the first time
		if (!GameState.isGuideShown(this)) {
			Intent intent = new Intent(getApplicationContext(),
					HelpActivity.class);
			startActivity(intent);
		}
		RateUtil.requestRate(this);
	};

	
	private void loadGrid(boolean useanimation) {
		if (useanimation) {
			LayoutAnimationController controller;
			controller = AnimationUtils.loadLayoutAnimation(
					getApplicationContext(), R.anim.round_layout);
			gridview.setLayoutAnimation(controller);
		}
		// An existing non-empty adapter is only notified, keeping its listeners; a new adapter is
		// made when none is set or it has no items.
		if (gridview.getAdapter() != null
				&& gridview.getAdapter().getCount() > 0) {

			((LevelsAdapter) gridview.getAdapter()).notifyDataSetChanged();

		} else {
			LevelsAdapter adapter = new LevelsAdapter(this, this,
					Repository.getLevels());
			gridview.setAdapter(adapter);
			gridview.setOnItemClickListener(adapter);
			gridview.setOnItemLongClickListener(adapter);
		}
	}

	@Override
	protected void onStart() {
		// onStart also runs when returning from the game or help screens, so the grid and count
		// are refreshed here and not only in onCreate.
		loadGrid(false);
		Typeface font = Typeface.createFromAsset(getAssets(), "Pacifico.ttf");
		txtanswers.setTypeface(font);
		// Plural rule: 0 gives "(0 movies guessed)", 1 gives "(1 movie guessed)", 3 gives "(3
		// movies guessed)".
		txtanswers.setText(new StringBuilder("(").append(GameState.getAnswersCount()).append(" movie")
				.append(GameState.getAnswersCount() > 1 || GameState.getAnswersCount() == 0 ? "s"
						: "").append(" guessed)").toString());
		super.onStart();
	}

}

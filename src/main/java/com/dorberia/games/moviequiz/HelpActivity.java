/*
 * Step-through guide. Each tap on next shows the next of six guide images and animates the button.
 * After the last image, skip is hidden and next turns into "Play!", which closes the screen on its
 * next tap. count tracks how many images have been shown. Skip closes the guide at any time, and
 * tapping the panel closes it once all images are shown.
 */
package com.dorberia.games.moviequiz;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorberia.games.moviequiz.core.SoundManager;

public class HelpActivity extends Activity implements View.OnClickListener {
	
	TextView txtnext;
	TextView txtskip;
	/**
	 * Ranges from 0 to 6 and indexes images before it is incremented, so it is read only while
	 * below 6.
	 */
	private int count = 0;
	private int[] images = { 
			R.drawable.gameguide02, R.drawable.gameguide03, R.drawable.gameguide04, R.drawable.gameguide05,R.drawable.gameguide06,R.drawable.gameguide07
			};
	Animation imganim = null;
	Animation btnanim = null;
	Animation agentanim = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		findViewById(R.id.txtnext).setOnClickListener(this);
		findViewById(R.id.txtskip).setOnClickListener(this);
		findViewById(R.id.helppanel).setOnClickListener(this);
		
		imganim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.popup_fadein);
		btnanim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.button_scale);
		
		// The agent image is optional in the layout and is animated only when present.
		if (findViewById(R.id.imgAgent) != null)
		{
			agentanim = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.help_img_scale);
			findViewById(R.id.imgAgent).startAnimation(agentanim);
		}
		txtnext=(TextView)findViewById(R.id.txtnext);
		txtskip=(TextView)findViewById(R.id.txtskip);
		
		
	}
	
	@Override
	protected void onStart() {
		findViewById(R.id.imgGuide).startAnimation(imganim);
		Typeface font = Typeface.createFromAsset(getAssets(), "Pacifico.ttf");
		txtnext.setTypeface(font);
		txtskip.setTypeface(font);
		super.onStart();
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		new SoundManager(this, R.raw.button).Play();
		switch (v.getId()) {
		case R.id.txtnext:
			// count above 5 means all six images have been shown, so this tap on Play! ends the
			// guide.
			if (count>5){
				finish();
				return;
			}
			ImageView img = (ImageView)findViewById(R.id.imgGuide);
			img.setImageResource(images[count]);
			count += 1;
			findViewById(R.id.imgGuide).startAnimation(imganim);
			// With count 5, images[5] is shown and count becomes 6, so the button becomes Play!
			// with its own animation instead of btnanim.
			if (count > 5)
			{
			txtskip.setVisibility(View.GONE);
			txtnext.setText("Play!");
			Animation playanim = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.help_play_center);
			txtnext.startAnimation(playanim );
			return;
			}
			txtnext.startAnimation(btnanim);
			break;
		case R.id.txtskip:
			this.finish();
			break;
			// When the guide is not finished, this falls through to default, which does nothing.
			case R.id.helppanel:
				if (count>5)
					finish();
		    default:
		    break;
		}
	}

}

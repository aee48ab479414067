/*
 * Builds the text shown for a locked round from its Rule and inserts it into a given layout.
 */
package com.dorberia.games.moviequiz.ui.components;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.core.engine.Rule;

public class MmqLockedMessage
{
	private int total;

	Activity activity=null;

	public MmqLockedMessage(Activity context)
	{   
		activity=context;
	}

	public void Render(ViewGroup layout, Rule rule)
	{
	total=rule.getTotal();
	String msg=" Guess " + total + " movies ";

	// A total of -1 means no overall count, so the rule's quote replaces the count message.
	// Otherwise, total 30 gives " Guess 30 movies ".
	if(total==-1)
	   msg=rule.getQuote();

    // The larger, bold, centred style applies only when the display is wider than 599 pixels.
    int width = activity.getWindowManager().getDefaultDisplay().getWidth();

	TextView tv=new TextView(activity);
    tv.setTextAppearance(activity.getApplicationContext(), R.style.RoundText);

	if(width>599)
	{
	   tv.setTextSize(18.0f);
       LinearLayout.LayoutParams ll=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	   ll.gravity=Gravity.CENTER;
	   tv.setLayoutParams(ll);
       tv.setTypeface(null,Typeface.BOLD);
	}
	
	tv.setText(msg);
	// Index 0 puts the message before any existing children.
	layout.addView(tv, 0);
	}
}

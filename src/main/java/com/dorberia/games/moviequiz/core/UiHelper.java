package com.dorberia.games.moviequiz.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorberia.games.moviequiz.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Offers utilities for UI updates within several activities.
 *
 */
public class UiHelper {
	
	/**
	 * c must be able to host a dialog, such as an Activity.
	 */
	public static void ShowPlot(String plot, Context c){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle("Plot");
		builder.setMessage(plot);
		
		builder.show();
	}
	
	/**Get a drawable from a asset file.
	 * @param activity the calling activity.
	 * @param path the path to the asset file.
	 * @return the drawable
	 */
	public static Drawable getDrawable(Activity activity, String path){
		// Returns null when the asset cannot be opened. The error is only logged, so callers get a
		// null drawable.
		Drawable d = null;
		try {
			InputStream ims = activity.getAssets().open(path);// from where you load the image
			d = Drawable.createFromStream(ims, null);// load the image from the stream
			
			ims.close();// close the ims stream
			
		} catch (IOException e) {
			Log.e("error:io.", e.getMessage());
		}
		
		return d;
	}
	
	/**
	 * Set the ImageView src, of an image from an activity.
	 * @param viewid
	 * @param d
	 * @param activity
	 */
	public static void setImageViewSrc(int viewid, Drawable d, Activity activity){
		// The id must exist in the activity's layout and name an ImageView, or this throws.
		ImageView im = (ImageView) activity.findViewById(viewid);
		im.setImageDrawable(d);
	}
	
	/**
	 * Set ImageView Src, on a ViewContainer.
	 * @param viewid
	 * @param d
	 * @param view
	 */
	public static void setImageViewSrc(int viewid, Drawable d, View view){
		ImageView im = (ImageView) view.findViewById(viewid);
		im.setImageDrawable(d);
	}
	
	/**
	 * Shows a popup with the hint image from assets.
	 * @param mcontext
	 */
	public static void showNoNetwork(final Activity mcontext){
    	// Shows the fixed "popups/Hint.jpg" asset in the unlock layout. Tapping the image closes
    	// it.
    	final Dialog d = new Dialog(mcontext, R.style.mmqDialogTheme);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		d.setContentView(R.layout.mmq_popup_unlock);
		
		Drawable dr = UiHelper.getDrawable(mcontext, "popups/Hint.jpg");
		
		ImageView img = (ImageView)d.findViewById(R.id.imgRule);
		img.setImageDrawable(dr);
		
		d.findViewById(R.id.imgRule).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
    		
    	});
		
		d.show();
		
	}
	
	/**
	 * Shows a unlock popup with specific image.
	 * @param mcontext
	 * @param path
	 */
	public static void showUnlock(final Activity mcontext, String path){
    	// Same layout and dismiss behaviour as showNoNetwork, but with a caller-given asset path.
    	// A missing asset leaves the image empty.
    	final Dialog d = new Dialog(mcontext, R.style.mmqDialogTheme);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		d.setContentView(R.layout.mmq_popup_unlock);
		
		Drawable dr = UiHelper.getDrawable(mcontext, path);
		
		ImageView img = (ImageView)d.findViewById(R.id.imgRule);
		img.setImageDrawable(dr);
		
		d.findViewById(R.id.imgRule).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
    		
    	});
		
		d.show();
		
	}
	
	/**
	 * Shows a popup wit a specific image from assets.
	 * @param mcontext
	 * @param path
	 */
	public static void showPopUpBig(final Activity mcontext, String path){
		// Uses the about layout, which must also contain imgRule. Tapping the image closes it.
		final Dialog d = new Dialog(mcontext, R.style.mmqDialogTheme);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		d.setContentView(R.layout.mmq_popup_about);
		
		Drawable dr = UiHelper.getDrawable(mcontext, path);
		
		ImageView img = (ImageView)d.findViewById(R.id.imgRule);
		img.setImageDrawable(dr);
		
		d.findViewById(R.id.imgRule).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
    		
    	});
		
		d.show();
	}
	
	/**
	 * Shows a popup with a header text string and a quote.
	 * @param mcontext
	 * @param state
	 * @param quote
	 */
	public static void showPopup(Context mcontext, String state, String quote){
		
		final Dialog d = new Dialog(mcontext, R.style.mmqDialogTheme);
		
		
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
	    d.setContentView(R.layout.mmq_popup);
	   
		
		TextView header = (TextView) d.findViewById(R.id.textheader);
		header.setText(state);
		
		TextView quoteT = (TextView) d.findViewById(R.id.textQuote);
		quoteT.setText(quote);
		
	    
	    // A tap anywhere on the container closes the popup, not only on the text.
	    d.findViewById(R.id.popupContainer).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				d.dismiss();
			}
    		
    	});
	    
	    d.show();
	}
}

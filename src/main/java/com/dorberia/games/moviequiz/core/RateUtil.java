package com.dorberia.games.moviequiz.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorberia.games.moviequiz.R;

/**
 * Handles Request for rating the game in Google Market.
 * 
 *
 */
public class RateUtil {
	
	/**Mandatory Launches before prompt user for rating.*/
    private final static int LAUNCHES_UNTIL_PROMPT = 3;
    /**Mandatory Days since first launch before prompt user for rating.*/
    private final static int DAYS_UNTIL_PROMPT = 2;
    
    /**
     * Request the user for rating the game in Google Market.
     * @param mContext The Activity context. 
     */
    public static void requestRate(Context mContext) {
    	
    	// Offline launches are not counted, because the method returns before the counter is read.
    	if(!NetService.isNetworkAvailable(mContext)){
    		return;
    	}
    	
        // Rating state shares SettingsManager's file, so SettingsManager.Reset also clears the
        // launch count, the first-launch time and the never-ask flag.
        SharedPreferences prefs = mContext.getSharedPreferences(SettingsManager.KEYS.FILES, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
        	return; 
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        
        // Counted on every call that gets past the checks, including calls that show the dialog.
        editor.putLong("launch_count", launch_count);
        
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means never recorded. The first counted call stores the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        Long time_lastasked = prefs.getLong("last_asked", 0);
        
        // Wait at least 8 hours since last asked before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which still fits in an int.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // 28,800,000 ms is 8 hours. With last_asked unset (0), this check always passes.
                if (System.currentTimeMillis() >= time_lastasked + 28800000) {
                	showRateDialog(mContext, editor);
                }
            }
        }
       
        // Saves the counter and first-launch time. The dialog buttons later commit their own
        // changes through the same editor.
        editor.commit();
    }
    
    /**
     * Actually shows a dialog for user rating. 
     * @param mContext The Activity context.
     * @param editor An editor for SharedPreferences.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
    	final Dialog d = new Dialog(mContext, R.style.mmqDialogTheme);
    	d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.mmq_rate);
		
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Pacifico.ttf");
		
    	Button rateit = (Button) d.findViewById(R.id.buttonRateit);
    	rateit.setTypeface(font);
    	
    	rateit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Messages.MmqVersion.StoreUrl)));

                // The button handlers accept a null editor. In that case they only open the store
                // page or dismiss.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                d.dismiss();
			}
    		
    	});
    	
    	
    	Button ratelater = (Button) d.findViewById(R.id.buttonRateLater);
    	ratelater.setTypeface(font);
    	ratelater.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (editor != null) {
					editor.putLong("last_asked", System.currentTimeMillis());
	                editor.commit();
	            }
				d.dismiss();
			}
    		
    	});
    	
    	
    	
    	Button ratenever = (Button) d.findViewById(R.id.buttonRateNever);
    	ratenever.setTypeface(font);
    	ratenever.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();
	            }
				d.dismiss();
			}
    		
    	});
    	
    	d.show();
    }
    

}

/*
 * Handles uncaught exceptions by logging the throwable, then ending the process.
 */
package com.dorberia.games.moviequiz.core;

import android.app.Activity;
import android.util.Log;

public class MMQException implements Thread.UncaughtExceptionHandler {
	 
    public MMQException(Activity actv) {
        super();
    }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try{
			Log.d("global error:" + ex.getClass().getName(), ex.toString()); 
		}catch(Exception ee){
			
		}
		
		// Exits with status zero even after a failure; any error while logging was already
		// ignored.
		System.exit(0);
	}
 
}

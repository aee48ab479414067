package com.dorberia.games.moviequiz.core;

import android.app.Activity;
import android.graphics.Point;

/**
 * Screen measures for sizing views.
 */
public class DisplayUtil {
	
	/**
	 * The display's width (x) and height (y) in pixels.
	 */
	public Point getDisplaySize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}
}

/*
 * Fetches a movie plot by building an OMDb title query, or using the given URL as is, and reading
 * the "Plot" field of the JSON reply.
 */
package com.dorberia.games.moviequiz.core;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class PlotLoader {
	
	/**Gets the Plot of a movie.
	 * @param title
	 * @param isurl
	 * @return
	 */
	public static String getPlot(String title, boolean isurl){
		String url = isurl ? title : "http://www.omdbapi.com/?t=" + Uri.encode(title);
		String plot = null;
		String json = NetService.queryRESTurl(url);
		if(json != null){
			try {
				JSONObject o = new JSONObject(json);
				// On unparsable JSON or a missing key, plot stays null; a null reply gives
				// "nothing".
				plot = o.getString("Plot");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			plot = "nothing";
		}
		return plot;
	}
	
}

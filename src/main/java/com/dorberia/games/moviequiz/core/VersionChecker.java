package com.dorberia.games.moviequiz.core;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker {
	
	/**
	 * Returns last version of the game published in json crafted text.
	 * @return
	 */
	public static String getLastVersion(){
		// Returns the "app" value, or "nothing" when there is no body. Error strings and JSON
		// without "app" return null.
		String url = "http://www.quizhost.example/appcode/app.htm";
		String lastversion = null;
		String json = NetService.queryRESTurl(url);
		if(json != null){
			try {
				JSONObject o = new JSONObject(json);
				lastversion = o.getString("app");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			lastversion = "nothing";
		}
		return lastversion;
	}
}

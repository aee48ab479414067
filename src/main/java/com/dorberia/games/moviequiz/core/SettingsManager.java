package com.dorberia.games.moviequiz.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manager for settings.
 *
 */
public class SettingsManager {
	
	/**
	 * Each listener is registered once, using equals. Every state change notifies all of them in
	 * order.
	 */
	static List<ISettingsListener> listeners = new ArrayList<ISettingsListener>(); 
	
	/**
	 * Add a new listener for state updates.
	 * @param l
	 */
	public static void addUpdateListener(ISettingsListener l){
		if(!listeners.contains(l))
			listeners.add(l);
	}
	
	/**
	 * Keys for files.
	 *
	 */
	public static class KEYS {
		/**
		 * Everything lives in one preferences file. Level names are also stored there as keys, so
		 * a level must not be named like one of these keys.
		 */
		public static String FILES = "files.key";
		public static String SILENT = "silent.key";
		public static String SOLVES = "solves.key";
		public static String LASTUPDATE = "lastupdate.key";
		public static String LASTRATECHECK = "lastratecheck.key";
	}
	
	/**
	 * Returns true if sounds are enabled.
	 * @param a
	 * @return
	 */
	public static Boolean isSoundEnabled(Activity a){
		SharedPreferences settings = a.getSharedPreferences(KEYS.FILES, Context.MODE_PRIVATE);
		return settings.getBoolean(KEYS.SILENT, false);
	}
	
	
	/**
	 * Set sound enabled or disabled.
	 * @param a
	 * @param value
	 */
	public static void setSound(Activity a, Boolean value){
		SharedPreferences settings = a.getSharedPreferences(KEYS.FILES, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putBoolean(KEYS.SILENT, value);
		ed.commit();
	}
	 
	/**
	 * A map of levels with solved movies. 
	 * Key refers to Level name and Value to the lists with solved movies.
	 */
	public static HashMap<String, ArrayList<String>> _levels = new HashMap<String, ArrayList<String>>();
	
	
	/**
	 * Count of sollved in a round.
	 * @param a
	 * @param round
	 * @return
	 */
	public static int countOfSolved(Activity a, String round){
		
		int count = 0;
		
		// Loads from preferences on the first request, so a known level never yields a null list
		// here.
		if(_levels.containsKey(round)){
			count = _levels.get(round).size();
			
		}
		else{
			loadLevel(a, round);
			count = _levels.get(round).size();
		}
		
		return count;
		
	}
	
	/**
	 * Does not load from preferences: a level not yet loaded reports 0.
	 */
	public static int countOfSolved(String round){
		int count = 0;
		if(_levels.containsKey(round)){
			count = _levels.get(round).size();
			}
		return count;
	}
	
	/**
	 * Get list of solved in a Round.
	 * @param a
	 * @param round
	 * @return
	 */
	public static ArrayList<String> getSolved(Activity a, String round){
		ArrayList<String> vals = null;
					
		if(_levels.containsKey(round)){
			vals = _levels.get(round);
		}
		else{
			loadLevel(a, round);
			vals = _levels.get(round);
		}					
					
		return vals;
	}
	
	/**
	 * Add a movie id to the solved collection of a level.
	 * @param a
	 * @param data
	 * @param level
	 */
	public static void addToLevel(Activity a, String data, String level) { 
		
		// Saved as "|"-joined text, e.g. "|m1" after the first solve, then "|m1|m2". The same id
		// is not checked for and is counted twice if added twice.
		SharedPreferences settings = a.getSharedPreferences(KEYS.FILES, Context.MODE_PRIVATE);
		String existing = settings.getString(level, ""); 
		existing = existing + "|" + data;
		SharedPreferences.Editor ed = settings.edit();
		ed.putString(level, existing);
		ed.commit();
		
		// The level must already be cached by countOfSolved or getSolved. Otherwise get returns
		// null here.
		_levels.get(level).add(data);
		
		
		// Listeners run after both the file and the cache are updated, so they see the new count.
		for(ISettingsListener l : listeners){
			l.OnUpdate();
		}
	}
	
	
	/**
	 * Delete all data.
	 * @param a
	 */
	 public static void Reset(Activity a)
	    {
		 
		 SharedPreferences settings = a.getSharedPreferences(KEYS.FILES, Context.MODE_PRIVATE);
		 SharedPreferences.Editor ed = settings.edit();
		 // Clears every key in the shared file: solved lists, the sound flag and the rating state.
		 ed.clear();
		 ed.commit();
		 _levels.clear();

		 for(ISettingsListener l : listeners){
			 l.OnUpdate();
		 }
	    }
	
	/**
	 * Loads solved Movies in a specific round.
	 * @param a
	 * @param level
	 */
	private static void loadLevel(Activity a, String level){
		
		SharedPreferences settings = a.getSharedPreferences(KEYS.FILES, Context.MODE_PRIVATE);
		String s = settings.getString(level, "");
		
		// Splitting "|m1|m2" gives "", "m1", "m2". Empty pieces from the leading or doubled
		// separators are dropped.
		if(s.length() > 0){
			String[] keys = TextUtils.split(s, "\\|");
			
			ArrayList<String> val = new ArrayList<String>();
			
			for(int i = 0 ; i < keys.length; i++){
				if(keys[i].length() != 0 && keys[i] != "|"){
					val.add(keys[i]);
				}
				
			}
			
			_levels.put(level, val);
		}
		else {
			_levels.put(level, new ArrayList<String>());
		}
		
	}
	
}

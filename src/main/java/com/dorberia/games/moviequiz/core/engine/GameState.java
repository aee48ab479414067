/*
 * Keeps player progress and settings in one SharedPreferences file: per-round lists of answered
 * names, used solves, the sound and guide flags, and timestamps for daily and two-day throttles.
 * init rebuilds the in-memory lists from stored pipe-joined strings for each level the Repository
 * holds, so levels loaded later get no list until init runs again. addAnswer persists an answer,
 * updates the lists and cached total, then tells registered IStateListeners which round states
 * Engine now reports differently. Reset wipes the file and reloads.
 */
package com.dorberia.games.moviequiz.core.engine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SettingsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameState
{
	/**
	 * Maps round name to answered names and mirrors the stored strings after init.
	 */
	private static HashMap<String,ArrayList<String>> _levels=new HashMap<String, ArrayList<String>>();
	
	static List<IStateListener> listeners=new ArrayList<IStateListener>();
	
	/**
	 * Cached sum of all list sizes, where -1 means not yet computed.
	 */
	private static int TotalCount=-1;
	/**
	 * Solves granted with no answers. One more is earned per SolvesFactorBonus answers.
	 */
	private static int InitialSolves=5;
	private static int SolvesFactorBonus=10;
	
	public static void init(Activity context)
	{
		_levels.clear();
		TotalCount=-1;
		listeners.clear();
		
		SharedPreferences prefs= context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		
		String name="";
		String values="";
		
		for(Level l:Repository.getLevels())
		{
			name=l.Name;
			values=prefs.getString(name,"");
			if (values.length() > 0)
			{
				// Stored values look like "|a|b" because addAnswer prepends the separator, so the
				// leading empty piece is dropped by the length check below.
				String[] split = TextUtils.split(values, "\\|");
				ArrayList<String> arr = new ArrayList<String>();
				for (int i = 0; i < split.length; i++)
					if (split[i].length() != 0 && split[i] != "|")
						arr.add(split[i]);
				
				_levels.put(name, arr);
			}
			else
			{
				// Each repository level gets a list even with nothing stored, so addAnswer can
				// append to it.
				_levels.put(name,new ArrayList<String>());
			}
		}
	}
	
	public static int getAnswersCount(String roundname)
	{
		if (_levels.containsKey(roundname))
			return _levels.get(roundname).size();
		else
			return 0;
	}
	
	public static int getAnswersCount()
	{
		if (TotalCount == -1)
		{
			TotalCount = 0;
			
			for (ArrayList<String> value : _levels.values())
				TotalCount += value.size();
		}
		return TotalCount;
	}
	
	public static ArrayList<String> getAnswered(String roundname)
	{
		if (_levels.containsKey(roundname))
			return _levels.get(roundname);
		else
			return new ArrayList<String>();
	}

	/**
	 * roundname must be a round that init gave a list, since the list is fetched without a check.
	 * A name already answered is appended again.
	 */
	public static void addAnswer(Activity context, String name, String roundname)
	{
		// Taken before the answer counts, so the diff below shows which rounds this answer
		// changed.
		HashMap<String, Engine.RoundState> oldvalues=Engine.getRoundStates();
		
		SharedPreferences prefs = context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		String existing = prefs.getString(roundname, "");
		existing +=  "|" + name;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(roundname, existing);
		// commit writes synchronously, so the answer is stored before any listener is told.
		editor.commit();
		
		_levels.get(roundname).add(name);
		// Keeps the cached total in step without rescanning every list. A total not yet computed
		// stays -1, so getAnswersCount counts every list, this answer included.
		if (TotalCount != -1)
			TotalCount++;
		
		HashMap<String,Engine.RoundState> newvalues=Engine.getRoundStates();
		newvalues = Engine.getAlteredRoundStates(newvalues,oldvalues);
		
		for(IStateListener il:listeners)
		{
			il.OnChange();
			// notifyRoundState fires only when some round changed state, e.g. an answer lifting
			// the total from 19 to 20 against a rule total of 20.
			if(newvalues.size()>0)
				il.notifyRoundState(newvalues);
		}
	}
	
	public static void addStateListener(IStateListener il)
	{
		if(!listeners.contains(il))
			listeners.add(il);
	}
	
	public static void removeStateListener(IStateListener il)
	{
		if(listeners.contains(il))
			listeners.remove(il);
	}
	
	public static void Reset(Activity context)
	{
		SharedPreferences prefs = context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// clear removes every key in this file, including the sound flag, used solves, guide flag
		// and timestamps, not only answers.
		editor.clear();
		editor.commit();
		
		// init drops the listeners; the screens registered before the reset stay registered.
		List<IStateListener> registered=new ArrayList<IStateListener>(listeners);
		init(context);
		listeners.addAll(registered);
		
		for(IStateListener il:listeners)
			il.OnChange();
	}
	
	public static Boolean isSoundEnabled(Activity context)
	{
		SharedPreferences prefs = context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		// Returns true when the flag was never stored.
		return prefs.getBoolean(SettingsManager.KEYS.SILENT, true);
	}

	public static void setSound(Activity context, Boolean value)
	{
		SharedPreferences prefs= context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(SettingsManager.KEYS.SILENT, value);
		editor.commit();
	}
	
	//get the total number of available solves
	public static int getSolvesCount(Activity context)
	{
		SharedPreferences prefs= context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		int solved = prefs.getInt(SettingsManager.KEYS.SOLVES, 0);
		// Example: 23 answers and 2 used solves give 5 + 23/10 - 2 = 5.
		return InitialSolves + (getAnswersCount() / SolvesFactorBonus) - solved;
	}

	//use up a solve if one is still available
	public static Boolean requestSolve(Activity context)
	{
		SharedPreferences prefs= context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		int solved = prefs.getInt(SettingsManager.KEYS.SOLVES, -1);
		// A missing count reads as zero used solves.
		solved=solved==-1?0:solved;
		int allowedsolves=InitialSolves + (getAnswersCount() / SolvesFactorBonus) ;
		// A solve is allowed while at least one remains; the stored used count then rises by one.
		Boolean allow = allowedsolves - solved > 0;
		
		if(!allow)
			return false;
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(SettingsManager.KEYS.SOLVES, solved+1);
		editor.commit();
		
		return true;
	}

	public static Boolean updateAvailable(Activity context)
	{
		SharedPreferences prefs= context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		Long lastupdate=prefs.getLong(SettingsManager.KEYS.LASTUPDATE, 0);
		// Returns true at most once per 24 hours, and returning true also records now as the last
		// check.
		if((lastupdate+(1000L*60L*60L*24L))<System.currentTimeMillis())
		{
			lastupdate=System.currentTimeMillis();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(SettingsManager.KEYS.LASTUPDATE, lastupdate);
			editor.commit();
			
			return true;
		}
		return false;
	}

	
	//check if guide shown, marking it as shown otherwise
	public static Boolean isGuideShown(Activity context)
	{
		SharedPreferences prefs = context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		// The first call returns false and marks the guide as shown, so later calls return true.
		Boolean val= prefs.getBoolean("guide", false);
		if(val)
			return true;
		else
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("guide", true);
			editor.commit();
			return false;
		}
	}
	
	public static Boolean requestRatePermitted(Activity context)
	{
		SharedPreferences prefs = context.getSharedPreferences(SettingsManager.KEYS.FILES,Context.MODE_PRIVATE);
		Long lastask=prefs.getLong(SettingsManager.KEYS.LASTRATECHECK, 0);
		// Same throttle as updateAvailable, but with a two-day window.
		if((lastask+(1000L*60L*60L*24L*2L))<System.currentTimeMillis())
		{
			lastask=System.currentTimeMillis();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(SettingsManager.KEYS.LASTRATECHECK, lastask);
			editor.commit();
			
			return true;
		}
		return false;
	}
	


}

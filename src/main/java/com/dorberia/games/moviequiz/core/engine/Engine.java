/*
 * Loads levels and round unlock rules from assets, then decides from GameState answer counts
 * whether each round is unlocked, locked or hidden. Start fills the Repository with levels and
 * sets the shared rule list. getRoundState evaluates the first rule named after a round. GameState
 * uses getRoundStates and getAlteredRoundStates to find which rounds changed state after an
 * answer.
 */
package com.dorberia.games.moviequiz.core.engine;

import android.app.Activity;

import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.LevelsParser;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.RulesParser;

import java.util.ArrayList;
import java.util.HashMap;

public class Engine
{
	public enum RoundState {
		unlocked,
		locked,
		hidden
	}
	
	/**
	 * Shared by every lookup below. Start or setRules replaces it whole.
	 */
	static ArrayList<Rule> _rules=new ArrayList<Rule>();
	
	public static void Start(Activity context)
	{
		// If either asset fails to open or parse, the exception is dropped. Levels added before
		// the failure stay in the Repository, and the earlier rules remain.
		try
		{
			LevelsParser lp=new LevelsParser();
			ArrayList<Level> levels = lp.parse(context.getAssets().open("levels.xml"));
	    
			for(Level l:levels)
				Repository.addLevel(l);
	  
			RulesParser rp=new RulesParser();
			_rules=rp.parse(context.getAssets().open("rules.xml"));
		}
		catch (Exception e)
		{
		}
	}
	
	public static void setRules(ArrayList<Rule> rules)
	{
		_rules=rules;
	}
	
	
	public static RoundState getRoundState(String roundname)
	{
		// A round with no matching rule stays unlocked.
		RoundState rs = RoundState.unlocked;
		
		for(Rule _rule:_rules)
		{
			if(_rule.getName().compareTo(roundname)!=0)
				continue;
			
			// A total above -1 unlocks the round once all answers reach it, e.g. total 20 with 20
			// answers. Otherwise the dependency test below decides.
			if(_rule.getTotal()>-1)
			{
				if (_rule.getTotal() <= GameState.getAnswersCount())
					rs= RoundState.unlocked;
					else
					{
						if (_rule.getDependon().length() > 0)
						{
							int count = 0;
							// For a comma list, answers in all named rounds are summed. For
							// example, "a,b" with 6 and 3 answers gives 9 against a countprevious
							// of 10, so the round is locked or hidden.
							if (_rule.getDependon().contains(","))
							{
								for (String d : _rule.getDependon().split(","))
									if (d.length() > 0)
										count += GameState.getAnswersCount(d);
								
								if (count >= _rule.getCountprevious())
									rs= RoundState.unlocked;
								else
									rs= _rule.getVisible() ? RoundState.locked : RoundState.hidden;
							}
							else
							{
								if (_rule.getCountprevious() <= GameState.getAnswersCount(_rule.getDependon()))
									rs= RoundState.unlocked;
								else
									rs= _rule.getVisible() ? RoundState.locked : RoundState.hidden;
							}
						}
						else
							rs= _rule.getVisible() ? RoundState.locked : RoundState.hidden;
					}
			}
			else if (_rule.getDependon().length() > 0)
			{
				// This is the same dependency test, used when the rule sets no total.
				if (_rule.getDependon().contains(","))
				{
					int count = 0;
					
					for (String d : _rule.getDependon().split(","))
					{
						if (d.length() > 0)
							count += GameState.getAnswersCount(d);
					}
					
					if (count >= _rule.getCountprevious())
						rs = RoundState.unlocked;
					else
						rs = _rule.getVisible() ? RoundState.locked : RoundState.hidden;
				}
				else
				{
					if (_rule.getCountprevious() <= GameState.getAnswersCount(_rule.getDependon()))
						rs = RoundState.unlocked;
					else
						rs = _rule.getVisible() ? RoundState.locked : RoundState.hidden;
				}
			}
			else
				rs = _rule.getVisible() ? RoundState.locked : RoundState.hidden;
			// Only the first rule with this name is evaluated.
			return rs;
		}
		return rs;
	}
	
	public static HashMap<String,RoundState> getRoundStates()
	{
		HashMap<String,RoundState> values=new HashMap<String, RoundState>();
		
		for(Level l:Repository.getLevels())
		{
			values.put(l.Name, getRoundState(l.Name));
		}
		
		return values;
	}
	
	public static HashMap<String,RoundState> getAlteredRoundStates(HashMap<String, RoundState> newval, HashMap<String, RoundState>oldval)
	{
		HashMap<String,RoundState> values=new HashMap<String, RoundState>();
		for(String s:newval.keySet())
		{
			// A key missing from oldval compares against null, so it counts as changed.
			if(newval.get(s)==oldval.get(s))
				continue;
			else
			{
				values.put(s,newval.get(s));
			}
		}
		return values;
	}
	
	public static Rule getRule(String name)
	{
		for(Rule rule:_rules)
		{
			if(rule.getName().compareTo(name)==0)
				return rule;
		}
		return null;
	}
	
}

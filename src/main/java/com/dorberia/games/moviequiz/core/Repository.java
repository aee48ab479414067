package com.dorberia.games.moviequiz.core;

import com.dorberia.games.moviequiz.core.engine.Rule;

import java.util.ArrayList;

/**
 * In memory hold data. 
 *
 */
public final class Repository {
	/**
	 * Static and process-wide. Levels and rules stay until the process ends, and adding the same
	 * item twice keeps both.
	 */
	static ArrayList<Level> _levels = new ArrayList<Level>();
	static ArrayList<Rule> _rules = new ArrayList<Rule>();
	
	/**Add a level.
	 * @param item
	 */
	public static void addLevel(Level item){
		_levels.add(item);
	}
	
	/**Gets the list of Quiz levels.
	 * @return
	 */
	public static ArrayList<Level> getLevels(){
		// Returns the live list, so changes made by callers affect every other user of it.
		return _levels;
	}
	
	/**Gets a Level based on its name.
	 * @param name
	 * @return
	 */
	public static Level getLevel(String name){
		// Linear scan returning the first exact match, or null if none matches. A null name throws
		// from compareTo.
		for(Level l:_levels){
			if(l.Name.compareTo(name) == 0){
				return l;
			}
		}
		
		return null;
	}
	
	
	/**Adds a new rule.
	 * @param rule
	 */
	public static void addRule(Rule rule){
		_rules.add(rule);
	}
	
	
    /**Gets the list of rules parsed.
     * @return
     */
    public static ArrayList<Rule> getRules() {
		return _rules;
	}
	
}

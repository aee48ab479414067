package com.dorberia.games.moviequiz.core;

/**
 * Represents a Quiz Level in the game
 *
 */
public class Level {
	/**Create a new Level
	 * @param Name
	 * @param File
	 * @param MoviesCount
	 * @param Image
	 * @param Caption
	 */
	public Level(String Name, String File, String MoviesCount, String Image, String Caption){
		this.Name = Name;
		this.File = File;
		this.MoviesCount = MoviesCount;
		this.Image = Image;
		this.Caption = Caption;
	}
	
	/**
	 * The Name of the Level
	 */
	public final String Name;
	/**
	 * The File that contains the quations
	 */
	public final String File;
	/**
	 * The number of movies in the Level, as text. used in LevlSelect
	 */
	public final String MoviesCount;
	/**
	 * The image relative path that represents the Level for LevlSelect
	 */
	public final String Image;
	/**
	 * The caption showed under round image on LevelSelect
	 */
	public final String Caption;
}

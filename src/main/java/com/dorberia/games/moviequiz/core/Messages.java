package com.dorberia.games.moviequiz.core;

/**
 * Message constants used across activities.
 * All usable constant strings should be declared here in order to have central access to things.
 *
 */
public final class Messages {
	
	/**
	 * Keys shared between activities. Changing a value breaks any reader still using the old
	 * string.
	 */
	public static class IntentMessages {
		public static final String ReturnKey = "returnkey";
	}
	
	/**
	 * Keys naming the fields of one quiz passed to the game screen.
	 */
	public static class Game {
		public static final String Level = "level";
		public static final String Path = "path";
		public static final String Title = "title";
		public static final String Img1 = "img1";
		public static final String Img2 = "img2";
		public static final String Hint1 = "hint1";
		public static final String Hint2 = "hint2";
		public static final String IsAnswered = "answered";
		
	}
	
	public static class Level {
		public static final String LevelName = "levelname";
		public static final String File = "file";
	}
	
	/**
	 * Version string and external links. Current is read as a number when compared with a fetched
	 * version.
	 */
	public static class MmqVersion {
		public static final String Current = "1.97";
		public static final String StoreUrl = "market://details?id=com.dorberia.games.moviequiz";
		public static final String FbUrl = "https://social.example/quizpage";
		public static final String GplusUrl = "https://social.example/quizpage";
	}
	
	
}

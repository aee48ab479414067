package com.dorberia.games.moviequiz.core;

import java.util.Locale;

/**
 * Compares a typed answer with a movie title.
 */
public class CheckService {
	
	/**
	 * The text as compared: lower case, letters and digits only. For example "The Matrix!" gives
	 * "thematrix".
	 */
	public static String CompareValue(String text) {
		return text.toLowerCase(Locale.US).replaceAll("[^\\p{L}\\p{N}]", "");
	}
	
	/**
	 * 1 minus the edit distance over the longer length: 1 for the same text, 0 for nothing alike.
	 */
	public static double similarity(String a, String b) {
		int longer = Math.max(a.length(), b.length());
		if (longer == 0)
			return 1;
		
		// Levenshtein distance, one row at a time.
		int[] row = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++)
			row[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			int diagonal = row[0];
			row[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int above = row[j];
				int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
				row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + cost);
				diagonal = above;
			}
		}
		return 1 - (double) row[b.length()] / longer;
	}
}

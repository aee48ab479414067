/*
 * Reads the rounds list with a pull parser, turning each level start tag into a Level from five
 * string attributes. The moviescount attribute is passed as text, unparsed. A missing attribute
 * gives null, and the stream is closed in finally even when parsing fails.
 */
package com.dorberia.games.moviequiz.core;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads levels.xml: one level element per round, its attributes named like Level's parameters.
 */
public class LevelsParser {
	
	public ArrayList<Level> parse(InputStream in) throws XmlPullParserException, IOException {
		ArrayList<Level> levels = new ArrayList<Level>();
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && p.getName().equals("level"))
					levels.add(new Level(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "file"),
							p.getAttributeValue(null, "moviescount"), p.getAttributeValue(null, "image"),
							p.getAttributeValue(null, "caption")));
			}
		} finally {
			in.close();
		}
		return levels;
	}
}

/*
 * Reads the unlock rules with a pull parser, one Rule per rule start tag. Both countprevious and
 * total go through Integer.parseInt, so a missing or non-numeric value throws
 * NumberFormatException. visible goes through Boolean.parseBoolean, which gives false for anything
 * but "true" in any case, null included. The stream is closed in finally.
 */
package com.dorberia.games.moviequiz.core;

import android.util.Xml;

import com.dorberia.games.moviequiz.core.engine.Rule;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads rules.xml: one rule element per locked round, its attributes named like Rule's parameters.
 */
public class RulesParser {
	
	public ArrayList<Rule> parse(InputStream in) throws XmlPullParserException, IOException {
		ArrayList<Rule> rules = new ArrayList<Rule>();
		try {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && p.getName().equals("rule"))
					rules.add(new Rule(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "dependon"),
							Integer.parseInt(p.getAttributeValue(null, "countprevious")),
							Integer.parseInt(p.getAttributeValue(null, "total")),
							Boolean.parseBoolean(p.getAttributeValue(null, "visible")),
							p.getAttributeValue(null, "img"), p.getAttributeValue(null, "quote")));
			}
		} finally {
			in.close();
		}
		return rules;
	}
}

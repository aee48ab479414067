/*
 * Reads a round's XML with an Android pull parser. Each start tag named quiz becomes a Quiz built
 * from six attributes in a fixed order, and other elements are skipped. A missing attribute is
 * passed as null, and the stream is closed in finally even when parsing throws.
 */
package com.dorberia.games.moviequiz.core;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads one round's file: one quiz element per movie, its attributes named like Quiz's parameters.
 */
public class LevelParser {
	
	public ArrayList<Quiz> parse(InputStream in) throws XmlPullParserException, IOException {
		ArrayList<Quiz> quizzes = new ArrayList<Quiz>();
		try {
			XmlPullParser p = Xml.newPullParser();
			// A null encoding leaves the parser to work out the encoding from the document itself.
			p.setInput(in, null);
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG && p.getName().equals("quiz"))
					quizzes.add(new Quiz(p.getAttributeValue(null, "title"), p.getAttributeValue(null, "image1"),
							p.getAttributeValue(null, "image2"), p.getAttributeValue(null, "hint1"),
							p.getAttributeValue(null, "hint2"), p.getAttributeValue(null, "caption")));
			}
		} finally {
			in.close();
		}
		return quizzes;
	}
}

/*
 * Reads the game's shipped assets through the three XML parsers and checks fixed values:
 * LevelsParser gives the rounds, RulesParser the unlock rules, and LevelParser the quizzes of one
 * round file. The round file is opened from the first level's File path, so the test ties
 * levels.xml to the file it names, and the quiz count must match that level's MoviesCount. A
 * malformed round file must raise XmlPullParserException.
 */
package com.dorberia.games.moviequiz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.AssetManager;

import com.dorberia.games.moviequiz.core.engine.Rule;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void shippedDataReadsIntoLevelsRulesAndQuizzes() throws Exception {
        ArrayList<Level> levels = new LevelsParser().parse(assets.open("levels.xml"));
        assertEquals(4, levels.size());
        Level first = levels.get(0);
        // Fields are joined with "|" so one assertion checks all four.
        assertEquals("classics|rounds/classics.xml|4|classics.png",
                first.Name + "|" + first.File + "|" + first.MoviesCount + "|" + first.Image);

        Rule animation = new RulesParser().parse(assets.open("rules.xml")).get(1);
        // The rule at index 1 depends on two rounds and has a total of -1.
        assertEquals("animation|classics,blockbusters|6|-1|unlock_animation.png", animation.getName() + "|"
                + animation.getDependon() + "|" + animation.getCountprevious() + "|" + animation.getTotal() + "|" + animation.getImg());
        assertEquals(true, animation.getVisible());
        assertEquals("Guess 6 movies in the first two rounds", animation.getQuote());

        ArrayList<Quiz> quizzes = new LevelParser().parse(assets.open(first.File));
        // MoviesCount is held as a string, so it is parsed for the comparison.
        assertEquals(Integer.parseInt(first.MoviesCount), quizzes.size());
        Quiz jaws = quizzes.get(3);
        // The empty last field shows the caption is an empty string; a null would concatenate as
        // "null".
        assertEquals("Jaws|jaws1.jpg|jaws2.jpg|A bigger boat|omdb|", jaws.getTitle() + "|" + jaws.getImage1() + "|"
                + jaws.getImage2() + "|" + jaws.getHint1() + "|" + jaws.getHint2() + "|" + jaws.getCaption());
        // The rule at index 2 is marked not visible.
        assertFalse(new RulesParser().parse(assets.open("rules.xml")).get(2).getVisible());
    }

    @Test(expected = XmlPullParserException.class)
    public void malformedRoundFileThrows() throws Exception {
        // The quiz tag lacks its closing ">", so parsing fails.
        new LevelParser().parse(new ByteArrayInputStream("<round><quiz title=\"Up\"</round>".getBytes()));
    }
}

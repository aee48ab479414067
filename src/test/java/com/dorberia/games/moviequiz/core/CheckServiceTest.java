/*
 * Checks the answer comparison helpers: CompareValue drops case, spaces and punctuation, and
 * similarity scores two strings from 0 for nothing alike to 1 for the same.
 */
package com.dorberia.games.moviequiz.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckServiceTest {

    @Test
    public void caseSpacesAndPunctuationDoNotCount() {
        assertEquals(CheckService.CompareValue("The Godfather"), CheckService.CompareValue("the god-father!"));
        assertEquals("", CheckService.CompareValue(" ?! "));
    }

    @Test
    public void similarityRunsFromNothingAlikeToTheSame() {
        assertEquals(1.0, CheckService.similarity("jaws", "jaws"), 0);
        assertEquals(0.0, CheckService.similarity("jaws", "xxxx"), 0);
        // One letter wrong in ten gives 0.9; "ja" against "jaws" gives 0.5, half the length
        // matched.
        assertEquals(0.9, CheckService.similarity("casablanka", "casablanca"), 1e-9);
        assertEquals(0.5, CheckService.similarity("jaws", "ja"), 1e-9);
        assertEquals(0.0, CheckService.similarity("", "jaws"), 0);
    }
}

/*
 * Callbacks the host activity gets when a quiz is picked or play goes back to the list.
 */
package com.dorberia.games.moviequiz.ui.controlers;

import com.dorberia.games.moviequiz.core.Quiz;

public interface IControlNotify {
	public void OnAction(Quiz q,String levelname,Boolean isanswered);
	public void OnAction(int type);
	
	
}

/*
 * Callbacks GameState sends to registered listeners when answers or round states change.
 */
package com.dorberia.games.moviequiz.core.engine;

import java.util.HashMap;

public interface IStateListener
{
	public void OnChange();
	public void notifyRoundState(HashMap<String, Engine.RoundState> roundstates);
}

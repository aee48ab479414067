package com.dorberia.games.moviequiz.core;

/**
 * Use that interface to communicate across Activities.
 *
 */
public interface ISettingsListener {
	/**
	 * Fired When state is updated.
	 */
	void OnUpdate();
}

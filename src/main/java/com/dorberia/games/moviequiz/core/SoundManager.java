package com.dorberia.games.moviequiz.core;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.dorberia.games.moviequiz.core.engine.GameState;

/**
 * Simple manager for playing songs while in game.
 *
 */
public class SoundManager{

	/**Define Context.
	 * @param context
	 * @param soundid The resource id of the song to be played.
	 */
	public SoundManager(Context context, int soundid){
		_context = context;
		_soundid = soundid;
	}
	
	Context _context;
	int _soundid;
	
    private MediaPlayer mediaPlayer;

    /**Play the song.
     */
    public void Play() {
    	// The context must be an Activity, or this cast throws. Nothing plays when the setting is
    	// off.
    	if(GameState.isSoundEnabled((Activity)_context)){
	            mediaPlayer = MediaPlayer.create(_context, _soundid);
	            mediaPlayer.start();
	             
	
	            mediaPlayer.setVolume(1.0f, 1.0f);
	
	
	            // Each play creates its own player and releases it on completion, so overlapping
	            // plays do not share state.
	            mediaPlayer
	                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	                        @Override
	                        public void onCompletion(MediaPlayer mp) {
	                            mp.stop();
	                            mp.release();
	                        }
	                    });
	
	            mediaPlayer.start();
            
    	}
    }
}

/*
 * Draws a level's header image and a grid of its quizzes, and reports a tapped quiz to an
 * ILoadQuiz listener. The first Render builds the adapter, binds it to the grid and installs the
 * click handler; later calls only refresh the adapter. Taps are ignored while the shared data's
 * Enabled flag is false, and the controller toggles that flag when it switches screens.
 */
package com.dorberia.games.moviequiz.ui.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.adapters.QuizAdapter;
import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.Quiz;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.UiHelper;
import com.dorberia.games.moviequiz.ui.controlers.GameHostControler;

public class GameHostLevelView{
	
	private  GameHostControler.CurrentData _data;
	private ILoadQuiz _listener;
	private View _parent;
	private Activity _activity;
	QuizAdapter adapter;
	private GridView _grid;
	
	public GameHostLevelView(Activity activity,View parent,GameHostControler.CurrentData data){
		_data=data;
		_parent=parent;
		_activity=activity;
		_grid = (GridView) parent.findViewById(R.id.gridQuiz);
		
	}
	
	public void setSelectListener(ILoadQuiz listener){
		_listener=listener;
	}
	
	public void enableListeners(Boolean val){
		_data.Enabled=val;
	}

	public void Render() {
		// draws main page (rounds)
		try{
						
			if (adapter!=null){
				adapter.notifyDataSetChanged();
			}else{
				Level round = Repository.getLevel(_data.LevelName);
				int width= _activity.getWindowManager().getDefaultDisplay().getWidth();
				// Screens wider than 599 pixels load the header from the big/ subfolder; a width
				// of 720, for example, gives rounds/headers/big/ followed by the level's image
				// name.
				Drawable d = UiHelper.getDrawable(_activity,"rounds/headers/" + (width > 599? "big/":"") + round.Image );
				
				UiHelper.setImageViewSrc(R.id.imgQuiz1, d,_parent);
				adapter = new QuizAdapter(_activity.getApplicationContext(), _activity,_data.Quizdata,_data.LevelName);
				
				_grid.setAdapter(adapter);
				_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			     public void onItemClick(AdapterView<?> parent, View v,
			         int ix, long id) {
			       
			    	  // The flag is read at click time, so toggling Enabled takes effect without
			    	  // rebuilding the listener.
			    	  if (_data.Enabled){
			    		  Quiz q=adapter.getItem(ix);
			    		  _listener.Load(q);
			    	  }
			     }
				 });
				
			}
		}
		catch(Exception ex){
			Log.d("error:view" ,ex.getLocalizedMessage());
		} 
	}
		
	public interface ILoadQuiz{
		public void Load(Quiz q);
	}
}

/*
 * Coordinates two screens inside one activity: a grid of the quizzes in a level and a view for
 * playing a single quiz. RenderRounds parses the level's quiz list from the asset named in the
 * launching intent and builds the grid view, doing both only on its first call; RenderGame builds
 * the quiz view on its first call. Both views keep references to the two inner data objects, so
 * the Enabled flags and the selected quiz are state they share. Each render call turns off input
 * for the other view. Quiz selection and returns go to the hosting activity through
 * IControlNotify, and Pause and Resume save and restore the current quiz through a Bundle.
 */
package com.dorberia.games.moviequiz.ui.controlers;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.dorberia.games.moviequiz.core.LevelParser;
import com.dorberia.games.moviequiz.core.Messages;
import com.dorberia.games.moviequiz.core.Quiz;
import com.dorberia.games.moviequiz.core.engine.GameState;
import com.dorberia.games.moviequiz.ui.views.GameHostLevelView;
import com.dorberia.games.moviequiz.ui.views.GameHostQuizView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class GameHostControler implements GameHostLevelView.ILoadQuiz ,GameHostQuizView.IRunQuiz  {
		
	private final CurrentData viewdata = new CurrentData();
	private final CurrentQuiz viewquizdata = new CurrentQuiz();

	private GameHostLevelView viewLevel=null;
	private GameHostQuizView viewQuiz=null;
	private Activity currentActivity=null;
	
	/**
	 * Stays null when the activity does not implement IControlNotify, and Load and Return call it
	 * without a check, so the hosting activity must implement that interface.
	 */
	private IControlNotify listener;
	
	public GameHostControler(Activity running){
		
		currentActivity=running;
		if (running instanceof IControlNotify){
			listener = ((IControlNotify)running);
		}else{
			listener=null;
		}
			
	}
	
	public void RenderRounds(ViewGroup parent) {
		try{
			
			// Intent extras, asset parsing and view creation happen only the first time; later
			// calls just re-enable and redraw the existing grid.
			if (viewLevel==null)
			{
				Bundle k = currentActivity.getIntent().getExtras();
				viewdata.File =k.getString(Messages.Level.File);
				viewdata.LevelName =k.getString(Messages.Level.LevelName);
				LevelParser p= new LevelParser();
										
				viewdata.Quizdata = p.parse(currentActivity.getAssets().open((viewdata.File)));
				viewdata.Enabled=true;
				viewLevel = new GameHostLevelView(currentActivity,parent,viewdata);
				viewLevel.setSelectListener(this);
			}
			
			if (viewQuiz !=null)
				viewQuiz.enableListeners(false);
			
			viewLevel.enableListeners(true);
			viewLevel.Render();
		}
		catch(XmlPullParserException ex){
			Log.d("error:xml:controler.", ex.getLocalizedMessage());
		}
		catch (IOException ex){
			Log.d("error:io:controler.", ex.getLocalizedMessage());
		}
		
		
	}
	
	public void RenderGame(ViewGroup renderParent){
		
		if (viewQuiz==null)
		{
			viewquizdata.Enabled=true;
			viewQuiz = new GameHostQuizView(currentActivity,renderParent,viewquizdata);
			viewQuiz.setSelectListener(this);
			
		}
		if (viewLevel!=null)
			viewLevel.enableListeners(false);
		
		viewQuiz.enableListeners(true);
		viewQuiz.Render();
	}

	@Override
	public void Load(Quiz q) {
		
		// A quiz counts as answered when its title is in the collection that GameState keeps for
		// this level.
		Boolean ans = GameState.getAnswered(viewdata.LevelName).contains(q.getTitle());
		viewquizdata.IsAnswered=ans;
		viewquizdata.LevelName=viewdata.LevelName;
		viewquizdata.quiz=q;
		listener.OnAction(q,viewdata.LevelName, ans);
		
	}

	@Override
	public void Return(Quiz q) {
		listener.OnAction( 0);
	}
	
	public void Pause(Bundle data){
		data.putString("level",viewdata.LevelName);
		if (viewquizdata.quiz!=null){
			data.putString("quiz",viewquizdata.quiz.getTitle());
			data.putBoolean("answered",viewquizdata.IsAnswered);
		}
	}
	
	/**
	 * Needs viewdata.Quizdata to be parsed already, so RenderRounds must run first. A missing
	 * "quiz" key gives null, which matches no title and leaves the current quiz unchanged. A
	 * missing "answered" key reads as false.
	 */
	public void Resume(Bundle data){
		
	  viewquizdata.IsAnswered= data.getBoolean("answered");
	  viewquizdata.LevelName= data.getString("level");
	  
	  for (Quiz q:viewdata.Quizdata){
		  if (q.getTitle().equals(data.getString("quiz")))
		  {
			  viewquizdata.quiz =q;
			  break;
		  } 
	  }
	}
	
	public class CurrentData{
		public String File;
		public ArrayList<Quiz> Quizdata;
		public Boolean Enabled;
		public String LevelName;
	};
	
	public class CurrentQuiz{
		public  Quiz quiz;
		public String LevelName;
		public Boolean IsAnswered;
		public  Boolean Enabled;
	}
}

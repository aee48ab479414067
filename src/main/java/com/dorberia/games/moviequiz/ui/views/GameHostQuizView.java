/*
 * Runs one quiz screen. It shows the level header and two quiz images, takes a typed or spoken
 * guess at the title, scores the guess against the quiz title, and offers an auto-solve and a plot
 * hint fetched over the network. Render must be called only after the shared CurrentQuiz holds a
 * quiz, because setUI and setImages read it straight away. Every click goes through one listener
 * gated by the shared Enabled flag. Speech input reports back through the ISpeakText callbacks,
 * which disable the buttons while listening and restore them afterwards, and the plot hint is
 * loaded on a worker thread and shown by a Runnable posted back to the UI thread.
 */
package com.dorberia.games.moviequiz.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.core.CheckService;
import com.dorberia.games.moviequiz.core.Level;
import com.dorberia.games.moviequiz.core.NetService;
import com.dorberia.games.moviequiz.core.PlotLoader;
import com.dorberia.games.moviequiz.core.Quiz;
import com.dorberia.games.moviequiz.core.Repository;
import com.dorberia.games.moviequiz.core.SoundManager;
import com.dorberia.games.moviequiz.core.UiHelper;
import com.dorberia.games.moviequiz.core.engine.Engine;
import com.dorberia.games.moviequiz.core.engine.GameState;
import com.dorberia.games.moviequiz.core.engine.IStateListener;
import com.dorberia.games.moviequiz.ui.components.MmqSpeechInput;
import com.dorberia.games.moviequiz.ui.controlers.GameHostControler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class GameHostQuizView implements IStateListener, MmqSpeechInput.ISpeakText{
	
	private IRunQuiz _listener;
	private View _parent;
	private Activity _activity;
	private GameHostControler.CurrentQuiz _data;
	EditText txtAnswer = null;
	TextView textSolves = null;
	Button btnCheck = null;
	Button btnhint = null;
	private Boolean istablet = false;
	/**
	 * Starts as a marker value so the first check always runs; after that, checkAnswer skips a
	 * guess that matches the previous one.
	 */
	private String lastInputtext="<notthing!@!@>";
    /**
     * Solve count read just before an answer is recorded; it is compared afterwards to detect an
     * earned solve.
     */
    private int solvesCount=0;
    Button btnspeak=null;
    
    private int retriesCount;
    
    
	public GameHostQuizView(Activity activity, View parent,GameHostControler.CurrentQuiz data) {
		
	    _data=data;
		_parent=parent;
		_activity= activity;
	}
	
	public void setSelectListener(IRunQuiz listener){
	    _listener=listener;
	}
	
	/**
	 * Besides setting the flag, disabling hides both answer panels, so this view leaves no visible
	 * controls while the level grid is active.
	 */
	public void enableListeners(Boolean val){
		_data.Enabled=val;
		_parent.findViewById(R.id.editText1).setEnabled(val);
		_parent.findViewById(R.id.panelAnswered).setEnabled(val);
		if (val==false){
		    _parent.findViewById(R.id.panelAnswered).setVisibility(View.GONE);
		    _parent.findViewById(R.id.panelNormal).setVisibility(View.GONE);
		}
		  
		
	}
	 
	
	public void Render() {
		

    
	    setUI();
	    setImages();
	    GameState.addStateListener(this);
	
	}
	
	/**
	 * Resets the view for the current quiz. It clears the guess, the retry count and the hint
	 * label, points every click target at clickButtons, and shows the answered or the normal panel
	 * according to the shared IsAnswered flag.
	 */
	private void setUI(){
		
	 istablet= _activity.getWindowManager().getDefaultDisplay().getWidth() >599;	 
	   _parent.findViewById(R.id.panelNormal).setVisibility(View.VISIBLE);
		
	    btnCheck =(Button) _parent.findViewById(R.id.btnCheck);
	    btnspeak =(Button) _parent.findViewById(R.id.btnspeak);
	    enableButtons(true);
	    btnspeak.setBackgroundResource(R.drawable.voice1);
	    	
	    btnspeak.setEnabled(true);
	    
	   
	   txtAnswer = (EditText)_parent.findViewById(R.id.editText1);
	   txtAnswer.setVisibility(View.VISIBLE);
	   txtAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		    }
		});
		
	  txtAnswer.clearFocus();
	  txtAnswer.setEnabled(true);
	  
	  showSolves();
		
      _parent.findViewById(R.id.imageHint).setOnClickListener(clickButtons);
      _parent.findViewById(R.id.imageSolve).setOnClickListener(clickButtons);
      _parent.findViewById(R.id.btnCheck).setOnClickListener(clickButtons);
      _parent.findViewById(R.id.btnspeak).setOnClickListener(clickButtons);
      _parent.findViewById(R.id.panelAnswered).setOnClickListener(clickButtons);
		

      _parent.findViewById(R.id.lblHint).setVisibility(View.GONE);

      txtAnswer.setText("");
      retriesCount=0;
      // Must come after the txtAnswer lookup above, because both branches of setAnswered(boolean)
      // use txtAnswer.
      setAnswered(_data.IsAnswered);
      
      Level round = Repository.getLevel(_data.LevelName);
      Drawable d = UiHelper.getDrawable(_activity,"rounds/headers/" + ((this.istablet)?"big/":"") + round.Image );
      
      UiHelper.setImageViewSrc(R.id.imageRound, d,_parent);
	 
	 new SoundManager(_activity,R.raw.button).Play();
	} 
	
	
	private void showSolves(){
      textSolves = (TextView)_parent.findViewById(R.id.textSolveCount);
      textSolves.setText("x" + GameState.getSolvesCount(_activity));
  
	}
	
	/**
	 * Both images come from assets under rounds/<level>/. If either asset fails to open, the
	 * IOException is logged and neither image nor the animation is set.
	 */
	private void setImages(){
		
		ImageView img1 = (ImageView)_parent.findViewById(R.id.imgQuiz1);
    	ImageView img2 = (ImageView)_parent.findViewById(R.id.imgQuiz2);
    	
    	try{
    		InputStream ims = _activity.getAssets().open("rounds/" + _data.LevelName + "/" + _data.quiz.getImage1());
    		InputStream ims2 = _activity.getAssets().open("rounds/" +  _data.LevelName + "/" + _data.quiz.getImage2());
    		Bitmap bmap;
    			BitmapFactory.Options bo = new BitmapFactory.Options();
    			// Lets the system reclaim the decoded pixel memory under pressure; the same
    			// options object serves both decodes.
    			bo.inPurgeable=true;
    			
    			bmap= BitmapFactory.decodeStream(ims,null,bo);
    			
    			img1.setImageDrawable(new BitmapDrawable(_activity.getResources(), bmap));
    			
    			bmap= BitmapFactory.decodeStream(ims2,null,bo);
    			img2.setImageDrawable(new BitmapDrawable(_activity.getResources(), bmap));
    			ims.close();
    			ims2.close();
    			
    			Animation imgAn =AnimationUtils.loadAnimation(_activity, R.anim.game_image_scale);
            	img1.startAnimation(imgAn);
            	img2.startAnimation(imgAn);
    		
    	}
    	catch (IOException ex){
    		Log.e("error:io.",ex.getMessage());
    	} catch (OutOfMemoryError me){
    		// images are skipped when they don't fit in memory
    	}
		
   
          
	}
	
	@SuppressLint("DefaultLocale")
	private void setAnswered(boolean yes){
		if (yes){
		    _parent.findViewById(R.id.panelNormal).setVisibility(View.GONE);
		    _parent.findViewById(R.id.panelAnswered).setVisibility(View.VISIBLE);
		    _parent.findViewById(R.id.lblHint).setVisibility(View.GONE);
	        String s;
	        if ((_data.quiz.getCaption() !=null) && (_data.quiz.getCaption().length()>0))
	            s=_data.quiz.getCaption().toUpperCase();
	        else
	            s= _data.quiz.getTitle();
		 
	        TextView msg= (TextView) _parent.findViewById(R.id.txtCorrect);
	        msg.setText(s);
	            
		    InputMethodManager imm =  (InputMethodManager)_activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtAnswer.getWindowToken(), 0);
		
            Animation contAnim = AnimationUtils.loadAnimation(_activity, R.anim.continue_anim);
            _parent.findViewById(R.id.imgSuccessMessage).startAnimation(contAnim);
            
            
		}
		else{
			
			_parent.findViewById(R.id.panelNormal).setVisibility(View.VISIBLE);
		    _parent.findViewById(R.id.panelAnswered).setVisibility(View.GONE);
		    
		    txtAnswer.setText("");
	        
		}
	}

	
   
   	Runnable returntoUI = new Runnable() {
		   public void run() {
		    	 // A screen closed or rotated during the download shows no popup.
		    	 if (_activity.isFinishing() || _activity.isDestroyed())
		    		 return;
		    	 // A null plot or the "nothing" result counts as a failed fetch and brings up the
		    	 // no-network notice.
		    	 if (plot!=null && plot.compareTo("nothing")!=0){
		    		 new SoundManager(_activity,R.raw.popup).Play();
		    		 UiHelper. showPopup(_activity, "Plot", plot);
		    		 
		    	 }
		    	 else{
		    		 UiHelper.showNoNetwork(_activity);
		    	 }
		    	
		    }
		};
   
	

    View.OnClickListener clickButtons = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Every button is ignored while the controller has handed input to the level grid.
        	if (_data.Enabled){
	            switch (v.getId()) {
	                case R.id.imageSolve:
	                    // OnSolve is only reached for a quiz that is not yet answered.
	                    if (!_data.IsAnswered )
	                        OnSolve();
	                    break;
	               
	                case R.id.imageHint:
	                    OnHint();
	                    break;
	                case R.id.btnCheck:
	                    checkAnswer();
	                    break;
	                 case R.id.panelAnswered:
	                	 _listener.Return(_data.quiz);
	                	 break;
	                case R.id.btnspeak:
	                		// Speech needs the network. The button is disabled before init and
	                		// enabled again by the Return, Error or NotSupported callbacks, or by
	                		// a failed init here.
	                		if (!NetService.isNetworkAvailable(_activity)){
	        					
	        					UiHelper.showNoNetwork(_activity);
	        				
	        					
	        				}else{
	        					
	                			try{
	        					 MmqSpeechInput input=new MmqSpeechInput();
	        					 
	        					  
	                  		
	                  		 	btnspeak.setEnabled(false);
	        					 input.init(_activity,GameHostQuizView.this);
	                  		}catch (Exception ex){
	           	        		
	           	        		showInfo("Something is wrong,try again");
	           	        		btnspeak.setEnabled(true);
	           	        		Log.e("S.R",ex.toString() );
	                  		}
	        				}
	                	break;
	              
	            }
        	}
        }
    };
    
    protected void OnHint() {
       loadHint();
    }



    protected void OnSolve() {
        // requestSolve is evaluated first. When it returns false on an unanswered quiz, the
        // no-solve popup appears; otherwise the title is filled in and the quiz is recorded as
        // answered.
        if (GameState.requestSolve(_activity)&& !_data.IsAnswered){
            textSolves.setText("x" + GameState.getSolvesCount(_activity));
            txtAnswer.setText(_data.quiz.getTitle());

            setAnswered();
            
        }else
        {
        	if (!_data.IsAnswered)
        		UiHelper.showUnlock(_activity,"popups/NoResolve.jpg");

        }

    }

    @SuppressLint("DefaultLocale")
	private void checkAnswer() {
        // A guess identical to the previous one is not scored again. Empty text is the exception
        // and is re-scored each time, because lastInputtext then has length zero.
        if ((txtAnswer.getText().toString().compareTo(  lastInputtext )!= 0 ) || (lastInputtext.length()<=0)){
            lastInputtext= (txtAnswer.getText().toString());
            // The guess and the title both pass through CheckService.CompareValue, so they are
            // compared in the same form.
            String check = CheckService.CompareValue(txtAnswer.getText().toString());
            String answer = CheckService.CompareValue(_data.quiz.getTitle());

            retriesCount++;
            double result = CheckService.similarity(check,answer);
            // Short titles lower every threshold in proportion. A 5-character compared title gives
            // a ratio of 0.5, so a similarity above 0.4 counts as correct and one above 0.325
            // shows "close". Titles of 10 or more characters use a ratio of 1.
            double ratio;
            if (answer.length()>=10)
                ratio=1;
            else
                ratio=answer.length()  * 0.1;

            if ((check.compareTo(answer)==0) || (result>0.8 * ratio))
                setAnswered();
            else if (check != answer) {
                // Messages are tiered by similarity. A score above 0.45 and up to 0.5 times the
                // ratio shows no message, though the hint and the wrong-answer sound still follow.
                if (result > 0.65 * ratio)
                    showInfo("You are close...");
                else if(result > 0.5 * ratio)
                showInfo("Try a little harder ...");
                else if(result < 0.2 * ratio)
                    showInfo("Type something useful...");
                else if(result >= 0.2 * ratio && result<=0.45*ratio  )
                    showInfo("You can do way better...");

                // retriesCount was just incremented, so the first hint appears after any wrong
                // guess; on phones, hint text longer than 14 characters is shrunk to size 14.
                if (retriesCount>0){

                    TextView hint = ((TextView)_parent.findViewById(R.id.lblHint));
                    hint.setText(_data.quiz.getHint1().toUpperCase());
                    if (!(this.istablet)&&(_data.quiz.getHint1().length()>14)){
                        hint.setTextSize(14);
                    }

                    hint.setVisibility(View.VISIBLE);
                }
                new SoundManager(_activity,R.raw.wrong).Play();
            }


        }

    }


    /**
     * Records the answer and, if GameState's solve count grew as a result, shows the earned-solve
     * popup; for example, 2 solves before and 3 after triggers it.
     */
    private void setAnswered(){

        solvesCount= GameState.getSolvesCount(_activity);
        GameState.addAnswer(_activity,_data.quiz.getTitle(),_data.LevelName);

        int solvesCountafter= GameState.getSolvesCount(_activity);
        if (solvesCountafter>solvesCount)
            UiHelper.showUnlock(_activity, "popups/Resolve_earn.png");


        setAnswered(true);
        _data.IsAnswered=true;
        new SoundManager(_activity,R.raw.correct).Play();
    }


    private void showInfo(String result){
        showInfo(result,1200);
    }
    /**
     * Shows a toast built from a custom layout and cuts it off after time milliseconds through a
     * Handler on the calling thread's looper, so it must be called from a thread that has a
     * looper.
     */
    private void showInfo(String result,long time){
        LayoutInflater inflater = _activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mmq_toast,
                (ViewGroup) _activity.findViewById(R.id.custom_toast_layout));

        TextView text = (TextView) layout.findViewById(R.id.textToShow);

        text.setText(result);

        final Toast toast = new Toast(_activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();

        Handler h=new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        },time);

    }

    /**
     * Holds the fetched plot, or "iswaiting" while a fetch runs, which makes further hint taps
     * return early.
     */
    String plot;
    void loadHint(){

    	 if (plot=="iswaiting")
    		 return;
    	 if (!NetService.isNetworkAvailable(_activity)){
    	
    		 UiHelper.showNoNetwork(_activity);
    	
    	 }else
    	    {
    		 plot="iswaiting";
    	        Runnable t1 = new Runnable() {
    			    public void run() {
    			    	
    			    
    		    	 // A hint2 of "omdb" means the plot is looked up by the quiz title; any other
    		    	 // hint2 is passed on with isurl set to true.
    		    	 Boolean isurl=_data.quiz.getHint2().compareTo("omdb")!=0; 
     		    
    			    	 String s = (!isurl)?_data.quiz.getTitle():_data.quiz.getHint2();
    				    plot = PlotLoader.getPlot(s,isurl);
    				    // The network call stays on the worker thread, and the result is shown
    				    // only after hopping back to the UI thread.
    				    _activity.runOnUiThread(returntoUI);
    			      
    			    }
    			};
    			
    		Thread worker = new Thread(t1);
    		worker.start();
    
    	      		 
    	 }

    }
	@Override
	public void OnChange() {
		showSolves();

	}

	@Override
	public void notifyRoundState(HashMap<String, Engine.RoundState> rounds) {
	 
		// Each round-state key gets its rule's unlock popup, which is skipped while the activity
		// is finishing.
		for (String key: rounds.keySet().toArray(new String[0])){
			Log.d("notify", key);
			
			if (!(_activity.isFinishing()))
				UiHelper.showUnlock(_activity,"popups/" +Engine.getRule(key).getImg());
			else
			{
				Log.d("notify: finishing", key);
				
			}
		}
	
	}

	@Override
	public void Return(String message) {
		 enableButtons(true);
		 txtAnswer.setText(message);
		 
		 btnspeak.setEnabled(true);
         btnspeak.setBackgroundResource(R.drawable.voice1);
         checkAnswer(); 
	}

	@Override
	public void Error(String error) {
		enableButtons(true);
		showInfo(error,2000);
		 btnspeak.setEnabled(true);
		 btnspeak.setBackgroundResource(R.drawable.voice1);
	}

	
	@Override
	public void IsReady() {
		enableButtons(false);
		showInfo("I am listening...");  	 
	 	btnspeak.setBackgroundResource(R.drawable.voice2);
	}

	@Override
	public void Captured() {
		showInfo("I think i got it...");
	}
 void enableButtons(boolean val){
	 _activity.findViewById(R.id.imageHint).setEnabled(val);
     _activity.findViewById(R.id.imageSolve).setEnabled(val);
     _activity.findViewById(R.id.btnCheck).setEnabled(val);
 }
	@Override
	public void IsCanceled() {

		enableButtons(true);
		showInfo("Canceled...");
		btnspeak.setBackgroundResource(R.drawable.voice1);
		
	}

	@Override
	public void NotSupported() {
		enableButtons(true);
		showInfo("Not supported on your device...");
		 btnspeak.setBackgroundResource(R.drawable.voice1);
		 btnspeak.setEnabled(true);
		
	}
	
	public interface IRunQuiz{
		public void Return(Quiz quiz);
	}
	
	
}

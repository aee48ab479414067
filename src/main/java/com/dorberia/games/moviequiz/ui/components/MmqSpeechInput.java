/*
 * Wraps Android's SpeechRecognizer to capture one spoken answer and relay its events through the
 * ISpeakText callbacks. init checks availability and starts listening with a free-form language
 * model, asking for at most two results. The inner listener reports readiness, end of speech,
 * errors as fixed messages and the first recognized string. stop and Cancel tear the recognizer
 * down, and stop also drops the callback.
 */
package com.dorberia.games.moviequiz.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class MmqSpeechInput
{
	public interface ISpeakText
	{
		public void NotSupported();
		public void IsReady();
		public void Captured();
		public void IsCanceled();
		public void Return(String text);
		public void Error(String message);
	}

	/**
	 * Holds the last error message or recognized text, written only by the inner listener.
	 */
	String result = null;
	ISpeakText listener=null;
	 private SpeechRecognizer sr;

	/**
	 * The callback is stored before the availability check so NotSupported can reach it. When
	 * recognition is unavailable, no recognizer is created and nothing is started.
	 */
	public void init(Activity activity, ISpeakText pl)
	{
		listener=pl;
	if(!SpeechRecognizer.isRecognitionAvailable(activity))
	{
	  listener.NotSupported();
	  return;
	}
	
    sr = SpeechRecognizer.createSpeechRecognizer(activity);
    sr.setRecognitionListener(new ResultListener());
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,"com.dorberia.games.moviequiz");
    // Asks for at most two hypotheses.
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,2);
    sr.startListening(intent);
	}
	
	/**
	 * After stop, Cancel returns false because both the recognizer and the callback are null.
	 */
	public void stop()
	{
	   if(sr!=null)
	   {
		  sr.stopListening(); 
		  // Destroyed, the recognizer delivers nothing more to the listener dropped below.
		  sr.destroy();
		  sr=null;
	   }
		
	   listener=null;
	}
	
	
	/**
	 * Returns true only when both a recognizer and a callback exist; the callback hears IsCanceled
	 * after the recognizer is destroyed.
	 */
	public boolean Cancel()
	{
		if(listener==null || sr==null)
			return false;
		
		sr.cancel();
		sr.destroy();
		listener.IsCanceled();
		return true;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// the listener returning results
	////////////////////////////////////////////////////////////////////////////
	class ResultListener implements RecognitionListener          
	{
            /**
             * These callbacks go through the outer listener field, which stop sets to null.
             */
            public void onReadyForSpeech(Bundle params)
            {
            	listener.IsReady();
            }
            public void onBeginningOfSpeech()
            {
            }
            public void onRmsChanged(float rmsdB)
            {
            }
            public void onBufferReceived(byte[] buffer)
            {
            }
            public void onEndOfSpeech()
            {
            	listener.Captured();
            }
            public void onError(int error)
            {
            	// Any other code gets the generic message.
            	switch(error)
        		{
        			case SpeechRecognizer.ERROR_NETWORK:
                    case  SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                     result="Something is wrong with the Network!";
                  break;
                  case SpeechRecognizer.ERROR_AUDIO:
                     result="Something is wrong with the audio!";
                  break;
                  case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: 
                      result="Did you speak?try again...";
                  break;
                  case SpeechRecognizer.ERROR_NO_MATCH: 
                      result="Sorry I didn't understand you...";
                  break;
                  case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: 
                     result="Try again in a while!";
                  break;
                  default:
                      result="Something went wrong";
                }
            
            	listener.Error(result);
            }
            public void onResults(Bundle results)
            {
                    ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                    // Only the first returned hypothesis is passed on; a second one is ignored.
                    result=data.get(0);
                    listener.Return(result);
            }
            public void onPartialResults(Bundle partialResults)
            {
            }
            public void onEvent(int eventType, Bundle params)
            {
            }
	}
}

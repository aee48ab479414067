/*
 * Network helpers: a connectivity check that looks only at the wifi and mobile network types, and
 * a blocking HTTP GET that returns the response body as text. queryRESTurl does not pass on
 * exceptions; it returns a marker string ("client", "i.o") or the exception's message instead, so
 * callers cannot tell these from a real body by type. Null comes back when the response has no
 * entity or the message itself is null.
 */
package com.dorberia.games.moviequiz.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetService
{
	public static boolean isNetworkAvailable(Context ctx)
	{
	    ConnectivityManager conManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // devices without a mobile or wifi radio return no info for that type
	    NetworkInfo wifi = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    NetworkInfo mobile = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    // True when either type reports connected; a type the device lacks counts as not
	    // connected.
	    return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
	}

	
    public static String queryRESTurl(String url) {
      
      DefaultHttpClient httpclient = new DefaultHttpClient();
      HttpGet httpget = new HttpGet(url);
      String retval = null;
      
      try {
          // Execute the GET call and obtain the response
          HttpResponse getResponse = httpclient.execute(httpget);
          HttpEntity responseEntity = getResponse.getEntity();
          
          if (responseEntity != null) {
            
              InputStream instream = responseEntity.getContent();
              BufferedReader reader = 
                  new BufferedReader(new InputStreamReader(instream));
              StringBuilder sb = new StringBuilder();
              String line = null;
              
              while ((line = reader.readLine()) != null) {
                 // Each line gets a trailing newline, so a one-line body "{}" comes back as
                 // "{}\n".
                 sb.append(line).append("\n");
              }
              reader.close();
              
              retval = sb.toString();
          }
      }
      catch (ClientProtocolException e) {
          retval = "client";
      } catch (IOException e) {
        retval = "i.o";
      }
      catch (Exception ee){
    	  retval = ee.getMessage();
      }
      // Reached after success and after every caught failure, so the connection manager is shut
      // down on those paths.
      httpclient.getConnectionManager().shutdown();
      return retval;
  }

}

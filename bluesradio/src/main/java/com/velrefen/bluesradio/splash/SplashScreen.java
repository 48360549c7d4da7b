/*
 * Shows a splash view with a progress bar while a background thread checks connectivity. When
 * online, the thread posts a form request for a radio table, parses the JSON reply and replaces
 * the stored radio rows through RadioBDD. It then opens RadiosGrid and finishes itself. When
 * offline, it shows a connection message on the UI thread, waits three seconds and finishes
 * without opening the grid.
 */
package com.velrefen.bluesradio.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrefen.bluesradio.R;
import com.velrefen.bluesradio.radios.RadiosGrid;
import com.velrefen.bluesradio.sqllite.Radio;
import com.velrefen.bluesradio.sqllite.RadioBDD;
import com.velrefen.bluesradio.utils.SmoothProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity  {
	Radio radio ;
	RadioBDD radioBDD ;
	Context c ;
	/**
	 * Written only by the background thread, this holds the raw response body, joined line by line
	 * without newline characters.
	 */
	String jsonResult ;
	private String url = "http://radios.example/api/get_radios.php" ;
	private Animation animation ;
	TextView txtMessage ;
	ImageView imageView ;
	SmoothProgressBar smoothProgressBar ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_splash_screen);
		smoothProgressBar = (SmoothProgressBar) this.findViewById(R.id.google_now);
		smoothProgressBar.progressiveStart() ;
		// The font goes to the message view, which stays hidden until the offline branch reveals
		// it.
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),"01.ttf");
		txtMessage = (TextView) findViewById(R.id.textView11);
		imageView = (ImageView) findViewById(R.id.imageView);
		txtMessage.setTypeface(tf);
		txtMessage.setVisibility(View.GONE);
		// Network and database work run on this thread so that onCreate returns without waiting
		// for the request.
		Thread background = new Thread() {
		@Override
		public void run() {
		try {
		if(isOnline())
		{
			jsonResult = "";
			/************** Get JSON data *****************/
			/**********************************************/
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The server picks which table to return from this form field; here it asks for the
			// blues radio list.
			nameValuePairs.add(new BasicNameValuePair("table", "radio_blues"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			 try {
			 HttpResponse response = httpclient.execute(httppost);
			 jsonResult = inputStreamToString(response.getEntity().getContent()).toString();
			 /********************************************/
			 /*********** Traitement du JSON *************/
			 /********************************************/
			 JSONObject jsonResponse = new JSONObject(jsonResult);
			 // getJSONArray throws when "radio" is missing; like a body that is not JSON, that is
			 // caught below, so the grid still opens with the stored list.
			 JSONArray jsonMainNode = jsonResponse.getJSONArray("radio");
			 /******************************************/
			 /***************** Save DB ****************/
			 /******************************************/
			 radioBDD = new RadioBDD(getApplicationContext());
			 radioBDD.open();
			 // The table is cleared only after the reply parsed into an array, so the stored list
			 // becomes the response instead of piling up duplicates across launches.
			 radioBDD.removeDbRadio() ;
			 for(int i=0; i<jsonMainNode.length(); i++)
			 {
				 JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
				 radio = new Radio() ;
				 // optInt and optString give 0 or an empty string for a missing key instead of
				 // throwing, so one incomplete entry does not stop the import.
				 radio.setId_radio(jsonChildNode.optInt("id_radio"));
				 radio.setNom(jsonChildNode.optString("nom"));
				 radio.setCategorie(jsonChildNode.optString("categorie"));
				 radio.setImage(jsonChildNode.optString("image"));
				 radio.setStream_url(jsonChildNode.optString("stream_url"));
				 radioBDD.insertRadio(radio);
			 }
			radioBDD.close();			
			}
			catch (ClientProtocolException e)
			{} catch (IOException e) {} catch (JSONException e) {}
			// ouvre la grille des radios
			Intent i = new Intent(getBaseContext(), RadiosGrid.class);
			startActivity(i);
			overridePendingTransition(R.animator.animation1, R.animator.animation2) ;
			//stop lodder
			SplashScreen.this.finish();
			}
			else
			{
				// views may only be touched on the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						imageView.setVisibility(View.GONE);
						txtMessage.setVisibility(View.VISIBLE);
						txtMessage.setText("Please check your internet connection");
					}
				});
				// The pause keeps the message on screen for three seconds before the activity
				// closes.
				sleep(3000);
				SplashScreen.this.finish();
			}
		    }catch (Exception e)
		       {	}
		   }
		};
		background.start();
	}
	// check network connection
	public boolean isOnline()
	{
	    // Returns true for a network that is still connecting as well as one already connected, so
	    // the request that follows can still fail.
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting())
	    {
	    	return true;
	    }
	    return false;
	}
	/**
	 * Reads the stream to its end with readLine, which drops line breaks; for example, the lines
	 * "{" and "}" become "{}". An IOException partway through returns what was read so far.
	 */
	private StringBuilder inputStreamToString(InputStream is)
	{
		String rLine = "";
		StringBuilder answer = new StringBuilder();
		 BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		try
		{
		while ((rLine = rd.readLine()) != null)
		answer.append(rLine);
		}
		catch (IOException e)
		{
		e.printStackTrace();
		}
		return answer;
	}
	
	
	/**
	 * Back only finishes this activity; the background thread is not stopped and goes on to its
	 * own finish or grid launch.
	 */
	@Override
	public void onBackPressed(){
		finish() ;
	}
}

/*
 * Splash activity that, on a background thread, refreshes the local radio table from a remote JSON
 * list and then opens the radio grid. With a network up, it posts to url, parses the "radio"
 * array, replaces every stored radio row with the parsed ones through RadioBDD, sends a second
 * post whose reply is ignored, then starts RadiosGrid and finishes. Without a network it shows a
 * message, waits three seconds and finishes. Request and parsing failures are caught, so the grid
 * still opens with whatever rows the table holds.
 */
package com.velrefen.skyblues.splash;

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

import com.velrefen.skyblues.R;
import com.velrefen.skyblues.radios.RadiosGrid;
import com.velrefen.skyblues.sqllite.Radio;
import com.velrefen.skyblues.sqllite.RadioBDD;
import com.velrefen.skyblues.utils.SmoothProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
	TextView txtMessage;
	ImageView imageView;
	Context c;
	private Animation animation;
	String image_url = "http://radios.example/app/radios/radio2.jpg";
	SmoothProgressBar smoothProgressBar;
	String jsonResult;
	private String url = "http://radios.example/app/radios2.php";
	RadioBDD radioBDD;
	Radio radio;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_splash_screen);

		smoothProgressBar = (SmoothProgressBar) findViewById(R.id.google_now);
		smoothProgressBar.progressiveStart();

		Typeface tf = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "01.ttf");

		txtMessage = (TextView) findViewById(R.id.textView11);

		imageView = (ImageView) findViewById(R.id.imageView);

		txtMessage.setTypeface(tf);


		// Network and database work run here, off the UI thread; views are touched only through
		// runOnUiThread.
		Thread background = new Thread() {

			public void run() {

				try {

					if (isOnline()) {

						jsonResult = "";
						HttpClient httpclient = new DefaultHttpClient();

						HttpPost httppost = new HttpPost(url);

						try {

							HttpResponse response = httpclient.execute(httppost);
							jsonResult = inputStreamToString(
									response.getEntity().getContent())
									.toString();

							// The body must be a JSON object with a "radio" array; otherwise a
							// JSONException skips the table update.
							JSONObject jsonResponse = new JSONObject(jsonResult);

							JSONArray jsonMainNode = jsonResponse
									.getJSONArray("radio");

							radioBDD = new RadioBDD(getApplicationContext());
							radioBDD.open();


							// Clearing only after the array has parsed means a bad response keeps
							// the previous list; each element then becomes one new row.
							radioBDD.removeDbRadio();
							for (int i = 0; i < jsonMainNode.length(); i++) {
								JSONObject jsonChildNode = jsonMainNode
										.getJSONObject(i);

								radio = new Radio();

								// optInt gives 0 and optString an empty string for a missing key,
								// so an incomplete element still inserts a row.
								radio.setId_radio(jsonChildNode.optInt("id_radio"));
								radio.setNom(jsonChildNode.optString("nom"));
								radio.setCategorie(jsonChildNode
										.optString("categorie"));
								radio.setGenre(jsonChildNode.optString("genre"));
								radio.setImage(jsonChildNode.optString("image"));
								radio.setPays(jsonChildNode.optString("pays"));
								radio.setWeb(jsonChildNode.optString("web"));
								radio.setStream_url(jsonChildNode
										.optString("stream_url"));

								radioBDD.insertRadio(radio);

							}
							radioBDD.close();

						} catch (ClientProtocolException e) {

						} catch (IOException e) {

						} catch (JSONException e) {

						}

						// Sent whether or not the refresh succeeded; its response and any error
						// are discarded.
						HttpPost httppost2 = new HttpPost(
								"http://radios.example/app/insert.php");
						try {
							httpclient.execute(httppost2);
						} catch (Exception e) {

						}


						// Reached even when the refresh failed, so RadiosGrid reads whatever the
						// table already holds.
						Intent i = new Intent(getBaseContext(), RadiosGrid.class);

						startActivity(i);

						overridePendingTransition(R.animator.animation1, R.animator.animation2);

						finish();
					} else {
						// views may only be touched on the UI thread
						runOnUiThread(new Runnable() {
							public void run() {
								imageView.setVisibility(View.GONE);
								txtMessage
										.setText("Please check your internet connection");
							}
						});
						// Sleeping on the background thread keeps the message on screen for three
						// seconds before the activity closes.
						sleep(3000);

						finish();
					}

				} catch (Exception e) {

				}
			}

		};

		background.start();

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline; a connection still being set up
		// counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private StringBuilder inputStreamToString(InputStream is) {
		String rLine = "";
		StringBuilder answer = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		try {
			// readLine drops line breaks, so lines are joined with no separator; after an
			// IOException the text read so far is returned.
			while ((rLine = rd.readLine()) != null) {
				answer.append(rLine);
			}
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		return answer;
	}

	public void onBackPressed() {

		finish();
	}

}

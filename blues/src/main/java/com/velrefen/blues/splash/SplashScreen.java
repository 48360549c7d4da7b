/*
 * Splash activity that shows a progress bar and a message in a custom font, then does its work on
 * a background thread. When a network is active, the thread posts to the radio list endpoint,
 * reads the body into a string and parses its "radio" array. It then clears the local radio table
 * and writes each entry through RadioBDD. A second POST goes to a sync endpoint whatever the
 * download's outcome, and the thread opens RadiosGrid and finishes. Offline, it swaps the image
 * for a message on the UI thread, waits three seconds and finishes.
 */
package com.velrefen.blues.splash;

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

import com.velrefen.blues.R;
import com.velrefen.blues.radios.RadiosGrid;
import com.velrefen.blues.sqllite.Radio;
import com.velrefen.blues.sqllite.RadioBDD;
import com.velrefen.blues.utils.SmoothProgressBar;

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

public class SplashScreen extends Activity{


    SmoothProgressBar smoothProgressBar;
    // Splash screen image
    String image_url = "http://radiohost.example/radioapi/radios/radio2.jpg";
    // instancialisation texte image
    TextView txtMessage;
    //
    ImageView imageView;

    /*************animation*******************************/

    private Animation animation ;
    /*******************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /////////////////////////////////////

        setContentView(R.layout.main_splash_screen);

        ////////////////////////////////////
        smoothProgressBar=(SmoothProgressBar)findViewById(R.id.google_now);
        // Started before the worker thread so the bar is already moving while the download runs.
        smoothProgressBar.progressiveStart();
/*********************************police  start*****/
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "01.ttf");

        txtMessage = (TextView) findViewById(R.id.textView11);
        imageView = (ImageView) findViewById(R.id.imageView);

        // Only the message text gets the asset font; the image view is left untouched.
        txtMessage.setTypeface(tf);

/*********************************police end*****/
        Thread background = new Thread() {
            public void run() {
                // This outer catch swallows anything the inner blocks let through, such as an
                // InterruptedException from sleep or a RuntimeException, so the thread just ends.
                try {

//////////////// --------------------------- internet bloc start

                    if (isOnline()) {
                        // Reset so that if execute throws, jsonResult holds an empty string rather
                        // than an earlier body.
                        jsonResult = "";

                        HttpClient httpclient = new DefaultHttpClient();
                        // url is the field declared near the end of the class; field initializers
                        // run before onCreate, so it is already set when the thread runs.
                        HttpPost httppost = new HttpPost(url);

                        try {
                            HttpResponse response = httpclient.execute(httppost);
                            // inputStreamToString drops line breaks; for JSON this only removes
                            // whitespace between tokens, so parsing is unaffected.
                            jsonResult = inputStreamToString(response.getEntity().getContent()).toString();

                            // A top-level object with a "radio" array is expected; any other shape
                            // throws JSONException before removeDbRadio, so the old rows stay in
                            // place.
                            JSONArray jsonMainNode = new JSONObject(jsonResult).getJSONArray("radio");                            // recuperation de la string json issu de connexion serveur



/////////////////////debut insertion bd
                            radioBDD = new RadioBDD(getApplicationContext());
                            radioBDD.open();
                            // Every existing radio is deleted first, so after the loop the table
                            // holds exactly the downloaded entries.
                            radioBDD.removeDbRadio();

                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                radio = new Radio();
                                // optInt and optString return 0 and an empty string for a missing
                                // key, so an entry lacking a field is still inserted with those
                                // values.
                                radio.setId_radio(jsonChildNode.optInt("id_radio"));
                                radio.setNom(jsonChildNode.optString("nom"));
                                radio.setCategorie(jsonChildNode.optString("categorie"));
                                radio.setGenre(jsonChildNode.optString("genre"));
                                radio.setImage(jsonChildNode.optString("image"));
                                radio.setPays(jsonChildNode.optString("pays"));
                                radio.setWeb(jsonChildNode.optString("web"));
                                radio.setStream_url(jsonChildNode.optString("stream_url"));
                                radioBDD.insertRadio(radio);
                            }
                            radioBDD.close();

/////////////////////fin insertion bd

                        } catch (ClientProtocolException e) {

                        } catch (IOException e) {

                        } catch (JSONException e) {

                        }

                        ///////////////// synchronisation bd
                        String url_sync = "http://radiohost.example/radioapi/insert.php";
                        // The same client is reused; this request runs after the download whether
                        // it succeeded or not, and any exception is dropped so navigation still
                        // happens.
                        HttpPost httppost2 = new HttpPost(url_sync);
                        try {
                            httpclient.execute(httppost2);
                        } catch (Exception e) {

                        }

/////////////////////////////////// vers menu
                        Intent i = new Intent(getBaseContext(), RadiosGrid.class);

                        // Called from the worker thread; the intent uses the base context and
                        // targets RadiosGrid.
                        startActivity(i);

                        // Must follow startActivity so the two animator resources apply to this
                        // transition.
                        overridePendingTransition(R.animator.animation1, R.animator.animation2);
                        // close this activity
                        finish();
///////////////////////////////////' fin vers menu

                    } else {
                        // les vues ne peuvent etre modifiees que sur le thread UI
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The image is hidden so the text takes its place.
                                imageView.setVisibility(View.GONE);
                                txtMessage.setText("Please check your internet connection");
                            }
                        });

                        // Inside the anonymous Thread subclass, sleep is Thread.sleep, so the
                        // worker, not the UI thread, waits three seconds before finish.
                        sleep(3000);
                        finish();

                    }
//////////////// --------------------------- internet bloc end


                } catch (Exception e) {

                }
            }
        };

        // Starting the thread lets onCreate return at once and keeps network calls off the main
        // thread, where Android throws NetworkOnMainThreadException.
        background.start();
    }


    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network; a connection still being set up counts as online,
        // and if the request then fails the thread still goes on to RadiosGrid.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    private StringBuilder inputStreamToString(InputStream is) {
        String rLine = "";
        StringBuilder answer = new StringBuilder();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        try {
            // readLine strips line terminators, so lines are joined with nothing between them; on
            // an IOException the text read so far is returned.
            while ((rLine = rd.readLine()) != null) {
                answer.append(rLine);
            }}

        catch (IOException e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Back finishes the splash, but the worker thread keeps running and can still start RadiosGrid
     * afterwards.
     */
    @Override
    public void onBackPressed()
    {
        //destrution
        finish();

    }


    // json

    String jsonResult;
    /**
     * Endpoint for the radio list, posted with an empty body.
     */
    private String url = "http://radiohost.example/radioapi/radios2.php";

    RadioBDD radioBDD;
    /**
     * Replaced with a new object for each JSON entry before it is inserted.
     */
    Radio radio;
    Context c;


};

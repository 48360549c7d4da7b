/*
 * Startup screen that shows an animated progress bar and then, on a background thread, checks
 * connectivity before deciding what to do. When online, it posts to the radio endpoint, parses the
 * JSON body and replaces the stored radio table through RadioBDD. It then fires a second request
 * whose reply is ignored, opens RadiosGrid and finishes. When offline, it hides the image, shows a
 * message for three seconds and closes. Network and parse errors are swallowed, so the grid still
 * opens with whatever list the database already held.
 */
package com.velrefen.skyjazz.splash;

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

import com.velrefen.skyjazz.R;
import com.velrefen.skyjazz.radios.RadiosGrid;
import com.velrefen.skyjazz.sqllite.Radio;
import com.velrefen.skyjazz.sqllite.RadioBDD;
import com.velrefen.skyjazz.utils.SmoothProgressBar;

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

    Context c ;
    String jsonResult;
    ImageView imageView;
    SmoothProgressBar smoothProgressBar;
    TextView txtMessage;
    String image_url="http://radio-host.example/app/radios/radio2.jpg";

    private Animation animation;

    /**
     * Endpoint whose response body must be a JSON object with a "radio" array; it is sent as a
     * POST with no body.
     */
    private String url = "http://radio-host.example/app/radios2.php";
    RadioBDD radioBDD;
    /**
     * Reused as the temporary object for each parsed entry before it is inserted.
     */
    Radio radio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_splash_screen);

        smoothProgressBar = (SmoothProgressBar)findViewById(R.id.google_now);
        smoothProgressBar.progressiveStart();

        Typeface tf = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "01.ttf");

        txtMessage = (TextView)findViewById(R.id.textView11);
        imageView  = (ImageView) findViewById(R.id.imageView);
        txtMessage.setTypeface(tf);

       // The network calls and the sleep run off the main thread because Android does not allow
       // network access on the UI thread.
       Thread background = new Thread() {
            public void run() {

                // The outer catch ends the thread silently on anything not handled inside, such as
                // an interruption of sleep, and in that case no activity is started.
                try {
                    //vérifier si la connexion est active
                    if (isOnline()) {

                        // Reset so a failed read leaves an empty string rather than the result of
                        // an earlier run.
                        jsonResult = "";

                        // si serveur est connecté on télécharge le contenu depuis le serveur
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost(url);
                        try {
                            HttpResponse response = httpclient.execute(httppost);

                            // L'objet réponse stocké dans String
                            jsonResult = inputStreamToString(
                                    response.getEntity().getContent()).toString();

                            // getJSONArray throws when "radio" is missing; like a body that is not
                            // JSON, that is caught below and the grid opens with the stored list.
                            JSONArray jsonMainNode = new JSONObject(jsonResult).getJSONArray("radio");

                            //liaison de la BD
                            radioBDD = new RadioBDD(getApplicationContext());
                            // The database is opened only after the body has parsed into an array,
                            // so the old list is cleared only when a replacement is in hand.
                            radioBDD.open();
                            // on supprime les données SQLITE
                            radioBDD.removeDbRadio();

                            // lecture des données puis ajout dans la base de données (SQLITE)
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                radio = new Radio();
                                // optInt and optString do not throw on missing keys; for example
                                // {"id_radio":7,"nom":"X"} gives a radio with id 7, name X and
                                // default empty values for the other fields.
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
                        }catch (ClientProtocolException e) {

                        }catch (IOException e) {

                       }catch (JSONException e) {

                       }

                        // Sent whether or not the fetch above succeeded, and any failure is
                        // swallowed so navigation to the grid still happens.
                        HttpPost httppost2 = new HttpPost(
                                "http://radio-host.example/app/insert.php");
                        try {
                            httpclient.execute(httppost2);
                        } catch (Exception e) {

                        }
                        // Reached in both the success and the error cases of the first request, so
                        // the grid falls back to the rows already stored.
                        Intent i = new Intent(getBaseContext(), RadiosGrid.class);
                        startActivity(i);

                        overridePendingTransition(R.animator.animation1, R.animator.animation2);

                        //close window (Intent to other
                        finish();
                    }
                    // si la connexion n'est pas active, afficher un message
                    else{
                        // les vues ne peuvent être modifiées que depuis le thread UI
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setVisibility(View.GONE);
                                txtMessage.setText("Please check your internet connection");
                            }
                        });
                        // Because this code runs inside the Thread subclass, this is Thread.sleep.
                        // It pauses only the background thread, so the message stays on screen for
                        // three seconds before the activity closes.
                        sleep(3*1000);
                        // fermer l'activité
                        finish();
                    }

                } catch (Exception e) {   }
            }
        };

        // start thread
        background.start();
    }


    /**
     * Counts a network as available while it is still connecting, not only once it is connected;
     * with no active network, getActiveNetworkInfo gives null and this returns false.
     */
    public boolean isOnline(){
        // vérifier si une connexion réseau est active
       ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Concatenates the lines without their line breaks, which is harmless for a JSON body. If a
     * read fails part-way, the stack trace is printed and the text read so far is returned.
     */
    private StringBuilder inputStreamToString(InputStream is) {
        String rLine;
        StringBuilder answer = new StringBuilder();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        try {
            while ((rLine = rd.readLine()) != null) {
                answer.append(rLine);
            }
        }

        catch (IOException e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Finishing here does not interrupt the background thread, which carries on with its own
     * steps.
     */
    @Override
    public void onBackPressed(){
        this.finish();
    }


}

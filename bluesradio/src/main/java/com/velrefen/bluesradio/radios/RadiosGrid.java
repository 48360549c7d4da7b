/*
 * Shows a grid of blues radio stations read from the local database, with a view that switches
 * between that category and the user's favourites, and plays the tapped station through a bound
 * PlayService. A tap on a station rebinds to the service; once it connects, nouvelleChaine hands
 * over the stream URL and wires the play and pause button. The grid, the favourite buttons, the
 * service callbacks and the phone-state listener all share the activity's fields: listeRadios, id
 * and selectedId, stream_url and titre, and the playback flags boolMusicPlaying, isPause and
 * isStop. An ongoing notification mirrors the playback state, and a StartApp interstitial is shown
 * at start and on every eighth run of the shared runnable.
 */
package com.velrefen.bluesradio.radios;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrefen.bluesradio.R;
import com.velrefen.bluesradio.services.BackgroundServiceBinder;
import com.velrefen.bluesradio.services.PlayService;
import com.velrefen.bluesradio.sqllite.Favoris;
import com.velrefen.bluesradio.sqllite.Radio;
import com.velrefen.bluesradio.sqllite.RadioBDD;
import com.velrefen.bluesradio.utils.CircleTransform;
import com.velrefen.bluesradio.utils.SampleScrollListener;
import com.velrefen.bluesradio.utils.SmoothProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class RadiosGrid extends Activity {

    private static final int       ON_BIND          = 1;
    static MediaPlayer mPlayer;

    public static Activity act;
    public static Activity fa;
    Bitmap bitmap;
    Picasso p;
    private Animation animation;
    private LayoutInflater inflater;
    private Handler mHandler;
    ProgressDialog pDialog;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private SettingsContentObserver mSettingsContentObserver;
    ViewGroup viewGroup;
    SmoothProgressBar smoothProgressBar;
    Radio radio;
    TextView txtTitre;
    private TextView txtMyfav, txtWeb;
    /**
     * Data source for each new SampleGridViewAdapter, which copies image URLs from it when built.
     * It holds either every "Blues" station or the favourite stations, so it must be reassigned
     * before a new adapter is set.
     */
    List<Radio> listeRadios;
    public static Runnable runnable;
    private static final int NOTIFICATION_ID = 1;
    private String jsonResult;
    public static Activity activite;
    int id;
    int idd;
    int val2;
    String genre;
    ImageView image;
    ImageView image2;
    ImageView img;
    ImageView imgFav;
    ImageButton imgHome;
    LinearLayout parent;
    ImageView picture;
    RelativeLayout relativeLayout;
    String categorie="";
    /**
     * Counts runs of the static runnable; launchPub fires when it reaches a multiple of 8, so the
     * 8th, 16th and later runs show an ad.
     */
    int compteur=0;
    /**
     * True while the grid shows favourites instead of the whole category; setFavorite reads it to
     * decide whether the grid must be rebuilt.
     */
    boolean favSelected=false;
    /**
     * Set by onBackPressed so that a later run of the runnable stops the service instead of
     * updating views that are being torn down.
     */
    boolean exit=false;
    ImageView imgFavToggle;
    int test=0;
    Button quitter;
    int id_artiste = 1;
    /**
     * Id of the station last tapped in the grid, compared on each tap; -1 matches no station.
     */
    int selectedId = -1;


    /**
     * Builds the grid from the "Blues" stations and wires the favourite, play and stop controls.
     * Play and stop stay disabled until a station is tapped, because mService is only set once a
     * binding completes.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        setContentView(R.layout.grid);
        listeRadios = new ArrayList<>();


        txtTitre=(TextView)findViewById(R.id.textView2);
        Typeface tf = Typeface.createFromAsset(this.getApplicationContext()
                .getAssets(), "01.ttf");
        txtTitre.setTypeface(tf);

        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        inflater = LayoutInflater.from(this);

        RadioBDD radioBDD=new RadioBDD(this);
        radioBDD.open();
        // The database is opened and closed around each query, here and in every other method that
        // uses RadioBDD.
        listeRadios=radioBDD.getListeRadiosByCategorie("Blues");
        radioBDD.close();

        gridView = (GridView) findViewById(R.id.gridview);
        // The adapter must be created after listeRadios is filled, since its constructor copies
        // the image URLs once.
        gridView.setAdapter(new SampleGridViewAdapter(this));
        gridView.setOnScrollListener(new SampleScrollListener(this));

        fa = this;
        act = this;

        smoothProgressBar = (SmoothProgressBar) findViewById(R.id.google_now);

        ImageView imgStation = (ImageView) findViewById(R.id.imageView4);
        imgStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFavorite();
            }
        });

        linearHome=(LinearLayout)findViewById(R.id.linearHome);
        linearHome.setVisibility(View.VISIBLE);
        linearLayout=(LinearLayout)findViewById(R.id.relativeLayout2);

        smoothProgressBar.setVisibility(View.GONE);
        imgFavToggle=(ImageView)findViewById(R.id.imageView6);
        imgFavToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFavorite();
            }
        });


        imgFav=(ImageView)findViewById(R.id.imgFav);
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrator.vibrate(20);

                // Switches between the two lists: the first press replaces listeRadios with one
                // Radio per stored favourite, looked up by id, and the next press reloads the
                // "Blues" category. In both cases a fresh adapter is set, because an adapter never
                // rereads listeRadios after it is built.
                if(favSelected==false) {
                    imgFav.setImageResource(R.drawable.f3);
                    favSelected = true;

                    RadioBDD bdd = new RadioBDD(getApplicationContext());
                    bdd.open();
                    listeRadios = new ArrayList<Radio>();
                    List<Favoris> l = bdd.getListFavoris();
                    for (int i = 0; i < l.size(); i++) {
                        Radio r = bdd.getRadioById(l.get(i).getId_radio());
                        listeRadios.add(r);
                    }

                    bdd.close();
                    gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
                    gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));

                }
                else{
                    imgFav.setImageResource(R.drawable.f2);
                    favSelected=false;
                    RadioBDD  radioBDD=new RadioBDD(getApplicationContext());
                    radioBDD.open();
                    listeRadios=radioBDD.getListeRadiosByCategorie("Blues");
                    radioBDD.close();

                    gridView = (GridView) findViewById(R.id.gridview);
                    gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
                    gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));


                }
            }
        });


        buttonPlay = (ImageView) findViewById(R.id.btnPlay);
        btnBackward=(ImageView)findViewById(R.id.btnBackward);
        buttonPlay.setEnabled(false);
        btnBackward.setEnabled(false);

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);


        intentService = new Intent(this, PlayService.class);

        // Despite its name this button stops playback. It sets isStop, so the next play press
        // restarts the stream through nouvelleChaine instead of resuming it.
        btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vibrator.vibrate(20);
                txtTitre.setEllipsize(null);
                boolMusicPlaying=false;
                initNotification("Tap to return to Blues Radio");
                buttonPlay.setImageResource(R.drawable.img_btn_play);
                mService.setStop();
                isStop=true;
            }
        });

        // The observer watches every system setting on the content resolver and must be
        // unregistered in onDestroy, which it is.
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        this.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver );

        mHandler = new Handler();

        launchPub();
    }

    @SuppressWarnings("deprecation")
    private void initNotification(String message) {

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        int icon = R.drawable.logo;
        CharSequence tickerText = "Blues Radio";
        long when = 0;
        Notification notification = new Notification(icon, tickerText, when);
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away; only
        // cancelNotification removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        Context context = getApplicationContext();
        CharSequence contentTitle = "Blues Radio";
        CharSequence contentText = message;
        Intent notificationIntent = new Intent(this, RadiosGrid.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Removes the notification posted by initNotification, since both use the same
     * NOTIFICATION_ID.
     */
    private void cancelNotification() {

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) getSystemService(ns);
        nMgr.cancel(NOTIFICATION_ID);
    }


    private void showDataFromService() {
        String data = mService.getDataFromService();
        Toast.makeText(this, data, Toast.LENGTH_LONG).show();
    }


    /**
     * Starts the selected stream on the bound service and resets the play button. It is called
     * from onServiceConnected and again when play is pressed after a stop. It requires that
     * mService is bound and that stream_url and titre were set by the grid tap.
     */
    private void nouvelleChaine() {

        initNotification("Tap to return to Blues Radio");

        // If setURL throws, for example because mService is still null, a new RadiosGrid activity
        // is started instead of crashing.
        try{
            mService.setURL(stream_url);
        }catch (Exception e){
            Intent i=new Intent(getApplicationContext(),RadiosGrid.class);
            startActivity(i);
        }


        boolMusicPlaying = true;
        // The button stays disabled while the stream buffers; the runnable below enables it and
        // switches it to the pause image.
        buttonPlay.setEnabled(false);
        buttonPlay.setImageResource(R.drawable.img_btn_play);

        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(20);
                // Decision order when the music is not playing: after a stop the whole stream is
                // rebuilt through nouvelleChaine, which installs a new listener; after a pause the
                // service resumes with setReplay; otherwise the URL is simply sent again.
                if (boolMusicPlaying == false) {

                    initNotification("Now playing..." + titre);
                    buttonPlay.setImageResource(R.drawable.img_btn_pause);
                    boolMusicPlaying = true;

                    if (isStop == true) {
                        smoothProgressBar.setVisibility(View.VISIBLE);
                        smoothProgressBar.progressiveStart();
                        isStop = false;
                        nouvelleChaine();
                    } else if (isPause == true) {
                        txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        initNotification("Now Playing..." + titre);
                        mService.setReplay();
                    } else {
                        try{
                            mService.setURL(stream_url);
                        }catch (Exception e){
                            Intent i=new Intent(getApplicationContext(),RadiosGrid.class);
                            startActivity(i);
                        }
                    }

                } else {
                    txtTitre.setEllipsize(null);
                    initNotification("Tap to return to Blues Radio");
                    buttonPlay.setImageResource(R.drawable.img_btn_play);
                    isPause=true;
                    boolMusicPlaying = false;
                    mService.setPause();
                }
            }
        });

        // Stored in a static field so that code outside this activity can run it, typically once
        // the stream is ready. Each run counts toward the ad every 8 runs, then either shows the
        // playing state or, after back was pressed, stops the service.
        runnable = new Runnable() {
            public void run() {
                compteur++;
                if((compteur%8)==0) {
                    launchPub();
                }
                if (exit == false) {
                    txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    smoothProgressBar.progressiveStop();
                    initNotification("Now Playing..." + titre);
                    buttonPlay.setEnabled(true);
                    buttonPlay.setImageResource(R.drawable.img_btn_pause);
                }
                else{
                    mService.setStop();
                }

            };
        };



    }


    /**
     * Creates a fresh ServiceConnection each time it is called, then starts and binds PlayService.
     * The grid tap unbinds the previous connection first, so only the newest one stays bound.
     */
    private void bindToService() {

        mServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName arg0, IBinder binder) {

                mService = ((BackgroundServiceBinder) binder).getService();
                // The Handler was created without a callback, so this ON_BIND message only goes on
                // the queue.
                mHandler.sendEmptyMessage(ON_BIND);

                // Detect when incoming call is ringing or user is already in call.
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Unregisters the listener from the previous connection before a new one replaces
                // it, so calls never trigger two listeners.
                if (phoneStateListener != null) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {

                        switch (state) {
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                            case TelephonyManager.CALL_STATE_RINGING:
                                mService.setPause();
                                // Remembers whether music was playing when the call started; when
                                // the phone returns to idle, playback resumes only if that flag
                                // was set.
                                isPausedInCall = boolMusicPlaying;
                                break;
                            case TelephonyManager.CALL_STATE_IDLE:

                                if (isPausedInCall) {
                                    isPausedInCall = false;
                                    mService.setReplay();
                                }
                                break;
                        }
                    }
                };
                // Registered on every service connection, once the one before is unregistered;
                // onDestroy unregisters the last one.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                nouvelleChaine();
            }

        };
        // startService comes before bindService so the service is started as well as bound, and
        // does not depend only on the binding to stay alive. Bind failures are ignored.
        startService(new Intent(this, PlayService.class));
        Intent intent = new Intent(this, PlayService.class);
        try{
            bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        }catch (Exception e){

        }


    }




    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the progress bar whenever the activity comes back to the foreground; StartAppAd is
     * told about resume and pause so it can follow the activity lifecycle.
     */
    @Override
    protected void onResume() {
        startAppAd.onResume();
        smoothProgressBar.setVisibility(View.GONE);
        test=0;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }


    /**
     * Tears down in order: removes the notification, stops playback and unmutes the music stream,
     * releases the static player, unbinds the service, then unregisters the phone listener and the
     * settings observer. The service calls are wrapped in try blocks because mService and
     * mServiceConnection are null if no station was ever tapped.
     */
    @Override
    protected void onDestroy() {
        cancelNotification();
        try{
            mService.setStop();
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }catch (Exception e){

        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        try{
            unbindService(mServiceConnection);
        }catch(Exception e){

        }

        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        this.getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        exit = true;

       try{
           mService.setStop();
       }catch (Exception e){

       }

       super.onBackPressed();
    }

    /**
     * Shows the ok icon when the given station is already a favourite and the plus icon otherwise.
     * Any database error is swallowed, so the icon is just left unchanged.
     */
    public void checkFavoris(int id){
        try {
            RadioBDD bdd = new RadioBDD(this);
            bdd.open();
            if (bdd.favorisExist(id) == false) {
                imgFavToggle.setImageResource(R.drawable.plus3);
            } else {
                imgFavToggle.setImageResource(R.drawable.ok4);
            }
            bdd.close();
        }catch(Exception e){}
    }

    /**
     * Adds or removes the current station id as a favourite and updates the icon to match. The id
     * comes from the last grid tap and is 0 before any tap. While the favourites view is shown,
     * the grid is rebuilt so that a removed station disappears at once.
     */
    public void setFavorite(){
        RadioBDD bdd = new RadioBDD(getApplicationContext());
        bdd.open();


        if (bdd.favorisExist(id) == false) {
            bdd.insertFavoris(id);
            imgFavToggle.setImageResource(R.drawable.ok4);
        } else {
            bdd.removeFavorisById(id);
            imgFavToggle.setImageResource(R.drawable.plus3);
        }

        if(favSelected==true){
            // A second connection is opened while bdd is still open; bdd is closed only after the
            // grid is rebuilt.
            RadioBDD bdd1 = new RadioBDD(getApplicationContext());
            bdd1.open();
            listeRadios = new ArrayList<Radio>();
            List<Favoris> l = bdd1.getListFavoris();
            for (int i = 0; i < l.size(); i++) {
                Radio r = bdd1.getRadioById(l.get(i).getId_radio());
                listeRadios.add(r);
            }

            bdd1.close();
            gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
            gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));

        }
        bdd.close();
    }



    /**
     * Shows the ad that is already loaded, then loads the next one so the following call has an ad
     * ready.
     */
    private void launchPub(){
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    /**
     * Adapter over a snapshot of listeRadios. Positions in urls match positions in listeRadios
     * only as long as listeRadios is not reassigned while this adapter is set, which is why every
     * list change sets a new adapter.
     */
    final class SampleGridViewAdapter extends BaseAdapter {
        private final List<String> urls = new ArrayList<String>();
        private final Context       context;

        public SampleGridViewAdapter(Context context) {
            this.context = context;
            for (int i = 0; i < listeRadios.size(); i++) {
                // Every image URL is the fixed image base plus the station's image name, and the
                // same address is rebuilt in the click handler for the header image.
                urls.add(i, "http://radio-images.example/radios/"+ listeRadios.get(i).getImage() );
            }

        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            View v = convertView;

            // Recycled item views keep their ImageView in a tag keyed by R.id.picture, so
            // findViewById runs only once per inflated view.
            if (v == null) {
                v = inflater.inflate(R.layout.gridview_item,parent, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
            }

            picture = (ImageView) v.getTag(R.id.picture);
            String url = getItem(position);
            // Tagging the request with the context lets a scroll listener pause or resume every
            // image load of this grid together.
            Picasso.with(context).load(url).error(R.drawable.error).tag(context).into(picture);

            // The listener captures this position, so each tap reads the matching entry of
            // listeRadios. Selecting a station hides the home panel, enables the controls, rebinds
            // the service, which later calls nouvelleChaine, and loads the station's image in a
            // circle into the header.
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrator.vibrate(20);
                    // Tapping the station that is already selected does nothing; selectedId starts
                    // at -1 so the first tap always goes through, and it is only updated after the
                    // rebind below.
                    if(listeRadios.get(position).getId_radio()!=selectedId)
                    {
                        linearHome.setVisibility(View.GONE);
                        buttonPlay.setEnabled(true);
                        btnBackward.setEnabled(true);

                        try{
                            unbindService(mServiceConnection);
                        }catch(Exception e){

                        }

                        bindToService();
                        id=listeRadios.get(position).getId_radio();
                        // id feeds setFavorite and selectedId blocks repeated taps; both must be
                        // set before checkFavoris so the icon matches this station.
                        selectedId=id;
                        checkFavoris(listeRadios.get(position).getId_radio());

                        smoothProgressBar.setVisibility(View.VISIBLE);
                        smoothProgressBar.progressiveStart();
                        titre = listeRadios.get(position).getNom();
                        // stream_url and titre are read by nouvelleChaine, which runs later when
                        // the service connects, after this click handler has set them.
                        stream_url = listeRadios.get(position).getStream_url();

                        ImageView imageView=(ImageView)findViewById(R.id.imageView4);

                        String url="http://radio-images.example/radios/"+listeRadios.get(position).getImage();

                        Picasso.with(getApplicationContext()).load(url).error(R.drawable.error).transform(new CircleTransform()).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {

                            }
                        });


                        txtTitre.setEllipsize(null);
                        txtTitre.setText(titre);
                    }

                }
            });
            return v;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public String getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    Boolean isPause=false;
    Boolean isStop=false;

    private int            position;
    private ImageView buttonPlay,btnBackward;
    GridView gridView;
    TextView txtCategorie;
    String nom,pays,web,stream_url;
    String titre = "";
    private Boolean isMute = false;
    private AudioManager audioManager;
    private Boolean                 isProgress       = false;
    private int                     seekBackwardTime = 5000;
    private int                     currentVolume    = 10;
    private Intent           intentService;
    /**
     * Static, so the service handle outlives this instance. It stays null until onServiceConnected
     * first runs, and every call made before that is guarded by a try block or happens after a
     * station tap.
     */
    static BackgroundServiceBinder.IMyServiceMethod mService;
    ServiceConnection               mServiceConnection;
    /**
     * Set only by the phone listener: it records that playback was paused by a call and should
     * resume when the call ends.
     */
    private boolean                 isPausedInCall   = false;
    private Boolean                 boolMusicPlaying = false;
    private int                     random           = -1;
    private int                     sizeList         = 0;
    Vibrator vibrator;
    private ImageView btnList;
    String image_url;
    LinearLayout linearHome;
    LinearLayout linearLayout;
    private StartAppAd startAppAd = new StartAppAd(this);



    /**
     * Called on any change to system settings, such as a volume change. It only reads the music
     * stream volume and does nothing with the value.
     */
    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        public void onChange (boolean selfChange) {

            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            super.onChange(selfChange);
        }
    }
}

/*
 * Shows a grid of blues radio stations read from the local database and streams the one the user
 * taps through a bound PlayService. Tapping a logo rebinds to the service; once it connects, the
 * service handle is stored in the static mService, a call-state listener is installed and
 * nouvelleChaine sends the stream URL and wires the play/pause button. listeRadios is shared by
 * the adapter, the favorites toggle and setFavorite, and each change to it is followed by a new
 * adapter. An ongoing notification mirrors the playback state, and ads are shown on creation and
 * on every eighth run of the static runnable.
 */
package com.velrefen.skyblues.radios;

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

import com.velrefen.skyblues.R;
import com.velrefen.skyblues.services.BackgroundServiceBinder;
import com.velrefen.skyblues.services.PlayService;
import com.velrefen.skyblues.sqllite.Favoris;
import com.velrefen.skyblues.sqllite.Radio;
import com.velrefen.skyblues.sqllite.RadioBDD;
import com.velrefen.skyblues.utils.CircleTransform;
import com.velrefen.skyblues.utils.SampleScrollListener;
import com.velrefen.skyblues.utils.SmoothProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class RadiosGrid extends Activity {

	private AudioManager audioManager;
	/**
	 * Built afresh by each nouvelleChaine call. Each run counts itself in compteur and, unless the
	 * user has left, switches the UI to the playing state.
	 */
	public static Runnable runnable; 
	private StartAppAd startAppAd;
	GridView gridView;
	private ImageView btnBackward;ImageView img;
	private ImageView btnList;
	private Intent intentService;
	public static Activity act;
	RelativeLayout relativeLayout;
	String web;
	SmoothProgressBar smoothProgressBar;
	LinearLayout linearHome,parent;
	String categorie="";
	/**
	 * Counts runs of runnable so that every eighth run shows an ad.
	 */
	int compteur=0;
	/**
	 * True while the grid lists favorites instead of the Blues category; setFavorite reloads the
	 * grid only in that mode.
	 */
	boolean favSelected=false;
	/**
	 * Set by onBackPressed so that a later run of runnable stops the service instead of showing
	 * the playing state.
	 */
	boolean exit=false;
	int test=0;
	String genre;
	private Boolean isMute = false;
	ImageButton imgHome;
	private Boolean isProgress = false;
	private int seekBackwardTime = 5000; // 5000 milliseconds
	private int currentVolume = 10;
	private boolean isPausedInCall = false;
	Picasso p;
	/**
	 * Tracks whether the UI shows playback; the play button reads it to choose between pausing and
	 * resuming.
	 */
	private Boolean boolMusicPlaying = false;
	private ImageView buttonPlay;
	private int random =-1;
	private int sizeList=0;
	private int position;
	private static final int ON_BIND = 1;
	private static final int NOTIFICATION_ID = 1;
	
	/**
	 * Static, so it outlives this instance; it stays null until the first service connection,
	 * which is why onDestroy and onBackPressed wrap their calls in try blocks.
	 */
	static BackgroundServiceBinder.IMyServiceMethod mService;
	static MediaPlayer mPlayer;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	private SettingsContentObserver mSettingsContentObserver;
	/**
	 * isStop makes the next play tap reload the stream from scratch, while isPause makes it resume
	 * the paused stream.
	 */
	Boolean isPause=false;Boolean isStop=false;
	private Handler mHandler;
	private Animation animation;
	private String jsonResult;
	ImageView imgFavToggle;
	LinearLayout linearLayout;
	String image_url;
	String stream_url;
	Bitmap bitmap;
	private TextView txtMyfav;
	private TextView txtWeb;
	/**
	 * id is the station the favorite buttons act on, and titre is the name shown in the title and
	 * notification.
	 */
	int id;String titre="";int id_artiste=1;
	ViewGroup viewGroup;
	private LayoutInflater inflater;
	/**
	 * Source for every SampleGridViewAdapter; the adapter copies its logo URLs at construction, so
	 * a replaced list needs a new adapter.
	 */
	List<Radio> listeRadios;
	Radio radio;
	int idd;
	TextView txtTitre;
	TextView txtNom;
	TextView txtCategorie;
	ImageView image,picture, image2; ImageView imgFav;
	Vibrator vibrator;
	public static Activity activite;
	public static Activity fa;
	/**
	 * Id of the station last tapped, -1 before any pick, so the first tap always loads.
	 */
	int selectedId=-1,val2;
	
	ProgressDialog pDialog;
	String nom,pays;
	Button quitter;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.grid);
		startAppAd = new StartAppAd(this);
		// Shows an ad as soon as the layout is set.
		launchPub();
		listeRadios=new ArrayList<Radio>();
		txtTitre=(TextView)findViewById(R.id.textView2);
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "01.ttf");
		txtTitre.setTypeface(tf);
		vibrator=(Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		inflater = LayoutInflater.from(this);
		RadioBDD radioBDD=new RadioBDD(this);
		radioBDD.open();
		// The grid starts on the Blues category; the database is opened only for this read and
		// closed right after.
		listeRadios=radioBDD.getListeRadiosByCategorie("Blues");
		radioBDD.close();
		gridView=(GridView)findViewById(R.id.gridview);
		gridView.setAdapter(new SampleGridViewAdapter(this));
		gridView.setOnScrollListener(new SampleScrollListener(this));
		fa=this;act=this;
		smoothProgressBar=(SmoothProgressBar)findViewById(R.id.google_now);
		final ImageView imgStation=(ImageView)findViewById(R.id.imageView4);
		// The station logo and the favorite toggle icon both toggle the current station's favorite
		// state.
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
		// Switches the grid between favorites and the Blues category. Each favorite holds only a
		// station id, so every station is fetched with getRadioById before the adapter is rebuilt.
		imgFav.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				vibrator.vibrate(20);
				if(favSelected==false)
				{
					imgFav.setImageResource(R.drawable.f3);
					favSelected=true;
					RadioBDD radioBDD=new RadioBDD(getApplicationContext());
					radioBDD.open();
					listeRadios=new ArrayList<Radio>();
					List<Favoris> l=radioBDD.getListFavoris();
					for(int i=0;i<l.size();i++)
					{
						 Radio radio=radioBDD.getRadioById(l.get(i).getId_radio());
						 listeRadios.add(radio);
					}
					radioBDD.close();
					gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
					gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));
				}
				else
				{
					imgFav.setImageResource(R.drawable.f2);
					favSelected=false;
					RadioBDD radioBDD=new RadioBDD(getApplicationContext());
					radioBDD.open();
					listeRadios=radioBDD.getListeRadiosByCategorie("Blues");
					radioBDD.close();
					gridView=(GridView)findViewById(R.id.gridview);
					gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
					gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));
				}
				
			}
		});
		buttonPlay = (ImageView) findViewById(R.id.btnPlay);
		btnBackward = (ImageView) findViewById(R.id.btnBackward);
		// Both controls stay disabled until a station is picked in the grid.
		buttonPlay.setEnabled(false);
		btnBackward.setEnabled(false);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		intentService = new Intent(this, PlayService.class);
		// Acts as a stop button: setting isStop makes the next play tap call nouvelleChaine and
		// reload the stream rather than resume it.
		btnBackward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				vibrator.vibrate(20);
				txtTitre.setEllipsize(null);
				boolMusicPlaying = false;
				initNotification("Tap to return to Sky Blues");
				buttonPlay.setImageResource(R.drawable.img_btn_play);
				mService.setStop();
				isStop = true;
				}
		});
		
		// Watches every system setting, the volume included; it is unregistered in onDestroy.
		mSettingsContentObserver = new SettingsContentObserver( new Handler() );
	    this.getApplicationContext().getContentResolver().registerContentObserver(
	        Settings.System.CONTENT_URI, true,
	        mSettingsContentObserver );
	    mHandler=new Handler();
	}

			/**
			 * Posts or replaces the single ongoing notification. Every call uses NOTIFICATION_ID,
			 * so a new message replaces the old one instead of adding a second notification.
			 */
			@SuppressWarnings("deprecation")
			private void initNotification(String message) {
				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
				int icon = R.drawable.logo;
				CharSequence tickerText = "Sky Blues";
				long when = 0;


				Notification notification = new Notification(icon, tickerText, when);
				// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the radio
				// runs.
				notification.flags=Notification.FLAG_ONGOING_EVENT;
				Context context = getApplicationContext();
				CharSequence contentTitle = "Sky Blues";
				CharSequence contentText = message;
				Intent notificationIntent = new Intent(this, RadiosGrid.class);
				// CLEAR_TOP with SINGLE_TOP brings back a running RadiosGrid when the notification
				// is tapped instead of stacking a new one.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);


				notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);


				mNotificationManager.notify(NOTIFICATION_ID, notification);
				}

			/**
			 * Removes the notification posted by initNotification; it is called from onDestroy.
			 */
			private void cancelNotification() {
				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
				mNotificationManager.cancel(NOTIFICATION_ID);
				}  

			private void showDataFromService() {
				String data = mService.getDataFromService();


				Toast.makeText(this, data,Toast.LENGTH_LONG).show();
				}

			/**
			 * Starts the stream in stream_url and wires the play button; it runs from
			 * onServiceConnected, so mService is set by then. The button stays disabled with the
			 * play image until runnable enables it and shows pause.
			 */
			private void nouvelleChaine() {
				initNotification("Tap to return to Sky Blues");
				
				try {
					 // If the service rejects the URL, RadiosGrid is started again instead of the
					 // error being shown.
					 mService.setURL(stream_url);
				} catch (Exception e) {
					Intent i=new Intent(getApplicationContext(), RadiosGrid.class);
					startActivity(i);
				}
				
				boolMusicPlaying = true;
				 buttonPlay.setEnabled(false);
				 buttonPlay.setImageResource(R.drawable.img_btn_play);
				// The listener is replaced on every call. When idle, a tap reloads the stream if
				// stopped, resumes it if paused, and otherwise resends the URL; when playing, a
				// tap pauses.
				buttonPlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					vibrator.vibrate(20);
				if (!boolMusicPlaying) {
					initNotification("Now playing..."+titre);
				buttonPlay.setImageResource(R.drawable.img_btn_pause);
				boolMusicPlaying = true;
				if (isStop) {
					smoothProgressBar.setVisibility(View.VISIBLE);
					smoothProgressBar.progressiveStart();
					isStop = false;
					// After a stop the stream is reloaded in full, which also installs a new
					// listener on this button.
					nouvelleChaine();
					}
				else if (isPause) {
					
					txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					initNotification("Now Playing..."+titre);
					mService.setReplay();
					}
				else {
					try {
						mService.setURL(stream_url);
					} catch (Exception e) {
						Intent i=new Intent(getApplicationContext(), RadiosGrid.class);
						startActivity(i);
					}
					
					}
					} else {
						txtTitre.setEllipsize(null);
						initNotification("Tap to return to Sky Blues");
						buttonPlay.setImageResource(R.drawable.img_btn_play);
						isPause = true;
						boolMusicPlaying = false;
						mService.setPause();
						}
					}
					});
				runnable = new Runnable() {
					public void run() {
						compteur++;
						// Show an ad every eighth run
						if(compteur%8==0)
						{
							launchPub();
						}
						// exit is true after back was pressed, so the stream is stopped instead of
						// being shown as playing.
						if(!exit)
						{
							txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					smoothProgressBar.progressiveStop();
					initNotification("Now Playing..."+titre);
					buttonPlay.setEnabled(true);buttonPlay.setImageResource(R.drawable.img_btn_pause);
						}
						else
						{
					mService.setStop();
						}
							}};
			}

			 protected void onStop() {
				super.onStop();

			}

			/**
			 * Starts PlayService and binds to it with a new ServiceConnection. Starting it as well
			 * as binding keeps it alive between the unbind and rebind done on every station pick.
			 */
			private void bindToService() {
				mServiceConnection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				}
								
			public void onServiceConnected(ComponentName arg0, IBinder binder) {
				// The binder is cast to BackgroundServiceBinder to get the service methods, so
				// PlayService must return that binder type.
				mService = ((BackgroundServiceBinder) binder).getService();
				mHandler.sendEmptyMessage(ON_BIND);
			// Initiate the Listener to start listening for incoming and
			// outgoing phone calls.
				telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Create a new PhoneStateListener, once the one before is unregistered
				if(phoneStateListener!=null){
					// This runs on each bind, so the old listener is silenced first; otherwise
					// every station pick would add another listener.
					telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
					}
				phoneStateListener = new PhoneStateListener() {
			
				public void onCallStateChanged(int state,String incomingNumber) {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					if (isPausedInCall == true) {
						isPausedInCall = false;
						mService.setReplay();
						}
						break;
				// Ringing and an answered call both pause the stream. A later IDLE resumes it only
				// if it was playing.
				case TelephonyManager.CALL_STATE_OFFHOOK:
				case TelephonyManager.CALL_STATE_RINGING:
					mService.setPause();
					// Remembers whether playback was on, so a call that arrives while paused does
					// not start the stream when it ends.
					isPausedInCall = boolMusicPlaying;
					break;
					}
				}
				};
				//Register the listener with telephony manager
				//Listen for changes to the device call state.
					telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
						// The stream starts only once the service is connected, because
						// nouvelleChaine calls mService.
						nouvelleChaine();
						} 
					};
					startService(new Intent(this, PlayService.class));
					Intent intent = new Intent(this, PlayService.class);
					try {
						// Errors from binding are ignored, and playback then never starts.
						bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
						} catch (Exception e) {
					}
					}
			/**
			 * Replaced on each bindToService call; onDestroy and a station pick unbind it.
			 */
			ServiceConnection mServiceConnection;

			@Override
			protected void onResume() {
				startAppAd.onResume();
				// Hides a progress bar that may still be running from before the activity was
				// left.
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
			 * Tears down what this activity set up: notification, stream, mute state, player,
			 * binding, call listener and settings observer. The try blocks cover the case where no
			 * station was ever picked and mService is still null.
			 */
			@SuppressWarnings("deprecation")
			@Override
			protected void onDestroy() {
				cancelNotification();
				try {
					mService.setStop();
					// Unmutes the music stream in case it was left muted.
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				} catch (Exception e) {
				}
				
				if(mPlayer != null){
					mPlayer.release();
					mPlayer = null;
				}
				try {
					unbindService(mServiceConnection);
				} catch (Exception e) {
				}
				if(phoneStateListener!=null){
					telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
					}
				this.getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
				super.onDestroy();
			}
			@Override
			public void onBackPressed() {
				startAppAd.onBackPressed();
				// Setting exit makes any later run of runnable stop playback instead of showing
				// it.
				exit=true;
				try {
					mService.setStop();
				} catch (Exception e) {
				}
				
				finish();
			}
			
			/**
			 * Shows plus3 when the station is not a favorite and ok4 when it is. A database error
			 * is ignored and leaves the icon as it was.
			 */
			public void checkFavoris(int id)
			{
				 try {
					 RadioBDD bdd=new RadioBDD(this);
						bdd.open();
						if(!bdd.favorisExist(id))
						{
							
							imgFavToggle.setImageResource(R.drawable.plus3);
						}
						else
						{
							
							imgFavToggle.setImageResource(R.drawable.ok4);
						}
						bdd.close();
			} catch (Exception e) {
			}
					}
					
			/**
			 * Toggles the favorite state of the current station id. For example, if station 7 is a
			 * favorite, it is removed and the icon becomes plus3; in favorites mode the grid is
			 * then rebuilt so station 7 disappears. With no station picked, id is 0.
			 */
			public void setFavorite()
			{
				 RadioBDD bdd=new RadioBDD(getApplicationContext());
					bdd.open();
					if(!bdd.favorisExist(id))
					{
						bdd.insertFavoris(id);
						imgFavToggle.setImageResource(R.drawable.ok4);
					}
					else
					{
						bdd.removeFavorisById(id);
						imgFavToggle.setImageResource(R.drawable.plus3);
					}
					if(favSelected)
					{
						RadioBDD radioBDD=new RadioBDD(getApplicationContext());
						radioBDD.open();
						listeRadios=new ArrayList<Radio>();
						List<Favoris> l=radioBDD.getListFavoris();
						for(int i=0;i<l.size();i++)
						{
							 Radio radio=radioBDD.getRadioById(l.get(i).getId_radio());
							 listeRadios.add(radio);
						}
						radioBDD.close();
						gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));
						gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));
					}
					// bdd stays open while the second connection reloads the favorites, and is
					// closed only at the end.
					bdd.close();
			}
			
			/**
			 * Shows the ad that is loaded now and loads the next one for a later call.
			 */
			private void launchPub()
			{
				// Start your Ad
		startAppAd.showAd();
		startAppAd.loadAd();
					}
			
			
			/**
			 * Grid of station logos. Its size and URLs are fixed from listeRadios when it is
			 * built, so it must be rebuilt whenever that list changes.
			 */
			@SuppressWarnings("deprecation")
			final class SampleGridViewAdapter extends BaseAdapter {
				private final Context context;
				private final List<String> urls = new ArrayList<String>();

				public SampleGridViewAdapter(Context context) {
					this.context = context;
					for (int i = 0; i < listeRadios.size(); i++) {
						// Each logo URL is a fixed base URL plus the station's image file name,
						// taken in the same order as listeRadios, so grid position i matches
						// station i.
						urls.add(i, "http://radiologos.example/logos/"+listeRadios.get(i).getImage());
					}

				}

				@Override
				public View getView(final int i, View view, ViewGroup viewGroup) {

					// Recycled cells keep their ImageView in a tag, so findViewById runs only when
					// a cell is first inflated.
					if (view == null) {
						view = inflater.inflate(R.layout.gridview_item, viewGroup, false);
						view.setTag(R.id.picture, view.findViewById(R.id.picture));
						}
					
						picture = (ImageView) view.getTag(R.id.picture);
						String url = getItem(i);
						// A logo that fails to load shows no6; the request is tagged with the
						// context passed to this adapter.
						Picasso.with(context).load(url).error(R.drawable.no6).tag(context).into(picture);
						// A new click listener is set each time a cell is bound, so a recycled
						// cell always acts on its current position i.
						picture.setOnClickListener(new View.OnClickListener() {
						 public void onClick(View v) {
						vibrator.vibrate(20);
						// selectedId holds the id of the station last picked. Tapping that station
						// again does nothing, so the same stream is not reloaded.
						if(listeRadios.get(i).getId_radio()!=selectedId)
						{
						linearHome.setVisibility(View.GONE);
						buttonPlay.setEnabled(true);btnBackward.setEnabled(true);
						 try {
							 // Each pick unbinds the previous connection before binding a new one.
							 // Any error is ignored, which covers the first pick when nothing is
							 // bound yet.
							 unbindService(mServiceConnection);
							} catch (Exception e) {
						}
						 bindToService();
						// id must be set before the favorite buttons are used, since setFavorite
						// acts on it.
						id=listeRadios.get(i).getId_radio();selectedId=id;
						 checkFavoris(listeRadios.get(i).getId_radio());
						 smoothProgressBar.setVisibility(View.VISIBLE);
						 smoothProgressBar.progressiveStart();
							titre=listeRadios.get(i).getNom();
							stream_url=listeRadios.get(i).getStream_url();
							
							final ImageView imageView = (ImageView) findViewById(R.id.imageView4);
							String url_img="http://radiologos.example/logos/"+listeRadios.get(i).getImage();
							// The same logo, cut to a circle, is shown in the player area, with
							// no3 on error; the callback does nothing in either case.
							Picasso.with(getApplicationContext())
							  .load(url_img).error(R.drawable.no3)
							  .transform(new CircleTransform())
							  .into(imageView, new Callback()
							  {
							         public void onSuccess() {
							         }
								public void onError() {
							         }    
							  });
							// The marquee stays off until runnable turns it on, once playback is
							// shown.
							txtTitre.setEllipsize(null);
							txtTitre.setText(titre);
							}
						}});
					return view;
					}

				@Override
				public int getCount() {
					// Matches the size of listeRadios when this adapter was built, not its current
					// size.
					return urls.size();
					}

				@Override
				public String getItem(int position) {
					return urls.get(position);
					}
				

				@Override
				public long getItemId(int position) {
					// Positions serve as ids, so ids are stable only until the list is rebuilt.
					return position;
					}
					}
			 /**
			  * Registered on all system settings in onCreate. Each change reads the current music
			  * stream volume into a local variable and then passes the change on to
			  * ContentObserver.
			  */
			 public class SettingsContentObserver extends ContentObserver {
				    public SettingsContentObserver(Handler handler) {
				        super(handler);
				        
				    }

				    @Override
				    public boolean deliverSelfNotifications() {
				        return super.deliverSelfNotifications();
				    }

				    @Override
				    public void onChange(boolean selfChange) {
				        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				        super.onChange(selfChange);
				    }
				}
			
		}

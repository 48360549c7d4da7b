/*
 * Shows a grid of radio station tiles read from the local database, either the "Blues" category or
 * the user's favorites, and plays the tapped station through PlayService. A tile tap unbinds any
 * previous connection and binds again. When the service connects, the callback stores the service
 * interface, registers a call listener and calls nouvelleChaine. nouvelleChaine sends the stream
 * URL to the service and wires the play/pause button. The fields id, selectedId, titre and
 * stream_url, together with the flags boolMusicPlaying, isPause, isStop and exit, are shared
 * between the click handlers, the service callbacks and the runnable. listeRadios must be replaced
 * before a new grid adapter is built, because each adapter copies it when constructed.
 */
package com.velrefen.blues.radios;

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

import com.velrefen.blues.R;
import com.velrefen.blues.services.BackgroundServiceBinder;
import com.velrefen.blues.services.PlayService;
import com.velrefen.blues.sqllite.Favoris;
import com.velrefen.blues.sqllite.Radio;
import com.velrefen.blues.sqllite.RadioBDD;
import com.velrefen.blues.utils.CircleTransform;
import com.velrefen.blues.utils.SampleScrollListener;
import com.velrefen.blues.utils.SmoothProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class RadiosGrid extends Activity {

	private final static int ON_BIND = 1;
	ServiceConnection mServiceConnection;
	/**
	 * Set in onServiceConnected and null until a tile has been tapped and the bind has completed;
	 * being static, it is shared by every instance of this activity.
	 */
	static BackgroundServiceBinder.IMyServiceMethod mService;
	static MediaPlayer mPlayer;
	String genre;
	private AudioManager audioManager;
	private Intent intentService;
	private PhoneStateListener phoneStateListener;
	private TelephonyManager telephonyManager;
	private final static int NOTIFICATION_ID = 1;
	private Handler mHandler;
	ProgressDialog pDialog;
	String image_url;
	LinearLayout parent;
	String nom;
	String pays;
	String stream_url;
	String web;
	private String jsonResult;
	int idd;
	
	GridView gridView;
	private ImageView buttonPlay;
	private ImageView btnBackward;
	
	/**
	 * Radio id of the tile last tapped; setFavorite adds or removes this id in the favorites
	 * table.
	 */
	int id;
	ViewGroup viewGroup;
	private Animation animation;
	private TextView txtWeb;
	private SettingsContentObserver mSettingsContentObserver;

	private LayoutInflater inflater;

	TextView txtNom, txtCategorie, txtTitre;
	ImageView imgFav;
	SmoothProgressBar smoothProgressBar;
	LinearLayout linearLayout;
	LinearLayout linearHome;
	ImageButton imgHome;
	
	
	public static Runnable runnable;
	Vibrator vibrator;
	RelativeLayout relativeLayout;
	
	public static Activity fa;
	public static Activity activite;
	public static Activity act;
	
	private int position;
	private ImageView btnList;
	String categorie = "";
	
	/**
	 * Counts runs of the runnable built in nouvelleChaine; every eighth run shows an ad.
	 */
	int compteur = 0;
	boolean favSelected = false;
	boolean exit = false;
	int test = 0;
	
	private Boolean isMute = false,isProgress = false;
	private int seekBackwardTime = 5000; // 5000 milliseconds
	private int currentVolume = 10;
	
	/**
	 * True only when music was playing as a call began, so an idle call state resumes playback
	 * only in that case.
	 */
	private boolean isPausedInCall = false;
	/**
	 * Play/pause state the play button reads to decide whether a tap pauses or starts playback.
	 */
	private Boolean boolMusicPlaying = false;
	private int  random = -1, sizeList = 0;
	private TextView txtMyfav;
	/**
	 * isPause makes the next play tap call setReplay; isStop makes it reload the stream through
	 * nouvelleChaine.
	 */
	Boolean isPause = false,isStop= false;
	String titre = "";
	private StartAppAd startAppAd = new StartAppAd(this);
	Button quitter;
	ImageView imgFavToggle;
	int id_artiste = 1;
	int selectedId = -1;
	int val2;
	ImageView img;
	ImageView image;
	Picasso p;
	Radio radio;
	/**
	 * Stations currently shown; SampleGridViewAdapter copies their image names at construction,
	 * while tile clicks read this list directly, so each replacement is followed by a new adapter.
	 */
	List<Radio> listeRadios;
	ImageView picture;
	Bitmap bitmap;
	ImageView image2;
	/**
	 * Loads the Blues stations and builds the grid, then wires the favorites, station image, stop
	 * and play controls; playback controls stay disabled until a tile is tapped.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.grid);
		listeRadios = new ArrayList<Radio>();

		txtTitre = (TextView) findViewById(R.id.textView2);
		Typeface tf = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "01.ttf");
		txtTitre.setTypeface(tf);

		vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		inflater = LayoutInflater.from(this);
		RadioBDD radioBDD = new RadioBDD(this);
		radioBDD.open();
		listeRadios = radioBDD.getListeRadiosByCategorie("Blues");
		radioBDD.close();
		
		gridView = (GridView) findViewById(R.id.gridview);
		// Built after listeRadios is loaded, because the adapter constructor reads the list once.
		gridView.setAdapter(new SampleGridViewAdapter(this));
		gridView.setOnScrollListener(new SampleScrollListener(this));

		fa = this;
		act = this;

		
		smoothProgressBar = (SmoothProgressBar) findViewById(R.id.google_now);
		ImageView imgStation = (ImageView) findViewById(R.id.imageView4);
		// Tapping the station artwork toggles the favorite state of the current id, like
		// imgFavToggle.
		imgStation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFavorite();
			}
		});
		
		linearHome = (LinearLayout) findViewById(R.id.linearHome);
		linearHome.setVisibility(View.VISIBLE);
		linearLayout = (LinearLayout) findViewById(R.id.relativeLayout2);
		smoothProgressBar.setVisibility(View.GONE);
	
		imgFavToggle = (ImageView) findViewById(R.id.imageView6);
		imgFavToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFavorite();
			}
		});
		// ImageView - Bouton Favoris
		imgFav = (ImageView) findViewById(R.id.imgFav);
		imgFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				vibrator.vibrate(20);
				// Switches to the favorites view by resolving each favorite row to its Radio by
				// id, so three favorite rows give three tiles in the order the rows are returned.
				if (favSelected == false) {
					imgFav.setImageResource(R.drawable.f3);
					favSelected = true;
					RadioBDD radioBDD = new RadioBDD(getApplicationContext());
					radioBDD.open();
					listeRadios = new ArrayList<Radio>();
					List<Favoris> l = radioBDD.getListFavoris();
					for (int i = 0; i < l.size(); i++) {
						Radio r = radioBDD.getRadioById(l.get(i).getId_radio());
						listeRadios.add(r);
					}
					radioBDD.close();
					gridView.setAdapter(new SampleGridViewAdapter(
							getApplicationContext()));
					gridView.setOnScrollListener(new SampleScrollListener(
							getApplicationContext()));
				} else {
					imgFav.setImageResource(R.drawable.f2);
					favSelected = false;
					RadioBDD radioBDD = new RadioBDD(getApplicationContext());
					radioBDD.open();
					listeRadios = radioBDD.getListeRadiosByCategorie("Blues");
					radioBDD.close();
					gridView = (GridView) findViewById(R.id.gridview);
					gridView.setAdapter(new SampleGridViewAdapter(
							getApplicationContext()));
					gridView.setOnScrollListener(new SampleScrollListener(
							getApplicationContext()));
				}
			}
		});
		// Buttons
		buttonPlay = (ImageView) findViewById(R.id.btnPlay);
		btnBackward = (ImageView) findViewById(R.id.btnBackward);
		// Enabled in the tile click handler, once a station has been chosen.
		buttonPlay.setEnabled(false);
		btnBackward.setEnabled(false);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		intentService = new Intent(this, PlayService.class);

		// Works as a stop button; isStop makes the next play tap rebuild playback through
		// nouvelleChaine with the progress bar, rather than resuming.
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

		// Watches system settings such as volume; it is unregistered in onDestroy.
		mSettingsContentObserver = new SettingsContentObserver(
				new Handler());
		getApplicationContext().getContentResolver().registerContentObserver(
				android.provider.Settings.System.CONTENT_URI, true,
				mSettingsContentObserver);
		mHandler = new Handler();

		
		launchPub();
	}

	/**
	 * Posts the one ongoing notification, or replaces it, since every call uses NOTIFICATION_ID.
	 * Tapping it reopens this activity, and CLEAR_TOP with SINGLE_TOP brings the existing instance
	 * forward instead of stacking a new one.
	 */
	private void initNotification(String message) {

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.logo;
		CharSequence tickerText = "Sky Blues";
		long when = 0;
		Notification notification = new Notification(icon, tickerText, when);

		// FLAG_ONGOING_EVENT keeps the user from dismissing it while the radio is active.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		Context context = getApplicationContext();
		CharSequence contentTitle = "Sky Blues";
		CharSequence contentText = message;
		Intent notificationIntent = new Intent(this, RadiosGrid.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Removes the notification posted by initNotification, matched by the same NOTIFICATION_ID.
	 */
	private void cancelNotification() { 
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		mNotificationManager.cancel(NOTIFICATION_ID);
	}

	/**
	 * Requires mService to be bound; it shows the service's string as a long toast.
	 */
	private void showDataFromService() {
		String data = mService.getDataFromService();
		Toast.makeText(this, data, Toast.LENGTH_LONG).show();
	}

	/**
	 * Starts stream_url on the bound service and rewires the play button for this stream; it is
	 * called from onServiceConnected and again from the play button after a stop.
	 */
	private void nouvelleChaine() {

		
		
		initNotification("Tap to return to Sky Blues");
		
		// If the service call throws, a new RadiosGrid is started instead of reporting the error.
		try{
			mService.setURL(stream_url);
		}catch(Exception e){
			Intent i = new Intent(getApplicationContext(), RadiosGrid.class);
			startActivity(i);
		}
		
		// The stream counts as playing, but the button stays disabled with the play icon until the
		// runnable switches it to pause and re-enables it.
		boolMusicPlaying = true;
		buttonPlay.setEnabled(false);
		buttonPlay.setImageResource(R.drawable.img_btn_play);
		buttonPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vibrator.vibrate(20);
				// Trace: if playing, a tap pauses. If stopped, it reloads through nouvelleChaine.
				// If paused, it calls setReplay. Otherwise it sends stream_url again.
				if (!boolMusicPlaying) {
					initNotification("Now playing..." + titre);
					buttonPlay.setImageResource(R.drawable.img_btn_pause);
					boolMusicPlaying = true;
					if (isStop) {
						smoothProgressBar.setVisibility(View.VISIBLE);
						smoothProgressBar.progressiveStart();
						isStop = false;
						nouvelleChaine();
					} else {
						if (isPause) {
							txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
							initNotification("Now Playing..." + titre);
							mService.setReplay();
						} else {
							
							try{
								mService.setURL(stream_url);
							}catch(Exception e){
								Intent i = new Intent(getApplicationContext(), RadiosGrid.class);
								startActivity(i);
							}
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

		// Each run increments compteur and shows an ad at 8, 16 and so on. Before back is pressed
		// it ends the loading animation and shows the pause icon; after back sets exit, it stops
		// the service instead.
		runnable = new Runnable() {
			public void run() {
				compteur++;
				if (compteur%8 == 0)
					launchPub();
				if (exit == false) {
					txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					smoothProgressBar.progressiveStop();
					initNotification("Now Playing..." + titre);
					buttonPlay.setEnabled(true);
					buttonPlay.setImageResource(R.drawable.img_btn_pause);
				} else {
					mService.setStop();
				}
			}
		};
	}
	
	// Creation du service qui gere la diffusion des radios
	private void bindToService() {

		// A new connection object is created on each bind, so the tile click unbinds the previous
		// one first.
		mServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				// The binder returned by PlayService is cast to its own binder class to reach the
				// method interface.
				mService = ((BackgroundServiceBinder) service).getService();
				mHandler.sendEmptyMessage(ON_BIND);
				telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// The call listener is created and registered again on every bind. A fresh bind
				// happens each time a different radio is tapped, so the previous one is removed.
				if (phoneStateListener != null)
					telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
				// Ringing or off-hook pauses the service and remembers whether music was playing.
				// Idle resumes only if it was, so a call during a user pause leaves playback
				// paused.
				phoneStateListener = new PhoneStateListener() {
					@Override
					public void onCallStateChanged(int state,
							String incomingNumber) {
						switch (state) {
						case TelephonyManager.CALL_STATE_OFFHOOK:
						case TelephonyManager.CALL_STATE_RINGING:
							mService.setPause();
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
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);
				// Called only here, once mService exists, because nouvelleChaine uses it at once.
				nouvelleChaine();
			}
		};

		// The service is started as well as bound, so unbinding alone does not end it; bind
		// failures are swallowed.
		startService(new Intent(this, PlayService.class));
		final Intent intent = new Intent(this, PlayService.class);
		try {
			bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The progress bar is hidden on every resume, even if a stream was still loading.
	 */
	@Override
	protected void onResume() {
	
		startAppAd.onResume();
		smoothProgressBar.setVisibility(View.GONE);
		test = 0;
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		startAppAd.onPause();
	}

	/**
	 * Tear-down order: notification, service stop and unmute, player release, unbind, call
	 * listener removal and observer removal. The try blocks cover the case where no tile was
	 * tapped and mService is still null.
	 */
	@Override
	protected void onDestroy() {
		cancelNotification();// Supprime la notification qui apparait seulement
								// quand la radio se joue
		try {
			mService.setStop();
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		} catch (Exception e) {
		}

		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		try {
			unbindService(mServiceConnection);
		} catch (Exception e) {
		}

		// telephonyManager is assigned just before the listener is created, so a non-null listener
		// means the manager is set too.
		if (phoneStateListener != null)
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		getApplicationContext().getContentResolver().unregisterContentObserver(
				mSettingsContentObserver);

		super.onDestroy();
	}

	/**
	 * Setting exit makes any later run of the runnable stop the service instead of updating the
	 * controls.
	 */
	public void onBackPressed() {
		startAppAd.onBackPressed();
		exit = true;
		try {
			mService.setStop();
		} catch (Exception e) {
		}
		super.onBackPressed();
	}

	// Observe les changements des réglages système (volume)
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
			audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			super.onChange(selfChange);
		}
	}
	
	/**
	 * Shows plus3 when the radio is not a favorite and ok4 when it is; any database error leaves
	 * the icon unchanged.
	 */
	public void checkFavoris(int id) {
		try {
			RadioBDD bdd = new RadioBDD(this);
			bdd.open();
			boolean exist = bdd.favorisExist(id);
			if (exist == false) {
				imgFavToggle.setImageResource(R.drawable.plus3);
			} else {
				imgFavToggle.setImageResource(R.drawable.ok4);
			}
			bdd.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Toggles the favorite state of id and its icon. In the favorites view it rebuilds the list
	 * and grid so the station appears or disappears at once.
	 */
	public void setFavorite() {
		RadioBDD bdd = new RadioBDD(getApplicationContext());
		bdd.open();
		boolean exist = bdd.favorisExist(id);
		if (exist == false) {
			bdd.insertFavoris(id);
			imgFavToggle.setImageResource(R.drawable.ok4);
		} else {
			bdd.removeFavorisById(id);
			imgFavToggle.setImageResource(R.drawable.plus3);
		}
		if (favSelected == true) {
			RadioBDD radioBDD = new RadioBDD(getApplicationContext());
			radioBDD.open();
			listeRadios = new ArrayList<Radio>();
			List<Favoris> l = radioBDD.getListFavoris();
			for (int i = 0; i < l.size(); i++) {
				Radio r = radioBDD.getRadioById(l.get(i).getId_radio());
				listeRadios.add(r);
			}
			radioBDD.close();
			gridView.setAdapter(new SampleGridViewAdapter(
					getApplicationContext()));
			gridView.setOnScrollListener(new SampleScrollListener(
					getApplicationContext()));
		}
		bdd.close();
	}
	
	/**
	 * Position i in this adapter is index i in listeRadios; the click handler relies on this to
	 * find the radio for a tile.
	 */
	final class SampleGridViewAdapter extends BaseAdapter {
		
		private final Context context;
		private final List<String> urls = new ArrayList<String>();

		public SampleGridViewAdapter(Context context) {
			this.context = context;
			for (int i = 0; i < listeRadios.size(); i++) {
				urls.add(i, "http://radio-images.example/radios/"+listeRadios.get(i).getImage());
			}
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

		@Override
		public View getView(final int i, View convertView, ViewGroup parent) {
			
			View v = convertView;
			
			// Views are recycled, and the ImageView is cached in a tag so reused views skip
			// findViewById.
			if (v == null) {
				v = inflater.inflate(R.layout.gridview_item, parent, false);
				v.setTag(R.id.picture, v.findViewById(R.id.picture));
		
			}

			picture = (ImageView) v.getTag(R.id.picture);

			final String url = getItem(i);

			// Falls back to no6 when the image fails to load; requests are tagged with the
			// context.
			Picasso.with(context).load(url).error(R.drawable.no6).tag(context)
					.into(picture);
				// The listener is set again on every call because a recycled view would otherwise
				// keep the index of the tile it last showed.
				picture.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						vibrator.vibrate(20);
						// selectedId holds the id of the radio last started and begins at -1, so
						// the first tap always goes through. A second tap on the tile that is
						// already playing does nothing, which keeps the stream from being rebound
						// and restarted.
						if(listeRadios.get(i).getId_radio() != selectedId){
							
							// The home panel gives way to the player, and the playback buttons
							// become usable.
							linearHome.setVisibility(View.GONE);
							buttonPlay.setEnabled(true);
							btnBackward.setEnabled(true);
							// Drops the previous connection before binding again; on the first tap
							// there is none, and the exception is ignored.
							try {
								unbindService(mServiceConnection);
							} catch (Exception e) {
							}
							bindToService();
							
							//Initialisation de l'id de la radio 
							id = listeRadios.get(i).getId_radio();
							selectedId=id;
							checkFavoris(listeRadios.get(i).getId_radio());
							smoothProgressBar.setVisibility(View.VISIBLE);
							smoothProgressBar.progressiveStart();

							// These are set after bindToService but before nouvelleChaine reads
							// stream_url, since the connection callback runs on the main thread
							// after this click handler returns.
							titre = listeRadios.get(i).getNom();
							stream_url = listeRadios.get(i).getStream_url();
							
							ImageView imageView = (ImageView) findViewById(R.id.imageView4);
							final String url_img = "http://radio-images.example/radios/"+listeRadios.get(i).getImage();
							// The header artwork is cropped to a circle, with no3 shown if loading
							// fails.
							Picasso.with(getApplicationContext()).load(url_img).error(R.drawable.no3).transform(new CircleTransform()).into(imageView,new Callback() {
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
	}
	
	
	/**
	 * Shows an ad, then loads the next one; called from onCreate and from every eighth run of the
	 * runnable.
	 */
	private void launchPub() {
		startAppAd.showAd();
		startAppAd.loadAd();
	}
}

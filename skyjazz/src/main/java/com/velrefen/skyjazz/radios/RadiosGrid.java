/*
 * Shows a grid of radio stations, at first the Jazz category read from RadioBDD, and plays the one
 * the user taps through PlayService. Each tap binds to the service anew. Once connected,
 * nouvelleChaine hands the stream URL to the service, wires the play/pause button and builds the
 * static runnable that ends the loading bar and enables playback. The flags boolMusicPlaying,
 * isStop and isPause choose what the play button does next, and an ongoing notification follows
 * that state. A phone listener pauses sound during calls, and the favourites button swaps the grid
 * to stations saved in the favourites table.
 */
package com.velrefen.skyjazz.radios;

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

import com.velrefen.skyjazz.R;
import com.velrefen.skyjazz.services.BackgroundServiceBinder;
import com.velrefen.skyjazz.services.PlayService;
import com.velrefen.skyjazz.sqllite.Favoris;
import com.velrefen.skyjazz.sqllite.Radio;
import com.velrefen.skyjazz.sqllite.RadioBDD;
import com.velrefen.skyjazz.utils.CircleTransform;
import com.velrefen.skyjazz.utils.SampleScrollListener;
import com.velrefen.skyjazz.utils.SmoothProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class RadiosGrid extends Activity
{

	// variables
	int compteur = 0;

	SmoothProgressBar smoothProgressBar;
	ProgressDialog pDialog;

	/**
	 * True while the grid lists favourites instead of the Jazz category; imgFav flips it, and
	 * setFavorite reads it to know whether to rebuild the grid.
	 */
	boolean favSelected = false;

	/**
	 * Set only by onBackPressed; once true, a later run of runnable stops the service instead of
	 * updating the player controls.
	 */
	boolean exit = false;

	Radio radio;
	int test = 0;
	/**
	 * Stations behind the grid; each SampleGridViewAdapter copies image URLs from it only when
	 * built, so it must be filled before a new adapter is set.
	 */
	List<Radio> listeRadios;
	/**
	 * Public and static, so it is reachable without an instance; it stays null until
	 * nouvelleChaine first runs.
	 */
	public static Runnable runnable;

	// UI components
	private LayoutInflater inflater;

	private ImageView buttonPlay;
	private ImageView btnList;

	private StartAppAd startAppAd;

	private ImageView btnBackward;

	TextView txtTitre;
	TextView txtCategorie;
	TextView txtNom;

	GridView gridView;

	private String jsonResult;

	private Boolean isMute = false;

	int id;
	int val2;

	private Boolean isProgress = false;

	private int seekBackwardTime = 5000;

	private int currentVolume = 10;

	private AudioManager audioManager;

	static MediaPlayer mPlayer;

	/**
	 * Whether sound is meant to be on; the play button toggles on it, and the phone listener
	 * copies it to decide whether to resume after a call.
	 */
	private Boolean boolMusicPlaying = false;

	/**
	 * Set in onServiceConnected, so it is null until the first station is tapped; onDestroy and
	 * onBackPressed catch what their calls on it throw.
	 */
	static BackgroundServiceBinder.IMyServiceMethod mService;

	/**
	 * Message code sent to mHandler each time the service connects.
	 */
	private static final int ON_BIND = 1;

	private int position;

	private int random = -1;

	private int sizeList = 0;

	private Intent intentService;

	private Handler mHandler;

	private TelephonyManager telephonyManager;

	private PhoneStateListener phoneStateListener;
	private SettingsContentObserver mSettingsContentObserver;

	/**
	 * True only when a call paused sound that was playing, so CALL_STATE_IDLE resumes just in that
	 * case.
	 */
	private boolean isPausedInCall = false;

	private TextView txtMyfav;

	private TextView txtWeb;

	String categorie = "";

	private Animation animation;

	public static Activity fa;

	public static Activity act;

	public static Activity activite;

	RelativeLayout relativeLayout;

	Picasso p;

	Vibrator vibrator;

	String image_url, stream_url, nom, web, genre, pays;

	/**
	 * Every initNotification call posts under this id, so it replaces the previous notification
	 * rather than adding one; cancelNotification removes it.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.grid);

		startAppAd = new StartAppAd(this);

		// Shows an ad at start and loads the next one.
		launchPub();

		listeRadios = new ArrayList<Radio>();

		txtTitre = (TextView) findViewById(R.id.textView2);

		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "01.ttf");

		txtTitre.setTypeface(tf);

		vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

		inflater = LayoutInflater.from(this);

		RadioBDD radioBDD = new RadioBDD(this);

		radioBDD.open();

		// The list is filled before the adapter below is set, because the adapter reads it only in
		// its constructor.
		listeRadios = radioBDD.getListeRadiosByCategorie("Jazz");

		radioBDD.close();

		gridView = (GridView) findViewById(R.id.gridview);

		gridView.setAdapter(new SampleGridViewAdapter(this));

		gridView.setOnScrollListener(new SampleScrollListener(this));

		fa = this;

		act = this;

		smoothProgressBar = (SmoothProgressBar) findViewById(R.id.google_now);

		ImageView imgStation = (ImageView) findViewById(R.id.imageView4);

		// Tapping the station logo and tapping imgFavToggle both toggle the favourite state of the
		// current station.
		imgStation.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setFavorite();

			}
		});
		linearHome = (LinearLayout) findViewById(R.id.linearHome);

		linearHome.setVisibility(View.VISIBLE);

		linearLayout = (LinearLayout) findViewById(R.id.relativeLayout2);

		smoothProgressBar.setVisibility(View.GONE);

		imgFavToggle = (ImageView) findViewById(R.id.imageView6);

		imgFavToggle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				setFavorite();

			}
		});

		imgFav = (ImageView) findViewById(R.id.imgFav);

		imgFav.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				vibrator.vibrate(20);

				// First tap: rebuild listeRadios from the favourites table, one getRadioById
				// lookup per Favoris row in the order the table returns them, then set a new
				// adapter so the grid shows the new list.
				if (favSelected == false)
				{
					imgFav.setImageResource(R.drawable.f3);
					favSelected = true;

					RadioBDD radioBDD = new RadioBDD(getApplicationContext());

					radioBDD.open();

					listeRadios = new ArrayList<Radio>();

					List<Favoris> l = radioBDD.getListFavoris();

					for (int i = 0; i < l.size(); i++)
					{
						Radio r = radioBDD.getRadioById(l.get(i).getId_radio());
						listeRadios.add(r);
					}

					radioBDD.close();

					gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));

					gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));

				}
				else
				{
					// Second tap: back to the Jazz category, again through a new adapter.
					imgFav.setImageResource(R.drawable.f2);
					favSelected = false;

					RadioBDD radioBDD = new RadioBDD(getApplicationContext());

					radioBDD.open();

					listeRadios = radioBDD.getListeRadiosByCategorie("Jazz");

					radioBDD.close();

					gridView = (GridView) findViewById(R.id.gridview);

					gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));

					gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));

				}

			}

		});

		buttonPlay = (ImageView) findViewById(R.id.btnPlay);

		btnBackward = (ImageView) findViewById(R.id.btnBackward);

		// Play and stop stay disabled until a station is tapped.
		buttonPlay.setEnabled(false);

		btnBackward.setEnabled(false);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		intentService = new Intent(this, PlayService.class);

		// stop button
		btnBackward.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				vibrator.vibrate(20);

				// stop the title from scrolling
				txtTitre.setEllipsize(null);

				// Marks isStop so the next press of play rebuilds the stream through
				// nouvelleChaine instead of resuming.
				boolMusicPlaying = false;
				initNotification("Tap to return to SkyJazz");
				buttonPlay.setImageResource(R.drawable.img_btn_play);

				mService.setStop();

				isStop = true;

			}
		});

		// Watches all system settings, including volume; it is registered on the application
		// context and unregistered in onDestroy.
		mSettingsContentObserver = new SettingsContentObserver(new Handler());
		this.getApplicationContext().getContentResolver()
				.registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mSettingsContentObserver);

		// Created here, before any bind, because onServiceConnected sends it a message.
		mHandler = new Handler();

	}

	private void initNotification(String text)
	{

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		int icon = R.drawable.logo;
		CharSequence tickerText = "SkyJazz";
		@SuppressWarnings("deprecation")
		Notification notification = new Notification(icon, tickerText, 0);

		// An ongoing event, so the user cannot swipe it away; its zero timestamp is passed above.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		Context context = getApplicationContext();
		CharSequence contentTitle = "SkyJazz";
		CharSequence contentText = text;
		Intent notificationIntent = new Intent(this, RadiosGrid.class);
		// CLEAR_TOP with SINGLE_TOP brings back the running instance of this activity, if it is on
		// the task stack, instead of stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		mNotificationManager.notify(NOTIFICATION_ID, notification);

	}

	private void cancelNotification()
	{

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		mNotificationManager.cancel(NOTIFICATION_ID);

	}

	/**
	 * Toasts the text the service returns; it needs mService to be bound.
	 */
	private void showDataFromService()
	{

		String data = mService.getDataFromService();
		Toast.makeText(RadiosGrid.this, data, Toast.LENGTH_LONG).show();
	}

	boolean isStop = false;

	/**
	 * Starts the current stream_url on the bound service and resets the player controls; it runs
	 * after each service connection and again when play is pressed after a stop.
	 */
	private void nouvelleChaine()
	{

		initNotification("Tap to return to SkyJazz");

		// If the service call throws, RadiosGrid is started again, and the rest of this method
		// still runs.
		try
		{
			mService.setURL(stream_url);
		}
		catch (Exception e)
		{

			Intent i = new Intent(getApplicationContext(), RadiosGrid.class);
			startActivity(i);

		}

		boolMusicPlaying = true;

		// Play stays disabled until runnable runs and enables it with the pause icon.
		buttonPlay.setEnabled(false);

		buttonPlay.setImageResource(R.drawable.img_btn_play);

		// button play clicked, play the music
		buttonPlay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				vibrator.vibrate(20);

				// Not playing, so pick how to restart: after stop, isStop is true and the stream
				// is rebuilt; after pause, isPause is true and the service resumes; otherwise the
				// URL is sent again.
				if (boolMusicPlaying == false)
				{

					initNotification("Now playing..." + titre);

					// resume music

					buttonPlay.setImageResource(R.drawable.img_btn_pause);

					boolMusicPlaying = true;

					// restart the stream after a stop

					if (isStop == true)
					{

						smoothProgressBar.setVisibility(View.VISIBLE);

						smoothProgressBar.progressiveStart();

						isStop = false;

						// This call replaces the very listener running now and sets
						// boolMusicPlaying to true again.
						nouvelleChaine();

					}
					// resume after a pause
					else if (isPause == true)
					{

						txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						initNotification("Now Playing..." + titre);

						mService.setReplay();

					}
					else
					{

						try
						{

							mService.setURL(stream_url);

						}
						catch (Exception e)
						{
							Intent i = new Intent(getApplicationContext(), RadiosGrid.class);
							startActivity(i);
						}
					}

				}
				else
				{
					// pause music
					txtTitre.setEllipsize(null);
					initNotification("Tap to return to SkyJazz");
					buttonPlay.setImageResource(R.drawable.img_btn_play);
					// isPause makes the next play press call setReplay rather than reload the URL.
					isPause = true;
					boolMusicPlaying = false;

					mService.setPause();

				}

			}
		});

		// Runs whenever it is posted; it marks the end of loading by stopping the progress bar,
		// enabling play and showing the pause icon.
		runnable = new Runnable()
		{

			public void run()
			{
				// compteur counts runs across all stations, so runs 8, 16, 24 and so on each show
				// an ad.
				compteur++;
				// show an ad every 8 runs
				if ((compteur % 8) == 0)
				{

					launchPub();
				}

				// After back was pressed, the controls are left alone and the service is stopped.
				if (exit == false)
				{
					// set title to scroll

					txtTitre.setEllipsize(TextUtils.TruncateAt.MARQUEE);

					smoothProgressBar.progressiveStop();

					initNotification("Now Playing..." + titre);

					buttonPlay.setEnabled(true);

					buttonPlay.setImageResource(R.drawable.img_btn_pause);
				}
				else
					mService.setStop();

			}
		};

	}

	ServiceConnection mServiceConnection;
	String titre = "";
	int id_artiste = 1;
	ImageView imgFavToggle;
	ImageView imgFav;
	int selectedId = -1;

	/**
	 * Makes a fresh ServiceConnection, starts PlayService so it keeps running apart from the
	 * binding, then binds; the grid unbinds the previous connection first.
	 */
	private void bindToService()
	{

		// service connection that is called when service established

		mServiceConnection = new ServiceConnection()
		{

			public void onServiceDisconnected(ComponentName name)
			{

			}

			public void onServiceConnected(ComponentName arg0, IBinder binder)
			{

				// This callback arrives on the main thread after the grid click handler has
				// returned, so stream_url and titre are already set when nouvelleChaine reads
				// them.
				mService = ((BackgroundServiceBinder) binder).getService();

				mHandler.sendEmptyMessage(ON_BIND);

				telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// A new listener is made on each connect, and the one before is unregistered;
				// onDestroy unregisters the latest.
				if (phoneStateListener != null)
				{
					telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
				}
				phoneStateListener = new PhoneStateListener() {

					@Override
					public void onCallStateChanged(int state, String incomingNumber) {
						switch (state) {
						case TelephonyManager.CALL_STATE_IDLE:
							if (isPausedInCall) {
								isPausedInCall = false;
								mService.setReplay();
							}
							break;
						case TelephonyManager.CALL_STATE_OFFHOOK:
						case TelephonyManager.CALL_STATE_RINGING:
						    mService.setPause();
							// Remembers whether sound was on before the call: if the user had
							// paused, boolMusicPlaying is false and the return to idle does not
							// resume.
							isPausedInCall = boolMusicPlaying;
							break;

						}
					};
				};

				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

				nouvelleChaine();

			}// on service connected
		};// service connection

		this.startService(new Intent(this, PlayService.class));

		// bind with service class
		Intent intent = new Intent(this, PlayService.class);
		try
		{
			// A failed bind is ignored; onServiceConnected then never runs and no stream starts.
			bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		}
		catch (Exception e)
		{

		}

	}// bind to service

	protected void onStop()
	{

		super.onStop();
	}

	Bitmap bitmap;

	ImageView picture, image2, img, image;

	@Override
	protected void onResume()
	{

		startAppAd.onResume();

		smoothProgressBar.setVisibility(View.GONE);

		test = 0;

		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		startAppAd.onPause();

	}

	@Override
	protected void onDestroy()
	{

		// Teardown runs in order: drop the notification, stop and unmute, release, unbind, then
		// stop the phone and settings listeners registered earlier.
		cancelNotification();
		try
		{

			mService.setStop();
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

		}
		catch (Exception e)
		{

		}

		if (mPlayer != null)
		{
			mPlayer.release();
			mPlayer = null;
		}
		try
		{
			unbindService(mServiceConnection);
		}
		catch (Exception e)
		{
		}

		// telephonyManager is set together with phoneStateListener, so it is non-null here
		// whenever the listener is.
		if (phoneStateListener != null)
		{
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		this.getApplicationContext().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
		super.onDestroy();
	}// on destroy

	@Override
	public void onBackPressed()
	{

		startAppAd.onBackPressed();

		// Set before stopping, so a runnable run that comes afterwards takes the stop branch.
		exit = true;
		try
		{
			mService.setStop();
		}
		catch (Exception e)
		{

		}
		finish();

	}

	/**
	 * Receives each change under Settings.System, delivered through the handler given at creation.
	 */
	public class SettingsContentObserver extends ContentObserver
	{
		public SettingsContentObserver(Handler handler)
		{
			super(handler);

		}

		public boolean deliverSelfNotifications()
		{

			return super.deliverSelfNotifications();

		}

		public void onChange(boolean selfChange)
		{

			audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

			super.onChange(selfChange);

		}
	}

	/**
	 * Shows ok4 when the station is a favourite and plus3 when not; any exception is swallowed and
	 * the icon stays unchanged.
	 */
	public void checkFavoris(int id)
	{
		try
		{

			RadioBDD bdd = new RadioBDD(this);

			bdd.open();

			boolean favori = bdd.favorisExist(id);

			if (favori == false)
			{

				imgFavToggle.setImageResource(R.drawable.plus3);

			}
			else
			{

				imgFavToggle.setImageResource(R.drawable.ok4);

			}

			bdd.close();

		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Toggles the station held in id, the one last tapped in the grid: an absent row is inserted,
	 * a present one removed, and the icon follows.
	 */
	public void setFavorite()
	{

		RadioBDD bdd = new RadioBDD(this.getApplicationContext());

		bdd.open();

		boolean exist = bdd.favorisExist(id);

		if (exist == false)
		{

			bdd.insertFavoris(id);

			imgFavToggle.setImageResource(R.drawable.ok4);

		}
		else
		{

			bdd.removeFavorisById(id);
			imgFavToggle.setImageResource(R.drawable.plus3);

		}
		// refresh the grid when showing favourites
		if (favSelected == true)
		{
			RadioBDD radioBDD = new RadioBDD(getApplicationContext());

			radioBDD.open();

			listeRadios = new ArrayList<Radio>();

			List<Favoris> l = radioBDD.getListFavoris();

			for (int i = 0; i < l.size(); i++)
			{
				Radio r = radioBDD.getRadioById(l.get(i).getId_radio());
				listeRadios.add(r);
			}

			radioBDD.close();

			gridView.setAdapter(new SampleGridViewAdapter(getApplicationContext()));

			gridView.setOnScrollListener(new SampleScrollListener(getApplicationContext()));

		}

		// bdd stays open across the favourites rebuild, which opens a second RadioBDD of its own.
		bdd.close();

	}

	boolean isPause = false;

	ImageButton imgHome;

	LinearLayout linearHome;

	int idd;

	LinearLayout linearLayout;

	LinearLayout parent;

	Button quitter;

	ViewGroup viewGroup;

	/**
	 * Shows the loaded ad, then loads the next one for the following call.
	 */
	private void launchPub()
	{

		startAppAd.showAd();
		startAppAd.loadAd();

	}

	/**
	 * Adapter over a snapshot of image URLs built from listeRadios in its constructor; later
	 * changes to listeRadios show only after a new adapter is set.
	 */
	final class SampleGridViewAdapter extends BaseAdapter
	{

		private final List<String> urls;

		private final Context context;

		public SampleGridViewAdapter(final Context context)
		{

			urls = new ArrayList<String>();

			this.context = context;

			for (int i = 0; i < listeRadios.size(); i++)
			{

				urls.add(i, "http://radio-images.example/radios/" + listeRadios.get(i).getImage());
			}

		}

		public int getCount()
		{
			return urls.size();
		}

		public String getItem(final int i)
		{
			return urls.get(i);
		}

		public long getItemId(final int i)
		{
			return i;
		}

		public View getView(final int i, final View view, final ViewGroup viewGroup)
		{

			View v = view;

			// Views are recycled: one is inflated only when none is passed in, and its ImageView
			// is cached in a tag keyed by R.id.picture so reuse skips findViewById.
			if (v == null)
			{
				v = inflater.inflate(R.layout.gridview_item, viewGroup, false);

				v.setTag(R.id.picture, v.findViewById(R.id.picture));

			}

			picture = (ImageView) v.getTag(R.id.picture);

			String url = getItem(i);

			// Picasso loads the image asynchronously, shows no6 on error, and tags the request
			// with the context.
			Picasso.with(context).load(url).error(R.drawable.no6).tag(context).into(picture);

			// The listener reads listeRadios at tap time with this position i, so it relies on the
			// list still matching this adapter.
			picture.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					vibrator.vibrate(20);

					// A tap on the station already loaded does nothing; selectedId starts at -1 so
					// the first tap always loads.
					if (listeRadios.get(i).getId_radio() != selectedId)
					{

						linearHome.setVisibility(View.GONE);

						buttonPlay.setEnabled(true);
						btnBackward.setEnabled(true);

						try
						{

							// Drops the previous binding before making a new one; on the first tap
							// nothing is bound, and any exception is ignored.
							unbindService(mServiceConnection);

						}
						catch (Exception e)
						{

						}

						// bindToService returns at once; the station fields set below are ready by
						// the time the connection callback runs nouvelleChaine.
						bindToService();

						id = listeRadios.get(i).getId_radio();

						selectedId = id;

						checkFavoris(listeRadios.get(i).getId_radio());

						smoothProgressBar.setVisibility(View.VISIBLE);

						smoothProgressBar.progressiveStart();

						titre = listeRadios.get(i).getNom();

						stream_url = listeRadios.get(i).getStream_url();

						ImageView imageView = (ImageView) findViewById(R.id.imageView4);

						String url_img = "http://radio-images.example/radios/" + listeRadios.get(i).getImage();

						// The logo is cut to a circle, and no3 shows on error; the callback does
						// nothing either way.
						Picasso.with(getApplicationContext()).load(url_img).error(R.drawable.no3).transform(new CircleTransform()).into(imageView, new Callback()
						{

							@Override
							public void onError()
							{

							}

							@Override
							public void onSuccess()
							{

							}

						});

						// The title starts scrolling only when runnable reports that the stream is
						// up.
						txtTitre.setEllipsize(null);

						txtTitre.setText(titre);

					}

				}

			});

			return v;
		}
	}

}

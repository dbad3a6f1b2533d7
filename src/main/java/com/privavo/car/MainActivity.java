/*
 * Main menu screen whose buttons open the settings screen or the game, which also loads a banner
 * and an interstitial ad and swaps the background image on a timer. onCreate sets the layout, then
 * initialize looks up the views and builds the ad listener, and only then does initializeLogic use
 * adview2, admob and that listener. The timer task hands each tick to the UI thread, and onDestroy
 * stops the timer and releases the SoundPool made in onPostCreate.
 */
package com.privavo.car;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	
	/**
	 * Cancelled in onDestroy; a cancelled Timer cannot schedule tasks again.
	 */
	private Timer _timer = new Timer();
	
	private double set = 0;
	private String answer = "";
	private double soundone = 0;
	private double streamone = 0;
	private double randomm = 0;
	
	private ArrayList<HashMap<String, Object>> maplist = new ArrayList<>();
	private ArrayList<String> getkey = new ArrayList<>();
	
	private LinearLayout background;
	private LinearLayout linear1;
	private Button button3;
	private LinearLayout linear3;
	private Button button4;
	private AdView adview2;
	private Button button1;
	
	private InterstitialAd admob;
	
	/**
	 * One Intent is shared by all buttons, so each click must retarget it with setClass before
	 * startActivity.
	 */
	private Intent intent = new Intent();
	private SharedPreferences sp;
	private AlertDialog.Builder dialog;
	private MediaPlayer elevator;
	private SoundPool sounds;
	private AdListener _admob_ad_listener;
	private TimerTask backgroundt;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Must come before initialize, because findViewById only finds views in the layout set
		// here.
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		background = (LinearLayout) findViewById(R.id.background);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		button3 = (Button) findViewById(R.id.button3);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		button4 = (Button) findViewById(R.id.button4);
		adview2 = (AdView) findViewById(R.id.adview2);
		button1 = (Button) findViewById(R.id.button1);
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		linear1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SettingsActivity.class);
				startActivity(intent);
			}
		});
		
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Game2Activity.class);
				startActivity(intent);
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), Game2Activity.class);
				startActivity(intent);
			}
		});
		
		// The interstitial is shown as soon as it finishes loading, with no user action needed;
		// closing it hides the banner adview2, not the interstitial.
		_admob_ad_listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				admob.show();
			}
			
			@Override
			public void onAdFailedToLoad(int _errorCode) {
				// The numeric error code is appended to the text, so code 3 gives "Ad Load Fail
				// Error :- 3".
				SketchwareUtil.showMessage(getApplicationContext(), "Ad Load Fail Error :- ".concat(String.valueOf(_errorCode)));
			}
			
			@Override
			public void onAdOpened() {
			}
			
			@Override
			public void onAdClosed() {
				adview2.setVisibility(View.INVISIBLE);
			}
		};
	}
	
	private void initializeLogic() {
		adview2.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		admob = new InterstitialAd(getApplicationContext());
		// The listener is attached before loadAd so the onAdLoaded callback that shows the ad is
		// not missed.
		admob.setAdListener(_admob_ad_listener);
		admob.setAdUnitId("YOUR_AD_UNIT_ID");
		admob.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
		// Swaps the background image every 700 ms
		backgroundt = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, and views may only be changed on the
				// UI thread, so the work is posted here.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_random();
					}
				});
			}
		};
		// The first run comes after 700 ms, then one every 700 ms; at a fixed rate, late runs are
		// caught up rather than skipped.
		_timer.scheduleAtFixedRate(backgroundt, 700, 700);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
		// At most one sound plays at a time, on the music stream; the pool is released in
		// onDestroy.
		sounds = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundone = 0;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		// This relies on onPostCreate having run; otherwise sounds is still null here.
		sounds.release();
	}
	
	private void _music() {
	}
	
	private void _random() {
		// Each value from 1 to 6 selects one of six drawables; any other value leaves the current
		// background unchanged.
		randomm = SketchwareUtil.getRandom(1, 6);
		if (randomm == 1) {
			background.setBackgroundResource(R.drawable.screenshot20190430150310);
		}
		if (randomm == 2) {
			background.setBackgroundResource(R.drawable.creenshot20190505174503_1);
		}
		if (randomm == 3) {
			background.setBackgroundResource(R.drawable.creenshot20190505174503_2);
		}
		if (randomm == 4) {
			background.setBackgroundResource(R.drawable.creenshot20190505174503_3);
		}
		if (randomm == 5) {
			background.setBackgroundResource(R.drawable.creenshot20190505174503_4);
		}
		if (randomm == 6) {
			background.setBackgroundResource(R.drawable.creenshot20190505174503_5);
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		// Index 0 of the result is the x position within the window, and index 1 is y.
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// nextInt(max - min + 1) gives 0..max-min, so min 1 and max 6 gives nextInt(6), which is
		// 0..5, and adding 1 gives 1..6 inclusive; if max < min, the argument is zero or less and
		// nextInt throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The sparse array can hold positions mapped to false, so only entries whose value is
			// true are added, as doubles of their list positions.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// This converts dp to pixels using the screen density, so at density 2.0 an input of 10
		// returns 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}

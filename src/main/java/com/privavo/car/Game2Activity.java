/*
 * Runs a two-lane dodging game in which the player view steps left or right while one of two
 * obstacle views grows and slides down the screen. Every task goes on the shared Timer and posts
 * its work to the UI thread: a 70 ms animation tick, a 3 s launch task that resets the obstacles,
 * picks one at random and schedules a hit check 2.5 s later, and a 1 s score task that adds a coin
 * every tenth point. Score, coins, bank and high score live both as double fields and as text in
 * views, and _bankb, _coinb and _reload parse the view text back into the fields. Bank and high
 * score are kept as strings in SharedPreferences. Game logic starts in initializeLogic, which runs
 * once the storage permission check in onCreate or its result callback has resolved.
 */
package com.privavo.car;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Game2Activity extends Activity {
	
	/**
	 * Single Timer behind every task in the activity; onDestroy cancels it, which also drops every
	 * task still queued on it.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout background;
	private Button button4;
	private LinearLayout linear7;
	private ImageView obs1;
	private ImageView obs2;
	private ImageView person;
	private LinearLayout linear8;
	private LinearLayout linear3;
	private LinearLayout linear38;
	private LinearLayout linear26;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private LinearLayout linear29;
	private LinearLayout linear30;
	private LinearLayout linear31;
	private LinearLayout linear35;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private ImageView imageview5;
	private Button button5;
	private TextView textview6;
	private TextView scoree;
	private TextView hiscore;
	private TextView hiscor;
	private ImageView jace;
	private TextView nonen;
	private Button home;
	private TextView textview8;
	private LinearLayout linear10;
	private LinearLayout b;
	private LinearLayout c;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private LinearLayout linear16;
	private LinearLayout linear18;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private ImageView imageview6;
	private TextView coinn;
	private TextView banktext;
	private TextView bank;
	private ImageView mom;
	private ImageView justin;
	private TextView textview4;
	private TextView textview3;
	private TextView textview2;
	
	private AlertDialog.Builder dialog;
	private AlertDialog.Builder game_over;
	/**
	 * Image picker intent, set up in initialize to accept several images; onActivityResult handles
	 * its result under REQ_CD_IMAGE.
	 */
	private Intent image = new Intent(Intent.ACTION_GET_CONTENT);
	private Intent intent = new Intent();
	/**
	 * Holds the high score as a string under the key "val".
	 */
	private SharedPreferences settings;
	private SharedPreferences coinsp;
	/**
	 * Holds the bank total as a string under the key "bank".
	 */
	private SharedPreferences banksp;
	private MediaPlayer elevator;
	private AlertDialog.Builder chooseavatar;
	/**
	 * A TimerTask that has been scheduled or cancelled cannot be scheduled again, so every restart
	 * assigns a new instance to these fields.
	 */
	private TimerTask scoretimer;
	private TimerTask t_animation;
	private TimerTask t1;
	private TimerTask t2;
	private TimerTask t_right;
	private TimerTask t_left;
	private TimerTask timer;
	private TimerTask nextscoretimer;
	
	/**
	 * Last obstacle pick, 1 or 2; it stays set between launches so that _obs_hit knows which lane
	 * to test.
	 */
	private double random = 0;
	/**
	 * These counters are doubles holding whole numbers; DecimalFormat("0") prints them without
	 * decimals, and Score % 10 == 0 still holds exactly at multiples of ten.
	 */
	private double Score = 0;
	private double coin = 0;
	private double hiscoree = 0;
	private double bankv = 0;
	private double avatar1 = 0;
	private double avatar2 = 0;
	private ArrayList<Double> avatarlist = new ArrayList<>();
	
	/**
	 * The four m1 animators are shared by both obstacles; each launch retargets them to obs1 or
	 * obs2 before starting them.
	 */
	private ObjectAnimator m1x = new ObjectAnimator();
	private ObjectAnimator m1y = new ObjectAnimator();
	private ObjectAnimator m1down = new ObjectAnimator();
	private ObjectAnimator m1right = new ObjectAnimator();
	private ObjectAnimator m2x = new ObjectAnimator();
	private ObjectAnimator m2y = new ObjectAnimator();
	private ObjectAnimator m2down = new ObjectAnimator();
	private ObjectAnimator m2left = new ObjectAnimator();
	
	/**
	 * Request code that onActivityResult matches for the image picker.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.game2);
		initialize(_savedInstanceState);
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
			}
			else {
				initializeLogic();
			}
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(final int _requestCode, final String[] _permissions, final int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds views, builds the dialog builders and preference handles, and wires the tap listeners;
	 * it starts no timer task.
	 */
	private void initialize(Bundle _savedInstanceState) {
		background =(LinearLayout) findViewById(R.id.background);
		
		button4 = (Button) findViewById(R.id.button4);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		obs1 = (ImageView) findViewById(R.id.obs1);
		obs2 = (ImageView) findViewById(R.id.obs2);
		person = (ImageView) findViewById(R.id.person);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		button5 = (Button) findViewById(R.id.button5);
		textview6 = (TextView) findViewById(R.id.textview6);
		scoree = (TextView) findViewById(R.id.scoree);
		hiscore = (TextView) findViewById(R.id.hiscore);
		hiscor = (TextView) findViewById(R.id.hiscor);
		jace = (ImageView) findViewById(R.id.jace);
		nonen = (TextView) findViewById(R.id.nonen);
		home = (Button) findViewById(R.id.home);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		b = (LinearLayout) findViewById(R.id.b);
		c = (LinearLayout) findViewById(R.id.c);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		coinn = (TextView) findViewById(R.id.coinn);
		banktext = (TextView) findViewById(R.id.banktext);
		bank = (TextView) findViewById(R.id.bank);
		mom = (ImageView) findViewById(R.id.mom);
		justin = (ImageView) findViewById(R.id.justin);
		textview4 = (TextView) findViewById(R.id.textview4);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview2 = (TextView) findViewById(R.id.textview2);
		dialog = new AlertDialog.Builder(this);
		game_over = new AlertDialog.Builder(this);
		settings = getSharedPreferences("settings", Activity.MODE_PRIVATE);
		coinsp = getSharedPreferences("coin", Activity.MODE_PRIVATE);
		banksp = getSharedPreferences("bank", Activity.MODE_PRIVATE);
		image.setType("image/*");
		image.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		chooseavatar = new AlertDialog.Builder(this);
		
		// Tapping the player opens the avatar choice and pauses scoring
		person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The player view is moved to -100 and hidden while the four avatar choices are
				// shown.
				person.setTranslationX(-100);
				person.setVisibility(View.INVISIBLE);
				mom.setVisibility(View.VISIBLE);
				jace.setVisibility(View.VISIBLE);
				nonen.setVisibility(View.VISIBLE);
				justin.setVisibility(View.VISIBLE);
				// Only the score task stops here; the launch, hit-check and animation tasks are
				// left scheduled.
				scoretimer.cancel();
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each tap moves the player 165 px left with no bound on how far it goes; _obs_hit
				// decides the lane from this translation.
				person.setTranslationX(person.getTranslationX() - 165);
				// Dims the button as tap feedback; a one-shot task 250 ms later sets it back to
				// 0.7 on the UI thread.
				imageview5.setAlpha(0.4f);
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview5.setAlpha(0.7f);
							}
						});
					}
				};
				_timer.schedule(timer, 250);
			}
		});
		
		scoree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Picking an avatar shows the player at -200 with that image, hides the choices, opens the
		// game-over dialog, stops the obstacle loop and restarts the score task.
		jace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				person.setVisibility(View.VISIBLE);
				person.setTranslationX(-200);
				person.setImageResource(R.drawable.napchat1654958262);
				jace.setVisibility(View.INVISIBLE);
				mom.setVisibility(View.INVISIBLE);
				nonen.setVisibility(View.INVISIBLE);
				justin.setVisibility(View.INVISIBLE);
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				// The obstacle loop stays stopped until the dialog's retry button calls _retry.
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				// Replaces the score task that was cancelled by the tap on the player view, so
				// counting resumes one second later.
				scoretimer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Score++;
								scoree.setText(new DecimalFormat("0").format(Score));
								if (Score % 10 == 0) {
									coin++;
									coinn.setText(new DecimalFormat("0").format(coin));
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
			}
		});
		
		// Same sequence as the jace handler, with a different avatar drawable.
		nonen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				person.setVisibility(View.VISIBLE);
				person.setTranslationX(-200);
				person.setImageResource(R.drawable.snapchat48885819);
				jace.setVisibility(View.INVISIBLE);
				mom.setVisibility(View.INVISIBLE);
				nonen.setVisibility(View.INVISIBLE);
				justin.setVisibility(View.INVISIBLE);
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Score++;
								scoree.setText(new DecimalFormat("0").format(Score));
								if (Score % 10 == 0) {
									coin++;
									coinn.setText(new DecimalFormat("0").format(coin));
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
			}
		});
		
		// Opens MainActivity through the shared intent; this activity does not call finish here.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}
		});
		
		imageview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Mirror of the left control: each tap moves the player 165 px right.
				person.setTranslationX(person.getTranslationX() + 165);
				imageview6.setAlpha(0.4f);
				timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								imageview6.setAlpha(0.7f);
							}
						});
					}
				};
				_timer.schedule(timer, 250);
			}
		});
		
		// Same sequence as the jace handler, with a different avatar drawable.
		mom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				person.setVisibility(View.VISIBLE);
				person.setTranslationX(-200);
				person.setImageResource(R.drawable.napchat1618658147);
				jace.setVisibility(View.INVISIBLE);
				mom.setVisibility(View.INVISIBLE);
				nonen.setVisibility(View.INVISIBLE);
				justin.setVisibility(View.INVISIBLE);
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Score++;
								scoree.setText(new DecimalFormat("0").format(Score));
								if (Score % 10 == 0) {
									coin++;
									coinn.setText(new DecimalFormat("0").format(coin));
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
			}
		});
		
		// Same sequence as the jace handler, with a different avatar drawable.
		justin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				person.setVisibility(View.VISIBLE);
				person.setTranslationX(-200);
				person.setImageResource(R.drawable.napchat857208873);
				jace.setVisibility(View.INVISIBLE);
				mom.setVisibility(View.INVISIBLE);
				nonen.setVisibility(View.INVISIBLE);
				justin.setVisibility(View.INVISIBLE);
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Score++;
								scoree.setText(new DecimalFormat("0").format(Score));
								if (Score % 10 == 0) {
									coin++;
									coinn.setText(new DecimalFormat("0").format(coin));
								}
							}
						});
					}
				};
				_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
			}
		});
	}
	
	/**
	 * The views must hold numeric text before _bankb, _coinb and the parses below run, because
	 * Double.parseDouble throws NumberFormatException on anything else. coin and Score start from
	 * whatever text the layout gives coinn and scoree.
	 */
	private void initializeLogic() {
		jace.setVisibility(View.INVISIBLE);
		mom.setVisibility(View.INVISIBLE);
		nonen.setVisibility(View.INVISIBLE);
		justin.setVisibility(View.INVISIBLE);
		// The stored bank and high score are shown first, so that bankv and hiscoree start from
		// them; with nothing stored, both show 0.
		bank.setText(banksp.getString("bank", "0"));
		hiscor.setText(settings.getString("val", "0"));
		_bankb();
		_coinb();
		hiscoree = Double.parseDouble(hiscor.getText().toString());
		Score = Double.parseDouble(scoree.getText().toString());
		t_animation = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_animation();
					}
				});
			}
		};
		// Ticks every 70 ms after a 20 ms delay, calling _animation on the UI thread.
		_timer.scheduleAtFixedRate(t_animation, 20, 70);
		// Every 3 s an obstacle is launched; the hit check runs 2.5 s later
		t1 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// _reset runs first so every launch starts from the same scale and
						// position.
						_reset();
						_random_obs_movement();
						// t2 is rebuilt on every launch, and the field keeps only the newest one,
						// so cancelling t2 stops only the latest pending hit check.
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_obs_hit();
									}
								});
							}
						};
						// Below a score of 50 the obstacle animation lasts 2700 ms, so the check
						// falls 200 ms before it ends. Above 50 it lasts 1350 ms, so the obstacle
						// has already stopped when the check runs.
						_timer.schedule(t2, 2500);
					}
				});
			}
		};
		// The 3000 ms period is longer than the 2500 ms check delay, so each hit check runs before
		// the next launch resets the obstacles.
		_timer.scheduleAtFixedRate(t1, 20, 3000);
		// Adds one point per second after a 1 s delay; when Score reaches 10, 20, 30 and so on,
		// coin rises by one and coinn shows the new count.
		scoretimer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Score++;
						scoree.setText(new DecimalFormat("0").format(Score));
						if (Score % 10 == 0) {
							coin++;
							coinn.setText(new DecimalFormat("0").format(coin));
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
		// Writes the bank text loaded above back under "bank"; on a first run with nothing stored
		// this stores "0".
		banksp.edit().putString("bank", bank.getText().toString()).commit();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index++) {
							ClipData.Item _dataclip = _data.getClipData().getItemAt(_index);
							_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _dataclip.getUri()));
						}
					}
					else {
						_filePath.add(FileUtil.convertUriToFilePath(getApplicationContext(), _data.getData()));
					}
				}
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
		bank.setText(new DecimalFormat("0").format(coin + bankv));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		bank.setText(new DecimalFormat("0").format(coin + bankv));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	/**
	 * Once Score is above 50, obs1 falls 2400 px in 1350 ms, about 1780 px/s, against 1200 px in
	 * 2700 ms, about 440 px/s, below that score: four times faster. Either way it ends three times
	 * its size and 150 px to the left.
	 */
	private void _obs_movement1() {
		if (Score > 50) {
			background.setBackgroundResource(R.drawable.desert);
			// setFloatValues with a single value animates from the property's current value, so
			// _reset must put the obstacle back at scale 1 and translationY -200 before each
			// launch.
			m1x.setTarget(obs1);
			m1x.setPropertyName("scaleX");
			m1x.setFloatValues(3);
			m1x.setDuration(450 * 3);
			m1x.start();
			m1y.setTarget(obs1);
			m1y.setPropertyName("scaleY");
			m1y.setFloatValues(3);
			m1y.setDuration(450 * 3);
			m1y.start();
			m1down.setTarget(obs1);
			m1down.setPropertyName("translationY");
			m1down.setFloatValues(2400);
			m1down.setDuration(450 * 3);
			m1down.start();
			m1right.setTarget(obs1);
			m1right.setPropertyName("translationX");
			m1right.setFloatValues(-150);
			m1right.setDuration(450 * 3);
			m1right.start();
		}
		else {
			// The background is set on every launch, so it switches on the first launch after
			// Score passes 50.
			background.setBackgroundResource(R.drawable.screenshot20190430150310);
			m1x.setTarget(obs1);
			m1x.setPropertyName("scaleX");
			m1x.setFloatValues(3);
			m1x.setDuration(900 * 3);
			m1x.start();
			m1y.setTarget(obs1);
			m1y.setPropertyName("scaleY");
			m1y.setFloatValues(3);
			m1y.setDuration(900 * 3);
			m1y.start();
			m1down.setTarget(obs1);
			m1down.setPropertyName("translationY");
			m1down.setFloatValues(1200);
			m1down.setDuration(900 * 3);
			m1down.start();
			m1right.setTarget(obs1);
			m1right.setPropertyName("translationX");
			m1right.setFloatValues(-150);
			m1right.setDuration(900 * 3);
			m1right.start();
		}
	}
	
	/**
	 * Same as _obs_movement1 but drives obs2 toward translationX 275; calling start again on the
	 * shared m1 animators restarts them on the new target.
	 */
	private void _obs_movement2() {
		if (Score > 50) {
			background.setBackgroundResource(R.drawable.desert);
			m1x.setTarget(obs2);
			m1x.setPropertyName("scaleX");
			m1x.setFloatValues(3);
			m1x.setDuration(450 * 3);
			m1x.start();
			m1y.setTarget(obs2);
			m1y.setPropertyName("scaleY");
			m1y.setFloatValues(3);
			m1y.setDuration(450 * 3);
			m1y.start();
			m1down.setTarget(obs2);
			m1down.setPropertyName("translationY");
			m1down.setFloatValues(2400);
			m1down.setDuration(450 * 3);
			m1down.start();
			m1right.setTarget(obs2);
			m1right.setPropertyName("translationX");
			m1right.setFloatValues(275);
			m1right.setDuration(450 * 3);
			m1right.start();
		}
		else {
			background.setBackgroundResource(R.drawable.screenshot20190430150310);
			m1x.setTarget(obs2);
			m1x.setPropertyName("scaleX");
			m1x.setFloatValues(3);
			m1x.setDuration(900 * 3);
			m1x.start();
			m1y.setTarget(obs2);
			m1y.setPropertyName("scaleY");
			m1y.setFloatValues(3);
			m1y.setDuration(900 * 3);
			m1y.start();
			m1down.setTarget(obs2);
			m1down.setPropertyName("translationY");
			m1down.setFloatValues(1200);
			m1down.setDuration(900 * 3);
			m1down.start();
			m1right.setTarget(obs2);
			m1right.setPropertyName("translationX");
			m1right.setFloatValues(275);
			m1right.setDuration(900 * 3);
			m1right.start();
		}
	}
	
	/**
	 * The pick is compared with 1 and with 2 only; any other value launches no obstacle, and
	 * _obs_hit then finds no lane.
	 */
	private void _random_obs_movement() {
		random = SketchwareUtil.getRandom(1, 2);
		if (random == 1) {
			_obs_movement1();
		}
		if (random == 2) {
			_obs_movement2();
		}
	}
	/**
	 * Puts both obstacles, not only the last one launched, back at x 0, y -200 and scale 1, so the
	 * one not picked never stays mid-animation.
	 */
	private void _reset() {
		obs1.setTranslationX(0);
		obs1.setTranslationY(-200);
		obs1.setScaleX(1);
		obs1.setScaleY(1);
		obs2.setTranslationX(0);
		obs2.setTranslationY(-200);
		obs2.setScaleX(1);
		obs2.setScaleY(1);
	}
	
	/**
	 * Called on the UI thread by t_animation every 70 ms, so any per-frame work placed here runs
	 * at that rate.
	 */
	private void _animation() {
	}
	
	// Ends the run when the player stands in the lane of the launched obstacle
	private void _obs_hit() {
		// Lane 1 hits when x is below -150, and lane 2 below hits when x is above -50. A player at
		// -200 is hit by obs1, one at -35 by obs2; only x from -150 to -50 escapes both tests.
		if (random == 1 && person.getTranslationX() < -150) {
			// Only when the run beats the stored high score are hiscor and "val" updated; apart
			// from that the two branches do the same work.
			if (Score > hiscoree) {
				// The bank gains this run's coins: bankv 40 and coin 7 store "47". The coin count
				// returns to 0, and _reload below takes 47 as bankv and 0 as coin.
				bank.setText(new DecimalFormat("0").format(bankv + coin));
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				coinn.setText("0");
				hiscor.setText(scoree.getText().toString());
				settings.edit().putString("val", hiscor.getText().toString()).commit();
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				// Reads back the value just committed, so the bank view matches what is stored.
				bank.setText(banksp.getString("bank", ""));
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				// All four game tasks stop. t2 cancels only the newest hit check, which is the one
				// running now.
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer.cancel();
				// _reload reparses the views: coin becomes 0, bankv the new total, and Score keeps
				// the final value shown in scoree until _retry sets it to 0.
				_reload();
			}
			else {
				bank.setText(new DecimalFormat("0").format(bankv + coin));
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				coinn.setText("0");
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				bank.setText(banksp.getString("bank", ""));
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer.cancel();
				_reload();
			}
		}
		// Lane 2 test, using the same branch layout as lane 1.
		if (random == 2 && -50 < person.getTranslationX()) {
			if (Score > hiscoree) {
				bank.setText(new DecimalFormat("0").format(bankv + coin));
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				coinn.setText("0");
				hiscor.setText(scoree.getText().toString());
				settings.edit().putString("val", hiscor.getText().toString()).commit();
				// Here the bank is read from the preferences before being written back, the
				// reverse of the lane 1 order; both leave the view and the stored value equal.
				bank.setText(banksp.getString("bank", ""));
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer.cancel();
				_reload();
			}
			else {
				bank.setText(new DecimalFormat("0").format(bankv + coin));
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				coinn.setText("0");
				banksp.edit().putString("bank", bank.getText().toString()).commit();
				bank.setText(banksp.getString("bank", ""));
				game_over.setMessage("game over");
				game_over.setPositiveButton("retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						_retry();
					}
				});
				game_over.create().show();
				t_animation.cancel();
				t1.cancel();
				t2.cancel();
				scoretimer.cancel();
				_reload();
			}
		}
	}
	
	/**
	 * Restarts the animation, launch and score tasks with new TimerTask objects on the shared
	 * Timer. coin is not reset here; after _obs_hit it already reads 0 from the view.
	 */
	private void _retry() {
		t_animation = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_animation();
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t_animation, 20, 70);
		t1 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_reset();
						_random_obs_movement();
						t2 = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										_obs_hit();
									}
								});
							}
						};
						_timer.schedule(t2, 2500);
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(t1, 20, 3000);
		// After an avatar pick a live score task is running; cancelling it keeps two score tasks
		// from counting at once. Cancelling a task that has already stopped has no effect.
		scoretimer.cancel();
		scoretimer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Score++;
						scoree.setText(new DecimalFormat("0").format(Score));
						if (Score % 10 == 0) {
							coin++;
							coinn.setText(new DecimalFormat("0").format(coin));
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(scoretimer, 1000, 1000);
		// Score is reset last; the new score task counts on from 0.
		Score = 0;
	}
	
	private void _score() {
	}
	
	
	/**
	 * Takes the bank total from the view text, so the view has to be set before this is called.
	 */
	private void _bankb() {
		bankv = Double.parseDouble(bank.getText().toString());
	}
	
	
	/**
	 * Takes the coin count from the coinn text; after _obs_hit writes "0" this gives 0.
	 */
	private void _coinb() {
		coin = Double.parseDouble(coinn.getText().toString());
	}
	
	
	/**
	 * Brings all four fields back in line with their views after a run ends.
	 */
	private void _reload() {
		_bankb();
		_coinb();
		hiscoree = Double.parseDouble(hiscor.getText().toString());
		Score = Double.parseDouble(scoree.getText().toString());
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}

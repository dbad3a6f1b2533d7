/*
 * Plays Game2Activity under Robolectric with wall time and the looper clock moving together,
 * checking the permission gate, the once-a-second score with a coin every ten, bank and high score
 * in shared preferences, the obstacle cycle and its hit ranges, the arrows, the avatar choice,
 * retry and home. Helpers mark obs1's Y with 5555 to spot the next launch, and judge a hit by
 * whether a new game-over dialog appears when the check runs. Player positions are set straight on
 * the person view's translation X.
 */
package com.privavo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Game2ActivityTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every game opened, so parkPlayers can reach ones a later open has replaced in the game
	 * field.
	 */
	private final ArrayList<Game2Activity> opened = new ArrayList<>();
	private ActivityController<Game2Activity> controller;
	private Game2Activity game;
	/**
	 * Wall-clock time of the last launch seen by awaitLaunch; hitAt times its wait from it.
	 */
	private long launchedAt;
	
	/**
	 * Opens the game screen as the main menu's play button does. Once the game runs, the player
	 * waits between both lanes, where no hit check ends the run before a test places it.
	 */
	private Game2Activity openFromMenu(boolean storageGranted) {
		if (storageGranted) {
			// Granted before launch, so the game starts at once instead of asking first.
			shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button4).performClick();
		controller = Robolectric.buildActivity(Game2Activity.class, shadowOf(menu).getNextStartedActivity()).setup();
		game = controller.get();
		opened.add(game);
		if (storageGranted) {
			// -100 lies between the hit ranges: obstacle 1 hits below -150, obstacle 2 above -50.
			view(R.id.person).setTranslationX(-100);
		}
		return game;
	}
	
	/** The game's timers keep running after a test; a player parked between both lanes is never hit. */
	@After
	public void parkPlayers() {
		for (Game2Activity each : opened) {
			// A visible jace means the choices already show, as while the permission answer or an
			// avatar pick is pending; otherwise a click on the player opens them, which pauses the
			// score.
			if (view(each, R.id.jace).getVisibility() == View.INVISIBLE) {
				view(each, R.id.person).performClick();
			}
		}
	}
	
	private static View view(Activity activity, int id) {
		return activity.findViewById(id);
	}
	
	private View view(int id) {
		return game.findViewById(id);
	}
	
	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}
	
	/** Lets the game's timers run for a while; the looper's clock moves on with them. */
	private static void waitAndIdle(long millis) throws InterruptedException {
		// Sleeping lets the game's timers fire on real time, and idleFor then runs what they
		// posted and moves animations on by the same span; a negative wait, when a deadline has
		// passed, becomes zero because Thread.sleep rejects negatives.
		Thread.sleep(Math.max(millis, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(millis, 0)));
	}
	
	private void store(String file, String key, String value) {
		app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
	
	private String stored(String file, String key) {
		return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
	
	/** Waits for the next obstacle launch, which puts both obstacles back at -200. */
	private void awaitLaunch() throws InterruptedException {
		// 5555 is a value no launch sets, so any change from it marks the launch.
		view(R.id.obs1).setTranslationY(5555);
		long end = System.currentTimeMillis() + 3500;
		while (view(R.id.obs1).getTranslationY() == 5555) {
			assertTrue("no obstacle was launched", System.currentTimeMillis() < end);
			waitAndIdle(10);
		}
		launchedAt = System.currentTimeMillis();
	}
	
	/** Waits for the next obstacle launch, runs its animation to the end and says which obstacle went. */
	private int nextLaunch() throws InterruptedException {
		awaitLaunch();
		// Only the looper clock moves here, not wall time, so the 2.7 s animation ends without
		// using up the wall time hitAt counts from launchedAt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
		return view(R.id.obs1).getTranslationX() == -150 ? 1 : 2;
	}
	
	/** Puts the player at x and lets the hit check of the last launch run; true when it was a hit. */
	private boolean hitAt(float x) throws InterruptedException {
		view(R.id.person).setTranslationX(x);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// The hit check runs 2600 ms after launch on wall time; if 400 ms have passed since
		// launch, this waits 2200 ms.
		waitAndIdle(launchedAt + 2600 - System.currentTimeMillis());
		AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing with the dialog seen before keeps an earlier game-over dialog from counting as
		// a hit.
		return after != before && after.isShowing();
	}
	
	private void assertGameOverDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("game over", shadowOf(dialog).getMessage().toString());
		assertEquals("retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
	
	/** No obstacle is launched for a whole cycle. */
	private void assertCycleStopped() throws InterruptedException {
		view(R.id.obs1).setTranslationY(5555);
		// 3100 ms covers a full launch cycle, so an unchanged marker means none started.
		waitAndIdle(3100);
		assertEquals(5555, view(R.id.obs1).getTranslationY(), 0);
	}
	
	@Test
	public void opensAfterPermissionAnswerWithStoredBankAndHighScore() {
		store("bank", "bank", "40");
		store("settings", "val", "30");
		openFromMenu(false);
		// Not yet granted: the game asks for storage permission and waits with the avatar choice
		// jace showing.
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(View.VISIBLE, view(R.id.jace).getVisibility());
		// Answering, even with a denial, hides the choices and shows the bank from file "bank",
		// key "bank", and the high score from file "settings", key "val".
		game.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
		for (int choice : new int[]{R.id.jace, R.id.mom, R.id.nonen, R.id.justin}) {
			assertEquals(View.INVISIBLE, view(choice).getVisibility());
		}
		assertEquals("40", text(R.id.bank));
		assertEquals("30", text(R.id.hiscor));
		// Already granted, with nothing stored: the game starts at once and shows 0 for both.
		app.getSharedPreferences("bank", Context.MODE_PRIVATE).edit().clear().commit();
		app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().clear().commit();
		openFromMenu(true);
		assertEquals(View.INVISIBLE, view(R.id.jace).getVisibility());
		assertEquals("0", text(R.id.bank));
		assertEquals("0", text(R.id.hiscor));
	}
	
	@Test
	public void scoreCountsEachSecondWithACoinEveryTenthAndLeavingShowsBankPlusCoins() throws Exception {
		store("bank", "bank", "999");
		long start = System.currentTimeMillis();
		openFromMenu(true);
		// One point per second and no coin before the tenth; 12 s bounds the wait.
		while (!text(R.id.scoree).equals("10")) {
			assertEquals("0", text(R.id.coinn));
			assertTrue(System.currentTimeMillis() - start < 12000);
			waitAndIdle(50);
		}
		// Ten points take about ten seconds, allowing 100 ms of slack.
		assertTrue(System.currentTimeMillis() - start >= 9900);
		assertEquals("1", text(R.id.coinn));
		// Leaving adds this run's one coin to the stored 999 and shows 1000.
		controller.pause().stop();
		assertEquals("1000", text(R.id.bank));
		// Once the screen is destroyed, its timer no longer counts.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		String last = text(R.id.scoree);
		waitAndIdle(1100);
		assertEquals(last, text(R.id.scoree));
	}
	
	/** Lets the score count on until it shows score. */
	private void awaitScore(int score) throws InterruptedException {
		// Allows two seconds beyond one per point: awaitScore(51) gives up after 53 s.
		long end = System.currentTimeMillis() + (score + 2) * 1000;
		while (!text(R.id.scoree).equals(String.valueOf(score))) {
			assertTrue(System.currentTimeMillis() < end);
			waitAndIdle(50);
		}
	}
	
	@Test
	public void hitStopsScoringAndRetryCountsCoinsAfresh() throws Exception {
		store("bank", "bank", "40");
		openFromMenu(true);
		awaitScore(10);
		int obstacle = nextLaunch();
		// -200 is below -150 for obstacle 1 and 0 is above -50 for obstacle 2, so either launch
		// hits.
		assertTrue(hitAt(obstacle == 1 ? -200 : 0));
		// Back between the ranges so launches after the retry do not hit.
		view(R.id.person).setTranslationX(-100);
		// The hit banks the run's one coin: 40 + 1 = 41.
		assertEquals("41", stored("bank", "bank"));
		String over = text(R.id.scoree);
		waitAndIdle(1100);
		assertEquals(over, text(R.id.scoree));
		assertEquals("0", text(R.id.coinn));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitScore(10);
		// After retry the score counts from zero again, so reaching 10 earns a fresh coin, and
		// leaving shows 41 + 1 = 42.
		assertEquals("1", text(R.id.coinn));
		controller.pause().stop();
		assertEquals("42", text(R.id.bank));
	}
	
	@Test
	public void hitShowsGameOverBanksCoinsKeepsHigherStoredHighScoreAndStopsCycle() throws Exception {
		store("bank", "bank", "40");
		store("settings", "val", "30");
		openFromMenu(true);
		int obstacle = nextLaunch();
		// The launched obstacle moves toward its own side on the road, taking 2.7 s; the other one stays.
		assertEquals(obstacle == 1 ? 0 : 275, view(R.id.obs2).getTranslationX(), 0);
		assertEquals(1200, view(obstacle == 1 ? R.id.obs1 : R.id.obs2).getTranslationY(), 0);
		// Below 50 points the background keeps this first image, not the desert.
		assertEquals(R.drawable.screenshot20190430150310, shadowOf(view(R.id.background).getBackground()).getCreatedFromResId());
		// Each arrow moves the player by 165: from -100 the left one gives -265, below -150, and
		// the right one gives 65, above -50.
		view(obstacle == 1 ? R.id.imageview5 : R.id.imageview6).performClick();
		assertTrue(hitAt(view(R.id.person).getTranslationX()));
		assertGameOverDialog();
		// The run ends before ten points, so there is no coin and the bank of 40 is unchanged on
		// screen and in storage.
		assertEquals("0", text(R.id.coinn));
		assertEquals("40", text(R.id.bank));
		assertEquals("40", stored("bank", "bank"));
		// The run's few points stay below the stored 30, which is kept.
		assertEquals("30", text(R.id.hiscor));
		assertEquals("30", stored("settings", "val"));
		assertCycleStopped();
	}
	
	@Test
	public void pastFiftyPointsObstaclesRunTwiceAsFastOnTheDesert() throws Exception {
		openFromMenu(true);
		awaitScore(51);
		awaitLaunch();
		// 1350 ms is half the usual 2.7 s; by then the launched obstacle already stands at 2400,
		// twice the usual end of 1200, while the other stays at -200, hence the max.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1350));
		float farthest = Math.max(view(R.id.obs1).getTranslationY(), view(R.id.obs2).getTranslationY());
		assertEquals(2400, farthest, 0);
		// Past 50 points the background switches to the desert image.
		assertEquals(R.drawable.desert, shadowOf(view(R.id.background).getBackground()).getCreatedFromResId());
	}
	
	@Test
	public void hitRangesEndAtMinus150ForObstacleOneAndMinus50ForObstacleTwo() throws Exception {
		openFromMenu(true);
		boolean[] seen = new boolean[3];
		// Which obstacle goes is random, so loop until each has been tried at its boundary, giving
		// up after 10 launches.
		for (int launches = 0; !(seen[1] && seen[2]); launches++) {
			assertTrue(launches < 10);
			int obstacle = nextLaunch();
			seen[obstacle] = true;
			// The boundary itself is no hit: -150 for obstacle 1, -50 for obstacle 2.
			assertFalse(hitAt(obstacle == 1 ? -150 : -50));
		}
		int obstacle = nextLaunch();
		// One unit past the boundary is a hit.
		assertTrue(hitAt(obstacle == 1 ? -151 : -49));
	}
	
	@Test
	public void newHighScoreIsStoredAndBecomesTheScoreToBeat() throws Exception {
		openFromMenu(true);
		nextLaunch();
		assertFalse(hitAt(-100));
		int obstacle = nextLaunch();
		assertTrue(hitAt(obstacle == 1 ? -200 : 0));
		String best = text(R.id.hiscor);
		// Storage started empty, so this score is a new best, written to file "settings", key
		// "val".
		assertTrue(Integer.parseInt(best) >= 4);
		assertEquals(best, stored("settings", "val"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		obstacle = nextLaunch();
		assertTrue(hitAt(obstacle == 1 ? -200 : 0));
		// A retry ended at its first launch scores less, so the earlier best stays both on screen
		// and in storage.
		assertTrue(Integer.parseInt(text(R.id.scoree)) < Integer.parseInt(best));
		assertEquals(best, text(R.id.hiscor));
		assertEquals(best, stored("settings", "val"));
	}
	
	@Test
	public void arrowsMovePlayerAndDimWhileTapped() throws Exception {
		openFromMenu(true);
		View person = view(R.id.person);
		view(R.id.imageview5).performClick();
		// From -100 one left tap gives -265; two right taps then give -265 + 165 + 165 = 65.
		assertEquals(-265, person.getTranslationX(), 0);
		// A tapped arrow dims to 0.4 and is back at 0.7 within 350 ms.
		assertEquals(0.4f, view(R.id.imageview5).getAlpha(), 0.001);
		view(R.id.imageview6).performClick();
		view(R.id.imageview6).performClick();
		assertEquals(65, person.getTranslationX(), 0);
		assertEquals(0.4f, view(R.id.imageview6).getAlpha(), 0.001);
		waitAndIdle(350);
		assertEquals(0.7f, view(R.id.imageview5).getAlpha(), 0.001);
		assertEquals(0.7f, view(R.id.imageview6).getAlpha(), 0.001);
	}
	
	@Test
	public void choosingAvatarPausesScoringThenSetsImageEndsRunAndResumes() throws Exception {
		openFromMenu(true);
		waitAndIdle(100);
		ImageView person = (ImageView) view(R.id.person);
		int[][] choices = {{R.id.jace, R.drawable.napchat1654958262}, {R.id.mom, R.drawable.napchat1618658147},
				{R.id.nonen, R.drawable.snapchat48885819}, {R.id.justin, R.drawable.napchat857208873}};
		for (int[] choice : choices) {
			person.performClick();
			assertEquals(View.INVISIBLE, person.getVisibility());
			assertEquals(View.VISIBLE, view(choice[0]).getVisibility());
			String paused = text(R.id.scoree);
			waitAndIdle(1100);
			assertEquals(paused, text(R.id.scoree));
			view(choice[0]).performClick();
			assertEquals(View.VISIBLE, person.getVisibility());
			// Picking an avatar puts the player back at -200, sets its image and ends the run with
			// the game-over dialog.
			assertEquals(-200, person.getTranslationX(), 0);
			assertEquals(choice[1], shadowOf(person.getDrawable()).getCreatedFromResId());
			for (int[] other : choices) {
				assertEquals(View.INVISIBLE, view(other[0]).getVisibility());
			}
			assertGameOverDialog();
		}
		String score = text(R.id.scoree);
		// The obstacle cycle stays stopped, yet the score counts on, so it differs after the wait.
		assertCycleStopped();
		assertNotEquals(score, text(R.id.scoree));
	}
	
	@Test
	public void retryRestartsCycleWithScoreFromZero() throws Exception {
		openFromMenu(true);
		waitAndIdle(3100);
		view(R.id.person).performClick();
		view(R.id.jace).performClick();
		assertTrue(Integer.parseInt(text(R.id.scoree)) >= 3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		nextLaunch();
		// Waits until 1.1 s after that first launch; the score then shows 1, so counting restarted
		// from zero with the cycle.
		waitAndIdle(1100 - (System.currentTimeMillis() - launchedAt));
		assertEquals("1", text(R.id.scoree));
	}
	
	@Test
	public void homeButtonGoesBackToMainMenu() {
		openFromMenu(true);
		view(R.id.home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
	
	/** Serves one image row for each content URI but "missing", and counts the queries. */
	public static class Images extends ContentProvider {
		/**
		 * Static, so it outlives each provider instance; a test resets it before counting.
		 */
		static int queries;
		
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			queries++;
			MatrixCursor cursor = new MatrixCursor(projection);
			if (!uri.getLastPathSegment().equals("missing")) {
				cursor.addRow(new Object[]{"/sdcard/Pictures/" + uri.getLastPathSegment()});
			}
			return cursor;
		}
		
		@Override
		public boolean onCreate() {
			return true;
		}
		
		@Override
		public String getType(Uri uri) {
			return null;
		}
		
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
		
		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
		
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
	
	@Test
	public void pickedImagesAreTurnedIntoFilePaths() {
		// Registers the provider under authority "images", which the content URIs below use.
		Robolectric.setupContentProvider(Images.class, "images");
		Images.queries = 0;
		openFromMenu(false);
		Uri file = Uri.parse("file:///sdcard/a.png");
		Uri content = Uri.parse("content://images/b.png");
		Intent several = new Intent();
		ClipData clip = ClipData.newRawUri("images", file);
		clip.addItem(new ClipData.Item(content));
		several.setClipData(clip);
		game.onActivityResult(game.REQ_CD_IMAGE, Activity.RESULT_OK, several);
		// Only the content URI needs a query; the file URI's path is taken as is, so two picks
		// cost one query.
		assertEquals(1, Images.queries);
		game.onActivityResult(game.REQ_CD_IMAGE, Activity.RESULT_OK, new Intent().setData(content));
		assertEquals(2, Images.queries);
		game.onActivityResult(game.REQ_CD_IMAGE, Activity.RESULT_CANCELED, new Intent().setData(content));
		assertEquals(2, Images.queries);
		assertEquals("/sdcard/a.png", FileUtil.convertUriToFilePath(app, file));
		assertEquals("/sdcard/Pictures/b.png", FileUtil.convertUriToFilePath(app, content));
		// The provider gives no row for "missing", so moveToFirst fails and FileUtil returns null.
		assertEquals(null, FileUtil.convertUriToFilePath(app, Uri.parse("content://images/missing")));
	}
	
	@Test
	public void helpersWorkAsWritten() {
		openFromMenu(false);
		game.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		ArrayList<Integer> drawn = new ArrayList<>();
		for (int i = 0; i < 200; i++) {
			drawn.add(game.getRandom(1, 2));
		}
		// 200 draws of 1 or 2 show both bounds are reachable and nothing outside them is.
		assertTrue(drawn.contains(1) && drawn.contains(2) && !drawn.contains(0) && !drawn.contains(3));
		View linear3 = view(R.id.linear3);
		View arrow = view(R.id.imageview6);
		// The arrow sits inside linear3, so its location is linear3's plus its left and top
		// offsets.
		assertEquals(game.getLocationX(linear3) + arrow.getLeft(), game.getLocationX(arrow));
		assertEquals(game.getLocationY(linear3) + arrow.getTop(), game.getLocationY(arrow));
		ListView list = new ListView(game);
		list.setAdapter(new ArrayAdapter<>(game, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		// Positions 0 and 2 are checked and 0 is cleared, leaving 2, returned as the double 2.0.
		assertEquals(Arrays.asList(2.0), game.getCheckedItemPositionsToArray(list));
		assertEquals(16 * game.getResources().getDisplayMetrics().density, game.getDip(16), 0.001);
		assertEquals(game.getWindowManager().getDefaultDisplay().getWidth(), game.getDisplayWidthPixels());
		assertEquals(game.getWindowManager().getDefaultDisplay().getHeight(), game.getDisplayHeightPixels());
	}
}

/*
 * Checks the main menu under Robolectric: that it is the manifest's launch screen, its timed
 * background, the screens its buttons open, the ad outcomes with and without a network, and its
 * helper methods. Each test starts the menu fresh through the package's launch intent, so the
 * manifest's declarations take part too.
 */
package com.privavo.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	
	/** Starts the app as the launcher does, through the manifest. */
	private MainActivity launch() {
		// Uses the package's launcher intent, so the menu starts with the same intent the manifest
		// declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		return controller.get();
	}
	
	/** Clicks a button of the menu and returns the screen it starts, checked against the manifest. */
	private Intent click(MainActivity menu, int button) {
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		// resolveActivity returns null for a screen the manifest does not declare, so an
		// undeclared target fails here.
		assertTrue(app.getPackageManager().resolveActivity(next, 0) != null);
		return next;
	}
	
	@Test
	public void launcherStartsTheAppOnTheMainMenu() {
		assertTrue(app instanceof SketchApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = launch();
		// The banner must inflate as an AdView, not a plain view.
		assertTrue(menu.findViewById(R.id.button3) != null && menu.findViewById(R.id.adview2) instanceof AdView);
	}
	
	@Test
	public void backgroundChangesToOneOfSixImagesEvery700ms() throws Exception {
		MainActivity menu = launch();
		View background = menu.findViewById(R.id.background);
		assertTrue(background.getBackground() instanceof ColorDrawable);
		// Real sleep lets the menu's timer fire past its 700 ms period, and idle runs what it
		// posted to the main thread.
		Thread.sleep(800);
		shadowOf(Looper.getMainLooper()).idle();
		int image = shadowOf(background.getBackground()).getCreatedFromResId();
		assertTrue(Arrays.asList(R.drawable.screenshot20190430150310, R.drawable.creenshot20190505174503_1, R.drawable.creenshot20190505174503_2,
				R.drawable.creenshot20190505174503_3, R.drawable.creenshot20190505174503_4, R.drawable.creenshot20190505174503_5).contains(image));
		// Once the menu is destroyed, its timer no longer swaps the background.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// A cleared background acts as a marker: any later swap would set a drawable again.
		background.setBackground(null);
		Thread.sleep(800);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, background.getBackground());
	}
	
	@Test
	public void settingsButtonOpensSettingsScreen() {
		Intent next = click(launch(), R.id.button3);
		assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
		View content = ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof LinearLayout);
	}
	
	@Test
	public void bothPlayButtonsOpenGameScreen() {
		MainActivity menu = launch();
		assertEquals(Game2Activity.class.getName(), click(menu, R.id.button4).getComponent().getClassName());
		assertEquals(Game2Activity.class.getName(), click(menu, R.id.button1).getComponent().getClassName());
	}
	
	@Test
	public void loadedInterstitialIsShownAndClosingHidesBanner() {
		AdView banner = launch().findViewById(R.id.adview2);
		// A banner that loaded shows AdView.PLACEHOLDER_COLOR. Robolectric reports a connected
		// network by default, so the interstitial loads; its show() calls onAdOpened and then
		// onAdClosed at once, and the banner ends up invisible.
		assertEquals(AdView.PLACEHOLDER_COLOR, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// No toast means onAdFailedToLoad was never called.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void interstitialFailingToLoadShowsErrorToast() {
		// With no active network, InterstitialAd.loadAd reports
		// AdRequest.ERROR_CODE_NETWORK_ERROR, which is 2 and ends the toast text.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		AdView banner = launch().findViewById(R.id.adview2);
		assertEquals("Ad Load Fail Error :- 2", ShadowToast.getTextOfLatestToast());
		// With no ad shown and closed, the banner stays visible.
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
	
	@Test
	public void helpersWorkAsWritten() {
		MainActivity menu = launch();
		menu.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		SketchwareUtil.showMessage(app, "util");
		assertEquals("util", ShadowToast.getTextOfLatestToast());
		HashSet<Integer> drawn = new HashSet<>();
		HashSet<Integer> drawnByUtil = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			drawn.add(menu.getRandom(1, 3));
			drawnByUtil.add(SketchwareUtil.getRandom(1, 3));
		}
		// 200 draws from three values miss one only with odds near 3 × (2/3)^200, so a full set is
		// expected.
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), drawn);
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), drawnByUtil);
		View linear3 = menu.findViewById(R.id.linear3);
		View button4 = menu.findViewById(R.id.button4);
		// A child's location is its parent's plus its offset in the parent, here button4 within
		// linear3.
		assertEquals(menu.getLocationX(linear3) + button4.getLeft(), menu.getLocationX(button4));
		assertEquals(menu.getLocationY(linear3) + button4.getTop(), menu.getLocationY(button4));
		ListView list = new ListView(menu);
		list.setAdapter(new ArrayAdapter<>(menu, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		list.setItemChecked(3, false);
		// Positions 1 and 3 are checked, then 3 is cleared, so only position 1 remains, returned
		// as the double 1.0.
		assertEquals(Arrays.asList(1.0), menu.getCheckedItemPositionsToArray(list));
		float density = menu.getResources().getDisplayMetrics().density;
		// getDip converts dp to pixels by the display density, so 16 dp is 16 × density px.
		assertEquals(16 * density, menu.getDip(16), 0.001);
		assertEquals(menu.getWindowManager().getDefaultDisplay().getWidth(), menu.getDisplayWidthPixels());
		assertEquals(menu.getWindowManager().getDefaultDisplay().getHeight(), menu.getDisplayHeightPixels());
	}
}

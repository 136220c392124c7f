/*
 * Drives MainActivity under Robolectric in landscape, from the logo through the menu, map, level
 * target, ads, billing and lifecycle. start builds and sets up the activity; startAtMenu also runs
 * two seconds of main-looper time so the logo's scheduled switch fires; pressPlay activates the
 * menu's play item; tick waits for the map's Timer. Global's fields, StartAppAd.adsShown and
 * RunLib.adPos1 are static and carry across tests, so counts are read as deltas and tearDown puts
 * adPos1 back to "2".
 */
package com.cyridex.piramid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jewel.quest.star.R;
import com.ppwdplib.atools.RunLib;
import com.startapp.android.publish.StartAppAd;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import net.robotmedia.billing.model.Transaction;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainActivityTest {
	private ActivityController<MainActivity> controller;

	@After
	public void tearDown() {
		// A test that already destroyed the activity is skipped here, so destroy does not run
		// twice.
		if (!controller.get().isDestroyed())
			controller.pause().stop().destroy();
		RunLib.adPos1 = "2";
	}

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	private MainActivity startAtMenu() {
		MainActivity activity = start();
		// Advances the main looper by the logo's two seconds, so onLogoEnd runs and the menu is
		// the running scene.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	private static CCNode runningLayer() {
		// The running layer is the scene's first child, as LogoLayer.scene and onLogoEnd each add
		// exactly one layer.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/**
	 * Assumes the play item is the first child of the menu layer's second child; changing the
	 * menu's child order breaks this.
	 */
	private static void pressPlay() {
		((CCMenuItemImage) runningLayer().getChildren().get(1).getChildren().get(0)).activate();
	}

	// Waits for the map's Timer to post its next tick to the UI thread, then runs it.
	private static void tick() throws InterruptedException {
		// Up to 300 sleeps of 10 ms, about three seconds, while nothing is queued; idle then runs
		// whatever was posted, even if nothing came.
		for (int i = 0; i < 300 && shadowOf(getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * pressPlay opens the map and one tick runs its first queued update before the static instance
	 * is returned.
	 */
	private static LevelSelectLayer openMap() throws InterruptedException {
		pressPlay();
		tick();
		return LevelSelectLayer.m_instance;
	}

	@Test
	public void startShowsLogoThenMainMenu() {
		// adsShown is static across tests, so the new activity must add exactly one to its value
		// here.
		int adsShown = StartAppAd.adsShown;
		MainActivity activity = start();
		assertEquals(activity, Global.g_Context);
		// The landscape qualifier makes width the long side, and scaleX is that width over the 480
		// design width.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 480f, Global.scaleX, 0.001f);
		assertTrue(Global.SCREEN_WIDTH > Global.SCREEN_HEIGHT);
		assertEquals(3, Global.g_nLife);
		assertNotNull(activity.bannerAds.m_adView.getParent());
		assertEquals(adsShown + 1, StartAppAd.adsShown);
		// No Play services here: the error dialog instead of a client.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(activity.mClient);
		assertTrue(runningLayer() instanceof LogoLayer);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(runningLayer() instanceof MainmenuLayer);
	}

	@Test
	public void bannerTakesRunLibPositionWithFallbacks() {
		MainActivity activity = start();
		// 3 is top right; 9 lies past the six positions and "x" is not a number, and the expected
		// gravities hold the activity to bottom centre and top centre for them.
		String[] positions = { "3", "9", "x" };
		int[] gravities = { Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL };
		for (int i = 0; i < positions.length; i++) {
			RunLib.adPos1 = positions[i];
			activity.addAds(activity);
			// positions[i] is the failure message, naming the case that broke.
			assertEquals(positions[i], gravities[i], ((FrameLayout.LayoutParams) activity.bannerAds.m_adView.getLayoutParams()).gravity);
		}
	}

	@Test
	public void mainMenuPlaysTitleAndPlayOpensMap() throws Exception {
		startAtMenu();
		MainmenuLayer menu = (MainmenuLayer) runningLayer();
		// SoundEngine keeps the last music and effect ids it was given, so these checks read what
		// the menu asked for.
		assertEquals(R.raw.title, SoundEngine.sharedEngine().getMusic());
		pressPlay();
		assertEquals(R.raw.click, SoundEngine.sharedEngine().getEffect());
		assertTrue(runningLayer() instanceof LevelSelectLayer);
		// Leaving the menu clears the old layer's children.
		assertTrue(menu.getChildren().isEmpty());
	}

	@Test
	public void mapCountsDownGivesLifeAndBackReturnsToMenu() throws Exception {
		startAtMenu();
		// Two lives with two seconds left, so a single tick should restore the third life.
		Global.g_nLife = 2;
		Global.g_nLifeTime = 2;
		LevelSelectLayer map = openMap();
		Dialog mapDialog = ShadowDialog.getLatestDialog();
		// The countdown is shown as mm:ss, so 2 seconds reads 00:02.
		assertEquals("00:02", map.m_lblTimer.getText().toString());
		assertEquals("2", map.m_lblHeartCount.getText().toString());
		tick();
		assertEquals("3", map.m_lblHeartCount.getText().toString());
		// Regaining a life restarts the countdown at 5*60 = 300 seconds.
		assertEquals(Global.ONE_LIFE_RETURN_TIME * 60, Global.g_nLifeTime);
		// Reloading from preferences proves the new life count was saved, not only held in Global.
		Global.loadSettings();
		assertEquals(3, Global.g_nLife);
		tick();
		// With lives at the default cap of 3 the timer label reads Full.
		assertEquals("Full", map.m_lblTimer.getText().toString());

		map.m_btnBack.performClick();
		assertTrue(runningLayer() instanceof MainmenuLayer);
		assertFalse(mapDialog.isShowing());
		assertNull(LevelSelectLayer.m_instance);
		// Leaving the map stores the time as whole seconds under lifeTime; the delta of 1 allows
		// for a second boundary between the two reads.
		assertEquals(System.currentTimeMillis() / 1000, Global.getSharedPrefers("lifeTime", 0), 1);
	}

	@Test
	public void livesRegainedWhileAwayAreClampedToTheCap() throws Exception {
		startAtMenu();
		// life, countdown before 700 s away; life, countdown after
		int[][] cases = { { 0, 300, 2, 200 }, { 0, 50, 3, 250 }, { 2, 300, 3, 200 } };
		// E.g. 0 lives with 300 s to go: 300 s away gives the first life, 600 s the second, and
		// the 100 s left leave 200 s; the other two cases stop at the cap of 3 while the countdown
		// keeps its remainder.
		for (int[] c : cases) {
			// Not at a second's end: the layer reads the clock again.
			while (System.currentTimeMillis() % 1000 > 800)
				Thread.sleep(10);
			// Lives and countdown are set before the leave time, which is saved 700 seconds in the
			// past.
			Global.g_nLife = c[0];
			Global.g_nLifeTime = c[1];
			Global.saveSharedPrefers("lifeTime", (int) (System.currentTimeMillis() / 1000) - 700);
			// After onExit the lives and countdown must reflect the 700 seconds away.
			LevelSelectLayer.getInstance().onExit();
			assertEquals(c[2], Global.g_nLife);
			assertEquals(c[3], Global.g_nLifeTime);
		}
	}

	@Test
	public void levelButtonOpensLevelTarget() throws Exception {
		startAtMenu();
		LinearLayout column = (LinearLayout) openMap().m_mapLayer.getChildAt(0);
		// Buttons run from 20 at the top down to 1, so the fifth from the end of 20 children is
		// level 5.
		Button btnLevel = (Button) column.getChildAt(column.getChildCount() - 5);
		assertEquals("5", btnLevel.getText().toString());
		btnLevel.performClick();
		// The level target's label is child 1, added after the background at child 0.
		assertEquals("Level 5", ((CCLabel) runningLayer().getChildren().get(1)).getString());
	}

	@Test
	public void backKeyShowsAdAndExitDialog() {
		MainActivity activity = startAtMenu();
		// Back must show one full-screen ad before the exit dialog.
		int adsShown = StartAppAd.adsShown;
		activity.onBackPressed();
		assertEquals(adsShown + 1, StartAppAd.adsShown);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit instanceof GameDialogExit);
		// No only dismisses; idling lets queued work run before the checks.
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// Yes calls finish, which makes isFinishing true.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuInflates() {
		MainActivity activity = start();
		// PopupMenu here only supplies an empty Menu to inflate into.
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
	}

	/**
	 * Builds a message with what 2 and a map of item_id and state, and calls the handler directly
	 * instead of going through the looper.
	 */
	private static void purchase(MainActivity activity, String itemId, Transaction.PurchaseState state) {
		Map<String, Object> notification = new HashMap<String, Object>();
		notification.put("item_id", itemId);
		notification.put("state", state);
		activity.mH.handleMessage(Message.obtain(activity.mH, 2, notification));
	}

	@Test
	public void purchasedItemsAddTenAndAreSaved() {
		MainActivity activity = start();
		purchase(activity, Global.IAP_MOREMOVE, Transaction.PurchaseState.PURCHASED);
		purchase(activity, Global.IAP_MORESTICK, Transaction.PurchaseState.PURCHASED);
		purchase(activity, Global.IAP_10LIVES, Transaction.PurchaseState.PURCHASED);
		// Each successful purchase shows a dialog; the last one reads Success.
		assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		int dialogs = ShadowDialog.getShownDialogs().size();
		purchase(activity, Global.IAP_10LIVES, Transaction.PurchaseState.CANCELLED);
		// A cancelled purchase shows no dialog and adds nothing.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// Three starting lives plus ten bought gives 13.
		assertEquals(13, Global.g_nLife);

		// Zeroing the fields and reloading proves every purchase was saved; ten lives raise both
		// the count and the cap to 13.
		Global.g_nMoreMove = Global.g_nStickCount = Global.g_nLife = Global.g_nMaxLife = 0;
		Global.loadSettings();
		assertEquals(10, Global.g_nMoreMove);
		assertEquals(10, Global.g_nStickCount);
		assertEquals(13, Global.g_nLife);
		assertEquals(13, Global.g_nMaxLife);
	}

	@Test
	public void pauseSavesResumeResumesDestroyFrees() {
		MainActivity activity = startAtMenu();
		// Pausing saves settings, so the 4 set here survives the field being zeroed and reloaded.
		Global.g_nStickCount = 4;
		controller.pause();
		assertTrue(SoundEngine.sharedEngine().isPaused());
		assertTrue(CCDirector.sharedDirector().isPaused());
		Global.g_nStickCount = 0;
		Global.loadSettings();
		assertEquals(4, Global.g_nStickCount);
		controller.resume();
		assertFalse(SoundEngine.sharedEngine().isPaused());
		assertFalse(CCDirector.sharedDirector().isPaused());

		// Destroy frees the banner, drops the music id and ends the director's scene.
		controller.pause().stop().destroy();
		assertTrue(activity.bannerAds.m_adView.isDestroyed());
		assertEquals(0, SoundEngine.sharedEngine().getMusic());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void playServicesPresentConnectsAndDisconnects() {
		// Installing a package named com.google.android.gms makes the availability check succeed,
		// so a client connects and no error dialog is shown.
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
		MainActivity activity = start();
		assertTrue(activity.mClient.isConnected());
		assertNull(ShadowDialog.getLatestDialog());
		// Called directly; it must leave the client disconnected.
		activity.onDisconnected();
		assertFalse(activity.mClient.isConnected());
	}
}

/*
 * Drives the started game activity through Robolectric to check what the player sees: the
 * no-network Toast at start and on a connectivity broadcast, the leave-game dialog on Back, lobby
 * auto-login from the launch or new intent, SSO result routing, UMeng event logging, and the
 * loading dialog closing on pause.
 */
package com.galberex.star31cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.igs.utility.LoadingView;
import com.igs.utility.UrlConnect;

import comInterface.UMeng.CUMengLog;
import comInterface.UMeng.social.ShareSocialMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ActivityTest extends GameTestBase {
	private static final String NO_NETWORK = "网络连接失败，请检查网络设置";

	@Test
	public void noConnectionAtStartOrOnChangeTellsPlayer() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		startGame("46000");
		// The network Robolectric gives by default is connected, so the first start must show no
		// Toast.
		assertFalse(ShadowToast.showedToast(NO_NETWORK));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast reaches its receivers only when the main looper runs its queued work, so
		// the looper is idled before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast(NO_NETWORK));
		// Clearing the Toasts makes the next check prove that a fresh start checks the network
		// itself, rather than finding the broadcast's earlier Toast.
		ShadowToast.reset();
		startGame("46000");
		assertTrue(ShadowToast.showedToast(NO_NETWORK));
	}

	/**
	 * Clicks the given button of the newest alert dialog, then runs the main looper so the click's
	 * handler has run before the caller checks anything.
	 */
	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backKeyAsksBeforeLeavingAndOtherKeysPassOn() {
		Activity activity = startGame("46000").get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.dispatchKeyEvent(back));
		assertEquals("确定要离开游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// A tracked Back key-up must also be taken by the activity, while a volume key is passed
		// on and dispatchKeyEvent returns false.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING)));
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Cancelling leaves the activity running; only the positive button below finishes it.
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lobbyAutoLoginNeedsUserNameAndCheckKey() {
		ActivityController<mjstar31_android> controller = startGame("46000");
		// A user name without a check key must not turn auto-login on; both extras are needed.
		controller.newIntent(new Intent().putExtra("userName", "player"));
		assertFalse(UrlConnect.m_IsAutoLoginFromLobby);
		controller.newIntent(new Intent().putExtra("userName", "player").putExtra("checkKey", "key1"));
		assertTrue(UrlConnect.m_IsAutoLoginFromLobby);
		assertEquals("player", UrlConnect.m_UserName);
		assertEquals("key1", UrlConnect.m_CheckKey);
		// Cleared by hand so that the fresh launch below must set the flag again from its own
		// launch intent.
		UrlConnect.m_IsAutoLoginFromLobby = false;
		Robolectric.buildActivity(mjstar31_android.class, new Intent().putExtra("userName", "lobby").putExtra("checkKey", "key2")).setup();
		assertTrue(UrlConnect.m_IsAutoLoginFromLobby);
		assertEquals("lobby", UrlConnect.m_UserName);
	}

	@Test
	public void shareSignInResultReachesOnlyItsSsoHandler() {
		mjstar31_android activity = startGame("46000").get();
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(logged("", "#### ssoHandler.authorizeCallBack"));
		activity.onActivityResult(ShareSocialMgr.SSO_REQUEST_CODE, Activity.RESULT_OK, null);
		assertTrue(logged("", "#### ssoHandler.authorizeCallBack"));
	}

	@Test
	public void umengEventReachesAnalytics() throws Exception {
		startGame("46000");
		// Clears the start-up logs so that only the event's own log lines count.
		ShadowLog.reset();
		CUMengLog.writeUMengLog("LOGIN", "user", "player");
		// With debug mode on, UMeng logs its try to send each event it takes.
		assertTrue(awaitLog("MobclickAgent", "network is unavailable"));
	}

	@Test
	public void pauseDismissesLoadingDialog() {
		ActivityController<mjstar31_android> controller = startGame("46000");
		LoadingView.GetInstance().SetActivity(controller.get());
		LoadingView.GetInstance().LoadingDialog();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		controller.pause();
		assertFalse(loading.isShowing());
	}
}

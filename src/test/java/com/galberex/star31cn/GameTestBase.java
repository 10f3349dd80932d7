/*
 * Each test starts with the static SMS purchase, push token and auto-login state cleared, then
 * launches the game activity through the full lifecycle with a chosen SIM operator. The helpers
 * search the captured log.
 */
package com.galberex.star31cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import belneTix.sms.aspire.SmsPurchaseAPI;

import com.igs.utility.CPlusConnect;
import com.igs.utility.UrlConnect;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as the host does; resets the singletons that Robolectric keeps between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected Application context;

	@Before
	public void resetGame() {
		SmsPurchaseAPI.g_smsPurchase = null;
		SmsPurchaseAPI.g_getChannelPtr = null;
		SmsPurchaseAPI.mChannelID = "";
		CPlusConnect.m_AOENotifyToken = "";
		UrlConnect.m_IsAutoLoginFromLobby = false;
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void resetBilling() {
		// Sets the order result back to 401 after each test, so that a test which changed it, for
		// example to 102, doesn't pass that value on to the next test.
		Purchase.setOrderResult(401);
	}

	protected ActivityController<mjstar31_android> startGame(String simOperator) {
		// Setting the operator before setup makes it visible to every SIM check from the first
		// lifecycle call on.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		return Robolectric.buildActivity(mjstar31_android.class).setup();
	}

	/** Waits up to ten seconds for a log line of tag that contains text. */
	protected static boolean awaitLog(String tag, String text) throws InterruptedException {
		// Polls every 50 ms at most 200 times, so 200 × 50 ms = 10 s. A last check after the loop
		// still counts a line that arrives during the final sleep.
		for (int i = 0; i < 200 && !logged(tag, text); i++) {
			Thread.sleep(50);
		}
		return logged(tag, text);
	}

	protected static boolean logged(String tag, String text) {
		// A line matches when its tag is exactly tag and its message contains text anywhere.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}
}

/*
 * Checks the purchase that SDKInterface hands out after start: availability by SIM and channel
 * key, the refusal dialog and its SIM message, store requests that pay only once the order result
 * is changed, quick orders, and the MM init report. Results are read from the log lines that the
 * purchase code and the game side write.
 */
package com.galberex.star31cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import belneTix.sms.aspire.SmsPurchaseAPI;

import com.talbeRia.IFSDKPurchase;
import com.talbeRia.SDKInterface;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends GameTestBase {
	private IFSDKPurchase purchase() {
		return SDKInterface.getInstance().getPurchase();
	}

	@Test
	public void smsPurchaseAvailableWithChinaMobileSimForListedChannelOnly() {
		startGame("46000");
		// Only a listed channel key counts, even with a China Mobile SIM, and neither case shows a
		// refusal dialog.
		assertTrue(purchase().isSDKPurchaseInstalled("XIN_XIANG_CHINA_MOBILE"));
		assertFalse(purchase().isSDKPurchaseInstalled("OTHER_CHANNEL"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anotherSimRefusesWithStateMessageOrImsiHint() {
		// 46001 is not one of the three China Mobile codes, so the refusal shows an IMSI hint;
		// once the SIM is absent, the SIM state message is shown instead.
		startGame("46001");
		assertFalse(purchase().isSDKPurchaseInstalled("XIN_XIANG_CHINA_MOBILE"));
		assertDialogSays("(请使用中国移动SIM卡, IMSI:46001)");
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(purchase().isSDKPurchaseInstalled("XIN_XIANG_CHINA_MOBILE"));
		assertDialogSays("(未插入SIM卡)");
	}

	private void assertDialogSays(String simMessage) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		// The message is a fixed first line followed by the SIM-specific part on a line of its
		// own.
		assertEquals("亲爱的客户，此次充值未成功！\n" + simMessage, shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void storePurchaseUnpaidByDefaultAndPaidSendsEnergy() throws Exception {
		startGame("46000");
		assertTrue(purchase().startPurchaseRequest("XIN_XIANG_CHINA_MOBILE", "order1", "gold", "MM_GAME_POINT_30000001", 6f, 600));
		// With the default result 401, the request still starts and is reported, but no energy
		// reaches the game.
		assertTrue(awaitLog("SmsPurchase", "postPurchaseStateToServer :sTradeid  sPayCode:iCode:401"));
		assertFalse(logged("game", "IncreasedEnergy"));
		// With the result set to 102, the second order pays: energy 600 reaches the game, and the
		// reported pay code is the part after "MM_GAME_POINT_", which is 30000001.
		Purchase.setOrderResult(102);
		assertTrue(purchase().startPurchaseRequest("XIN_XIANG_CHINA_MOBILE", "order2", "gold", "MM_GAME_POINT_30000001", 6f, 600));
		assertTrue(awaitLog("game", "IncreasedEnergy 600"));
		assertTrue(awaitLog("SmsPurchase", "postPurchaseStateToServer :sTradeid order2 sPayCode:30000001iCode:102"));
	}

	@Test
	public void quickOrderRefusesUnlistedKeyAndReportsResultToGame() throws Exception {
		startGame("46000");
		assertFalse(purchase().quickOrder("OTHER_CHANNEL", "30000002", "1,000金币", "10", "order3"));
		assertTrue(purchase().quickOrder("XIN_XIANG_CHINA_MOBILE", "30000002", "1,000金币", "10", "order4"));
		assertTrue(awaitLog("game", "sendMMPurchaseToServerCN true 401 "));
		// Exactly one report is expected, so the refused quick order must not have reported
		// anything.
		assertEquals(1, ShadowLog.getLogsForTag("game").stream().filter(l -> l.msg.startsWith("sendMMPurchaseToServerCN")).count());
	}

	@Test
	public void mmInitSetsFlagTellsGameAndShowsResult() {
		startGame("46000");
		assertTrue(SmsPurchaseAPI.getInstance().checkChannelKey("XIN_XIANG_CHINA_MOBILE"));
		assertTrue(logged("game", "sendCanUseSmsMM true"));
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void channelIdFromMmiapReachesSdkInterface() {
		startGame("46000");
		assertEquals("0000000000", SmsPurchaseAPI.mChannelID);
		assertEquals("0000000000", SDKInterface.getInstance().m_ChannelId);
	}
}

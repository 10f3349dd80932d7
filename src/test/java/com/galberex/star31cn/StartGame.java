/*
 * Starts the game once and prints what start-up produced: the layout name and the class of the
 * first content view, the MM init Toast, the channel id on both sides, SMS availability, the push
 * token, and each log line sent to the game.
 */
package com.galberex.star31cn;

import android.view.ViewGroup;

import belneTix.sms.aspire.SmsPurchaseAPI;

import com.igs.utility.CPlusConnect;
import com.talbeRia.SDKInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The README's start command: launches the game on the Android host with a China Mobile SIM. */
public class StartGame extends GameTestBase {
	@Test
	public void start() {
		mjstar31_android game = startGame("46000").get();
		ViewGroup content = game.findViewById(android.R.id.content);
		System.out.println("layout: " + game.getResources().getResourceEntryName(R.layout.game_demo)
				+ " (" + content.getChildAt(0).getClass().getSimpleName() + ")");
		System.out.println("MM init: " + ShadowToast.getTextOfLatestToast());
		System.out.println("channel id: " + SmsPurchaseAPI.mChannelID + " (SDKInterface: " + SDKInterface.getInstance().m_ChannelId + ")");
		System.out.println("SMS purchase available: " + SDKInterface.getInstance().getPurchase().isSDKPurchaseInstalled("XIN_XIANG_CHINA_MOBILE"));
		System.out.println("push token: " + CPlusConnect.m_AOENotifyToken);
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			System.out.println("to the game: " + item.msg);
		}
	}
}

/*
 * Holds, in one shared instance, the activity, the channel id and the purchase that the game sets
 * and reads back. SIM queries go through the activity's TelephonyManager, so setCurrentActivity
 * must come first. The two native methods pass results to the game's native side.
 */
package com.talbeRia;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/** The game's way to the purchase, the channel id and the SIM card; reports to the game natively. */
public class SDKInterface implements IFsetStringParams {
	private static SDKInterface m_Instance = null;
	public Activity m_Activity = null;
	public String m_ChannelId = "";
	private IFSDKPurchase m_Purchase = null;

	public static synchronized SDKInterface getInstance() {
		if (m_Instance == null) {
			m_Instance = new SDKInterface();
		}
		return m_Instance;
	}

	public void setCurrentActivity(Activity activity) {
		m_Activity = activity;
	}

	@Override
	public void setChannelId(String channelId) {
		m_ChannelId = channelId;
	}

	public void setPurchase(IFSDKPurchase purchase) {
		m_Purchase = purchase;
	}

	public IFSDKPurchase getPurchase() {
		return m_Purchase;
	}

	public native void sendCanUseSmsMM(boolean canUse);

	public native void IncreasedEnergy(String energy);

	private TelephonyManager telephony() {
		return (TelephonyManager) m_Activity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** "" when the SIM card is ready, else a message naming its state. */
	public String getSimCardStateMsg() {
		// READY gives an empty string, so callers can append the result to a message as it is.
		// PIN, PUK and network locks share one message, and every other state falls to the default
		// message.
		switch (telephony().getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			return "";
		case TelephonyManager.SIM_STATE_ABSENT:
			return "(未插入SIM卡)";
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			return "(SIM卡已锁定)";
		default:
			return "(SIM卡状态未知)";
		}
	}

	public String getSimCardOperator() {
		return telephony().getSimOperator();
	}
}

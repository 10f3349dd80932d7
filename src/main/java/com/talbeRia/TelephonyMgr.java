package com.talbeRia;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Tells which carrier the SIM card belongs to. */
public class TelephonyMgr {
	private TelephonyManager m_TelephonyManager;

	public TelephonyMgr(Context context) {
		m_TelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** "CHINA_MOBILE" for China Mobile's operator codes 46000, 46002 and 46007, else "UNKNOWN". */
	public String getSimCardType() {
		String operator = m_TelephonyManager.getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return "CHINA_MOBILE";
		}
		return "UNKNOWN";
	}
}

package com.igs.utility;

/** Values that the game's C++ side reads back from Java: package, platform and push token. */
public class CPlusConnect {
	private static CPlusConnect m_Instance = null;
	public static String m_AOENotifyToken = "";
	public String m_Publisher = "";
	public String m_Platform = "";
	public String m_PlatformID = "";

	public static synchronized CPlusConnect GetInstance() {
		if (m_Instance == null) {
			m_Instance = new CPlusConnect();
		}
		return m_Instance;
	}

	public void setPackageInfo(String publisher, String platform) {
		m_Publisher = publisher;
		m_Platform = platform;
	}

	public void setPlatformID(String platformID) {
		m_PlatformID = platformID;
	}

	public static void saveAOENotifyToken(String token) {
		m_AOENotifyToken = token;
	}
}

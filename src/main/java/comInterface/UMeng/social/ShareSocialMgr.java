/*
 * Keeps the activity and, on initConfig, gives the shared "com.umeng.share" social controller an
 * SSO handler tied to SSO_REQUEST_CODE. The factory returns the same controller for that
 * descriptor each time, so later lookups see this handler.
 */
package comInterface.UMeng.social;

import android.app.Activity;

import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSsoHandler;

/** UMeng share: registers the SSO sign-in handler on the "com.umeng.share" controller. */
public class ShareSocialMgr {
	public static final int SSO_REQUEST_CODE = 5650;
	private static ShareSocialMgr m_Instance = null;
	public Activity m_Activity = null;

	public static synchronized ShareSocialMgr getInstance() {
		if (m_Instance == null) {
			m_Instance = new ShareSocialMgr();
		}
		return m_Instance;
	}

	public void initConfig(Activity activity) {
		m_Activity = activity;
		UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).getConfig()
				.setSsoHandler(new UMSsoHandler(SSO_REQUEST_CODE));
	}
}

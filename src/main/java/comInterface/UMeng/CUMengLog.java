/*
 * Sends one Umeng custom event holding a single key/value pair, using the Activity stored by
 * setCurrentActivity, which must be called first.
 */
package comInterface.UMeng;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class CUMengLog {

	private static final String TAG = "CUMengLog";

	public static Activity curActivity = null;

	public static void setCurrentActivity(Activity activity)
	{
		curActivity = activity;
	}
	
	public static void writeUMengLog(String LogKey,String key, String value) 
	{
		Log.d(TAG, "writeUMengLog :umkey " + LogKey + "selfGroupKey:" + key);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		MobclickAgent.onEvent(curActivity,LogKey, map);
	}
}

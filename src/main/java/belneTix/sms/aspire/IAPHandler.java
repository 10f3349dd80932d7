package belneTix.sms.aspire;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Shows the player the result text that an MM billing message carries. */
public class IAPHandler extends Handler {
	private Activity m_Activity;

	public IAPHandler(Activity activity) {
		super(Looper.getMainLooper());
		m_Activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof String) {
			Toast.makeText(m_Activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}

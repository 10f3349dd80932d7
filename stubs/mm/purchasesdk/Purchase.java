package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM billing service. init reports success to the listener on the
 * main thread; order answers unpaid (401, cancelled) unless a test's own call to setOrderResult
 * set another code.
 */
public class Purchase {
	private static Purchase sInstance;
	private static int sOrderResult = 401;
	private String mAppId = "";

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	/** For tests only: the code that the next orders answer with. */
	public static void setOrderResult(int code) {
		sOrderResult = code;
	}

	public void setAppInfo(String appId, String appKey) {
		mAppId = appId;
	}

	public void init(Context context, final OnPurchaseListener listener) {
		Log.d("Purchase", "init " + mAppId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(100);
			}
		});
	}

	public void order(Context context, String payCode, int count, String tradeId, boolean input, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", payCode);
		result.put("TradeID", tradeId);
		result.put("OrderId", mAppId + "_" + tradeId + "_" + count);
		listener.onBillingFinish(sOrderResult, result);
	}

	public static String getReason(int code) {
		switch (code) {
		case 100:
		case 1000:
			return "初始化成功";
		case 102:
		case 104:
		case 1001:
			return "订购成功";
		case 401:
			return "用户取消订购";
		default:
			return "错误码 " + code;
		}
	}
}

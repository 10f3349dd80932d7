/*
 * Receives callbacks from the purchase SDK and passes their outcomes back into SmsPurchaseAPI.
 * SmsPurchaseAPI.InitSmsPurchase creates the listener and hands it to Purchase.init. onInitFinish
 * then sets initFlag, which checkChannelKey, order and quickOrder read before allowing an order.
 * After an order, onBillingFinish takes the pay code and trade ID from the result map, credits
 * energy on the codes it treats as success, and reports the code to postPurchaseStateToServer on
 * every path. Query and unsubscribe results are only printed.
 */
package belneTix.sms.aspire;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	public static Activity curActivity = null;
	/**
	 * paycode and tradeID are reset to "" at the start of each billing callback and are filled
	 * only on the success codes with a non-null map, so other outcomes report empty strings.
	 */
	String paycode = null;
	String tradeID = null;
	/**
	 * Only onInitFinish sets this, and nothing here sets it back to false once it is true.
	 */
	public boolean initFlag = false; 

	public IAPListener(Activity context, IAPHandler iapHandler){
		curActivity = context;
		this.iapHandler = iapHandler;
	}
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "onBillingFinish :code " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		//按照状态码设置应用的处理逻辑
		paycode = "";
		tradeID = "";
			// Codes 102, 104 and 1001 share one branch, which keeps the success text and credits
			// energy; any other code replaces the text with the SDK's reason string.
			switch (code) {
			case 102:
			case 104:
			case 1001:
				if(arg1 != null){
					String tmp = (String)arg1.get("LeftDay");  
					if(tmp != null && tmp.trim().length() != 0){
						result = result + ",剩余时间 ： "+ tmp;
					}
					tmp = (String)arg1.get("OrderId");  
					if(tmp != null && tmp.trim().length() != 0){
						result = result + ",OrderID ： "+ tmp;
					}	
					// If the map has no Paycode entry, paycode becomes null and is passed on as
					// null to IncreasedEnergy and the server report.
					paycode = (String)arg1.get("Paycode"); 
					if(paycode != null && paycode.trim().length() != 0){
						result = result+",Paycode:"+paycode;
					}
					tradeID = (String)arg1.get("TradeID");
					if(tradeID != null && tradeID.trim().length() != 0){
						result = result+",tradeID:"+tradeID;
					}
					tmp = (String)arg1.get("OrderType");
					if(tmp != null && tmp.trim().length() != 0){
						result = result+",ORDERTYPE:"+tmp;
					}
					Log.d(TAG, "onBillingFinish,leftday = "+arg1.get("LeftDay") +
							" orderID =" + arg1.get("OrderId") +
							" tradeID = " + tradeID +
							" ordertype"+arg1.get("OrderType"));
				}
				
			// Runs even when arg1 is null, in which case paycode is still "" and only an energy
			// amount registered under "" would match.
			SmsPurchaseAPI.getInstance().IncreasedEnergy(paycode);
			break;

			default:
				result = "订购结果：" + Purchase.getReason(code);
            break;
			}
			SmsPurchaseAPI.getInstance().postPurchaseStateToServer(paycode, code,tradeID);
		System.out.println(result);
	}


	@Override
	public void onInitFinish(int code) {
		//初始化完成
		if(code == 1000 || code == 100)
			initFlag = true;
		Log.d(TAG, "Init finish, status code = " + code+"initFlag:"+initFlag);
	

		// Reports to SDKInterface whether SMS billing can be used, so the caller learns the init
		// outcome.
		SmsPurchaseAPI.getInstance().callSMSInitResponse(initFlag);
		// Message 10000 carries the reason text to IAPHandler.
		Message msg = iapHandler.obtainMessage(10000);
		String temp = "初始化结果：" + Purchase.getReason(code);
		msg.obj = temp;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		//按照状态码设置应用的处理逻辑
		switch (code) {
			// Only code 101 builds the detail text, and it reads arg1 without a null check.
			case 101:
				String tmp = (String)arg1.get("LeftDay");  
				if(tmp != null && tmp.trim().length() != 0){
					result = result + ",剩余时间 ： "+ tmp;
				}
				tmp = (String)arg1.get("OrderId");  
				if(tmp != null && tmp.trim().length() != 0){
					result = result + ",OrderID ： "+ tmp;
				}	
				tmp = (String)arg1.get("Paycode"); 
				if(tmp != null && tmp.trim().length() != 0){
					result = result+",Paycode:"+tmp;
				}
				break;
			
			default:
				result = "查询结果：" + Purchase.getReason(code);
				break;
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}

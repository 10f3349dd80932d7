/*
 * Singleton that runs SMS in-app billing through the purchase SDK and reports results to
 * SDKInterface, Umeng analytics and a native method. The expected order is isSMSMMSupportCheck,
 * which stores the Activity, loads the channel ID and checks platform and SIM. InitSmsPurchase
 * comes next; it builds the IAPListener and starts SDK init. Then either sendRequestPurchase or
 * quickOrder stores the order number and pay code in fields, and order starts the SDK call on its
 * own Looper thread. IAPListener calls back into IncreasedEnergy and postPurchaseStateToServer,
 * which read those fields and the quickPurchase flag.
 */
package belneTix.sms.aspire;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.talbeRia.IFsetStringParams;
import com.talbeRia.SDKInterface;
import com.talbeRia.TelephonyMgr;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmsPurchaseAPI
{
	private static final String TAG = "SmsPurchase";
	/**
	 * 获取当前的Activity对象
	 */
	public static Activity curActivity = null;

	public static Purchase purchase;

	private IAPListener mListener;
	
	private static final String CHANNEL_FILE = "mmiap.xml";
	
	public static String mChannelID = "";
	
	private boolean bLoadmmiap = false;
	public static SmsPurchaseAPI g_smsPurchase = null;
	public static IFsetStringParams g_getChannelPtr = null;
	/**
	 * Platform names accepted for SMS billing; the constructor adds "CHINA_MOBILE" and later adds
	 * can repeat an entry.
	 */
	private ArrayList mListPaltForm;

	private SmsPurchaseAPI() {
		mListPaltForm = new ArrayList();
		setPaltFormUesSmsMM("CHINA_MOBILE");	
		
	}
	
	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two threads
	 * from each building one.
	 */
	public static SmsPurchaseAPI getInstance() {
		if (g_smsPurchase == null) {
			synchronized (SmsPurchaseAPI.class) {
				if(g_smsPurchase == null) {
					g_smsPurchase = new SmsPurchaseAPI();
				}
			}
		}
		return g_smsPurchase;
	}
	
	public void setPaltFormUesSmsMM(String sPaymentPlatform){
		mListPaltForm.add(sPaymentPlatform);
	}
	
	public boolean checkChannelKey(String sPaymentPlatform){
		// Returns false when InitSmsPurchase has not run or init has not reported success; only
		// after that is the platform list consulted.
		if(mListener == null ? true : !mListener.initFlag){
			Log.d(TAG, "checkChannelKey SMSMM init fail");
			return false;
		}else{
			Log.d(TAG, "checkChannelKey:"+mListPaltForm.contains(sPaymentPlatform));			
					return mListPaltForm.contains(sPaymentPlatform);
		}
	}

	/**
	 * quickOrder sets this to true and the store-purchase sendRequestPurchase sets it to false. It
	 * decides the Mode that order logs and the branch that postPurchaseStateToServer takes.
	 */
	private boolean quickPurchase = false;
	public boolean checkQuickPurchase(){
		return quickPurchase;
	}
	 public boolean isSMSMMSupportCheck(Activity activity, String PayType,boolean loadmmiap){
		 boolean result = false;
		 curActivity = activity;
		 bLoadmmiap = loadmmiap;
		 LoadChannelID(curActivity);
		 if(g_getChannelPtr != null)
		 {
			 g_getChannelPtr.setChannelId(mChannelID);
		 }
		 boolean bCsnUse = false;
		 for(Object o : mListPaltForm) {
				String s = (String) o;
				// Compares by reference or by equals, so a null PayType matches only a null entry.
				if(PayType == s || (PayType != null && PayType.equals(s))) {
					 bCsnUse = true;
					 break;
				}
			}
		Log.d(TAG, "mListPaltForm canUse : "+bCsnUse);

		// An unsupported platform or a non-China-Mobile SIM reports false at once. The supported
		// case returns true without reporting, and IAPListener.onInitFinish makes the report
		// later.
		if(bCsnUse == false) {
			callSMSInitResponse(false);
		} else {
			TelephonyMgr _telMgr = new TelephonyMgr(curActivity);
			String strPayType = _telMgr.getSimCardType();
			if(strPayType.equals("CHINA_MOBILE")) {
				result = true;
			}else{
				callSMSInitResponse(false);
			}
			
		}
		 return result;
	 }
	 
	 public void setChannelId(IFsetStringParams ptr)
	 {
		 g_getChannelPtr = ptr;
	 }
	    
	 public void callSMSInitResponse(boolean result){
		 // With loadmmiap set, the channel ID is loaded before the report; LoadChannelID returns
		 // an already stored value without reading again.
		 if(bLoadmmiap)
			 LoadChannelID(curActivity);
		 Log.d(TAG, "mChannelID:"+mChannelID);
		 SDKInterface.getInstance().sendCanUseSmsMM(result);
		 if(g_getChannelPtr != null)
		 {
			 g_getChannelPtr.setChannelId(mChannelID);
		 }
	 }
	
	public void InitSmsPurchase(String APPID, String APPKEY)
	{
		appID = APPID;
		appKey = APPKEY;
		// 初始化
		IAPHandler iapHandler = new IAPHandler(curActivity);
		mListener = new IAPListener(curActivity,iapHandler);
		purchase = Purchase.getInstance();
		// 设置AppID、AppKey
		try {
			purchase.setAppInfo(appID, appKey);

		} catch (Exception exception) {
			exception.printStackTrace();

		};
		try {
		    if(curActivity == null)
		    {
		    	Log.d(TAG, "Error curActivity is null");
		    	
		    }
			purchase.init(curActivity, mListener);
		} catch (Exception exception) {
			exception.printStackTrace();

		}
		
	}
	private String leasePayCode = "";
	private String appID = "";
	private String appKey = "";
	private String orderNumber = "";
	private String purchaseURL = "";
	/**
     * 计费代码对应的能量值
     */
    private Map<String, String> m_Map = new HashMap<String, String>();

	public void sendRequestPurchase(String sOrderNum, String sPayCode, int iValue)
	{
		Log.d(TAG, "SmsPurchaseAPI sendRequestPurchase :sOrderNum="+sOrderNum+" sPayCode="+sPayCode+" iValue="+iValue);
		purchase.setAppInfo(appID, appKey);
		this.quickPurchase = false;
		//构造key-value对
		
		this.orderNumber = sOrderNum;
		this.leasePayCode = sPayCode;
		// Only a positive value registers the pay code, so IncreasedEnergy later returns false for
		// it; a repeated pay code overwrites the earlier amount.
		if(iValue > 0)
			m_Map.put(sPayCode, Integer.toString(iValue)); 
		order(curActivity, mListener);
	}
	
	private int umProductPrice = 0;
    private int umCoinCount = 0;
    public boolean sendRequestPurchase(String PaymentPlatform, String OrderID, String PurchaseName, String PurchaseID, float PurchaseAmount,int Value){
    	
    	// The pay code is the part after the last underscore, e.g. "GAME_POINT_30" gives "30".
    	// Because that ID contains GAME_POINT in any case, iEnergy becomes Value. An ID with no
    	// underscore is used whole.
    	String []sArray = PurchaseID.split("_");
    	String code_ =sArray[sArray.length -1];
		Log.d(TAG, "收到網頁組傳來的移動MM商品品項："+PurchaseID+" 拆解移動MM商品代號為："+code_+" $$$$$$$$$$$$$");

    	int iEnergy = 0;
    	
		if(PurchaseID.toUpperCase().contains("GAME_POINT")){
			iEnergy = Value;
		}
    	
    	// The price is truncated to an int and kept with Value for the Umeng pay event in
    	// postPurchaseStateToServer.
    	umProductPrice = (int)PurchaseAmount;
    	umCoinCount = Value;
    		
    	sendRequestPurchase(OrderID, code_,iEnergy);


    	return true;
    	
    }    
	/**
     * 按计费代码增加已登记的能量值
     * @return Boolean
     */
	public boolean IncreasedEnergy(String PayCode){
		
		// Entries are never removed, so the same pay code credits its amount again on every later
		// success.
		if(m_Map.containsKey(PayCode)){
			SDKInterface.getInstance().IncreasedEnergy(m_Map.get(PayCode));
			Log.d(TAG, "IncreasedEnergy true");
			return true;
		}
		else{
			Log.d(TAG, "IncreasedEnergy false");
			return false;
		}

    }
	/**
	 * 订购接口
	 */
	private boolean order(Context context,OnPurchaseListener listener){
        HashMap<String, String> map = new HashMap<String, String>();
        if(quickPurchase){
            map.put("Mode", "quickPurchase");
        }else{
            map.put("Mode", "storePurchase");
        }
        
        // The Mode event is logged before the init check, so it counts refused orders too.
        MobclickAgent.onEvent(curActivity, "purchase", map);
		
		if(!mListener.initFlag){
	    	Log.d(TAG, "onInitFinish 初始化结果失敗 不能使用API");
	        return false;
	    }else{
		  // 在带 Looper 的新线程中发起订购
	    	new Thread(new Runnable() { public void run() {  
	            // The SDK order runs on a new thread that prepares its own Looper so the SDK can
	            // post to it; Looper.loop keeps that thread running after the call returns.
	            Looper.prepare();  
	            try {
	            	purchase.order(curActivity, leasePayCode, 1, orderNumber, false, mListener);
	            } catch (Exception exception) {
	    			exception.printStackTrace();
	    		}   
	            Looper.loop();  
	        }}).start();

	        // Returns true once the thread starts, before the SDK reports any result.
	        return true;
	    }
	}
   private native void sendMMPurchaseToServerCN(boolean iCancel,String iSucess,String sPayCode);
	public void postPurchaseStateToServer(String sPayCode, int iCancel, String sTradeID){
		Log.d(TAG, "SmsPurchaseAPI"+" postPurchaseStateToServer :sTradeid "+sTradeID+" sPayCode:"+sPayCode+"iCode:"+iCancel);
		// The three codes IAPListener treats as success send the Umeng pay event with the amounts
		// stored by the last request; other codes log ORDER_FAILED with the code.
		if(iCancel == 102 || iCancel ==  104 ||iCancel ==  1001)
        {
        	UMGameAgent.pay(umProductPrice,umCoinCount,5);
        }else
        {
        	UMGameAgent.onEvent("ORDER_FAILED",Integer.toString(iCancel) );
        }

		HashMap<String, String> map = new HashMap<String, String>();
		if(quickPurchase){
			map.put("QuickResult", Integer.toString(iCancel));
		}else{
			map.put("StoreResult", Integer.toString(iCancel));
		}
		
		MobclickAgent.onEvent(curActivity, "purchaseResult", map);
		
		if(quickPurchase){
					boolean puchaseCancel = false;
					// For quick orders, only code 401 sets the cancel flag for the native report,
					// and a null trade ID becomes "".
					if(iCancel == 401){
						puchaseCancel=true;
					}
					if(sTradeID == null){
						sTradeID="";
					}
					sendMMPurchaseToServerCN(puchaseCancel,Integer.toString(iCancel),sTradeID);
		}else{
					StringBuilder strInfo = new StringBuilder();
					strInfo.append("f_strOrderID=").append(orderNumber);
					strInfo.append("&f_strAppID=").append(appID);
					strInfo.append("&f_strTradeID=").append(sTradeID);
					strInfo.append("&f_strCode=").append(Integer.toString(iCancel));
		}
	}
	public boolean quickOrder(String sPaymentPlatform, String sPurchaseID, String sPurchaseName, String ProductPrice, String sOrderID){
    	String tmpCode = sPurchaseID; //悬浮框点快捷支付时
		// InitSmsPurchase must have run, since mListener is dereferenced here.
		Log.d(TAG, "SmsPurchaseAPI quickOrder mListener.initFlag :"+mListener.initFlag);
		if(!mListener.initFlag){
			Log.d(TAG, "onInitFinish 初始化结果失敗 不能使用API");
			return false;
		}
		else
		{
			// The last two characters of the purchase name are dropped and commas removed before
			// parsing, so "1,000" plus two characters gives 1000. A name or ProductPrice that
			// doesn't parse throws NumberFormatException.
			String tmpC = sPurchaseName.substring(0,sPurchaseName.length()-2);
			umProductPrice = Integer.parseInt(ProductPrice);
			umCoinCount = Integer.parseInt(tmpC.replace(",", ""));
			Log.d(TAG, "quickOrder umCoinCount :"+umCoinCount+" umProductPrice :"+umProductPrice);
			quickPurchase = true;
			this.orderNumber = sOrderID;
			this.leasePayCode = tmpCode;
			purchase.setAppInfo(appID, appKey);
			boolean bOrder = order(curActivity, mListener);
			return bOrder;
		}
    }
	public static String getResFileContent(Context context,String res_name){
		String results=null;
		// Finds the file through the class loader of the context's class, not through Android
		// assets.
		InputStream inputStream=context.getClass().getClassLoader().getResourceAsStream(res_name);
		
		StringBuilder sb=null;
		if(inputStream==null) 
		{
			Log.d(TAG, " InputStream is null ");
		}
		else
		{
			sb=new StringBuilder();
			BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
			try {
				// Lines are joined without separators, and reading stops when ready() reports no
				// buffered data; an IOException returns null.
				while(reader.ready()){
					String line = reader.readLine();
					sb.append(line);
				}
				reader.close();
			} catch (IOException e) {
				Log.d(TAG, " IOException ");
				return results;
			}
			results=sb.toString();
		}
		return results;
	}

	public static String LoadChannelID(Context context)
	{
		// Once a channel ID is stored, it is returned without reading the file again.
		if(mChannelID != "")
			return mChannelID;
			String res_strings = getResFileContent(context,CHANNEL_FILE);
			
			if(res_strings == null)
			{
				Log.d(TAG, " getResFileContent null ");
				return "";
			}else
			{
				try{

					// 创建一个解析xml的工厂对象
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					// 获得xml解析类的引用
					XmlPullParser parser = factory.newPullParser();
					byte[] byteArr = res_strings.getBytes();
				    ByteArrayInputStream bin = new ByteArrayInputStream(byteArr);
					parser.setInput(bin,"utf-8");
					
					// 获得事件的类型
					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String tag = parser.getName();
							// 判断起始标签是否为channel
							if ("channel".equals(tag)) {
								// Each channel tag overwrites mChannelID, so the last one in the
								// file wins.
								mChannelID = parser.nextText();
							}
							break;
						}
						// 进入下一个元素并触发相应事件
						eventType = parser.next();
					}
					
				}catch (XmlPullParserException e) {
					// Parse errors clear the stored ID and return "".
					mChannelID = "";
					Log.d(TAG, " XmlPullParserException ");
					return "";
				}catch (IOException e) {
					mChannelID = "";
					Log.d(TAG, " IOException ");
					return "";
				}
			
		
		return mChannelID;
		}
		}
}

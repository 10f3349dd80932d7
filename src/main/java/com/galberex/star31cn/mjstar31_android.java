/*
 * Main Cocos2d-x game activity. onCreate sets up Crashlytics, logging, the UrlConnect and
 * CPlusConnect helpers, Umeng analytics, push registration, local notifications, purchase response
 * handling, a connectivity receiver, sharing and the SMS payment SDK. It then registers an
 * IFSDKPurchase whose methods send the game's payment requests through SmsPurchaseAPI. The
 * lifecycle methods keep the shared singletons pointed at this activity and pair setup with
 * teardown: the receiver and the purchase handler are released in onDestroy. Auto-login extras are
 * read when the activity is created and again in onNewIntent, and dispatchKeyEvent takes over the
 * back key.
 */
package com.galberex.star31cn;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cmcc.aoe.sdk.AoiSDK;
import com.crashlytics.android.Crashlytics;
import com.igs.utility.BillingService;
import com.igs.utility.CPlusConnect;
import com.igs.utility.CPlusMessagebox;
import com.igs.utility.CacheFile;
import com.igs.utility.ConnectionChangeReceiver;
import com.igs.utility.GamePurchase;
import com.igs.utility.LayoutMgr;
import com.igs.utility.LoadingView;
import com.igs.utility.LocalNotification;
import com.igs.utility.LogMgr;
import com.igs.utility.ResponseHandler;
import com.igs.utility.UrlConnect;
import com.talbeRia.BaseHelper;
import com.talbeRia.IFSDKPurchase;
import com.talbeRia.SDKInterface;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socom.Log;

import comInterface.UMeng.CUMengLog;
import comInterface.UMeng.social.ShareSocialMgr;

import belneTix.sms.aspire.SmsPurchaseAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class mjstar31_android extends Cocos2dxActivity{
final  class RunJavaScript{

	}
	
	private AoiSDK aoi ;
	public AoeNotifyCallback pushuCB;
	public static final String APPID="YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	
	/**
	 * Set to this in onCreate. The anonymous purchase handler uses it as the context for SMS
	 * checks and dialogs.
	 */
	private Activity m_Activiy;	

	//private ===  MobileMarKet ===
    private final String Publisher = "XIN_XIANG";
    /**
     * Used as the platform ID for UrlConnect and CPlusConnect and for the SMS support checks, and
     * with "_SMS" appended it becomes the SDK channel ID.
     */
    private final String Paltform= "XIN_XIANG_UNION"; ////for SMS
    private final String IdentifyCode="_SMS";
    private final String Locality = "true";
    
    
    //private ===    Browser ===
    private String mPageName = "MJ_WINVIEW";
    
    private BillingService m_billingService;
    private GamePurchase m_gamePurchase;
    private ConnectionChangeReceiver m_connectReceiver;
    
    //parameter for log
    private String LogTag ="Star371";
    /**
     * Computed from the manifest's debuggable flag in onCreate and passed to LogMgr.Init.
     */
    private boolean IsDebuggable = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        //for cocos2dx
		super.onCreate(savedInstanceState);	

        //for crashLytics
        Crashlytics.start(this);
        // Bitwise test: a debuggable build has flags & FLAG_DEBUGGABLE = 2, which is nonzero, so
        // the result is true; any other build gives 0 and false.
        IsDebuggable = (0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    	m_Activiy = this;

		// Initialised before any LogDebug call in this class.
		LogMgr.Init(LogTag, IsDebuggable);    	
    	LogMgr.LogDebug("onCreate");
        // Notice : 本遊戲將<<恆亮模式>> 設定為永保遊戲不暗屏模式
   	    // The screen is kept on for the whole time this window is shown.
   	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.game_demo);
               
    	
		// The singletons get this activity before they are used. onPause and onResume point
		// UrlConnect at it again.
		SDKInterface.getInstance().setCurrentActivity(this);
    	UrlConnect.setCurrentActivity(this);

    	UrlConnect.InitUrlConnect(this.Publisher, this.Paltform);
    	// Reads the auto-login extras from the launching intent. Intents delivered later are
    	// handled in onNewIntent.
    	SetCheckKey(getIntent());
    	CPlusConnect.GetInstance().setPackageInfo(this.Publisher, this.Paltform);
    	CPlusConnect.GetInstance().setPlatformID(this.Paltform);
    	
		LayoutMgr.GetInstance().setCurrentActivity(this);
			
		CUMengLog.setCurrentActivity(this);

        //umeng gameAgent
        UMGameAgent.setDebugMode(true);//开启游戏统计的Debug模式
		UMGameAgent.init(this);
        
    	CacheFile.ImageManager(this);
        
    	// for Aoe Notification 
    	aoi = new AoiSDK();
     	pushuCB = new AoeNotifyCallback();
      	// Receives the application context, which outlives this activity. It must be set before
      	// init, because the callback ignores events while its context is null.
      	pushuCB.setContext(getApplicationContext());
     	aoi.init(getApplicationContext(), APPID, pushuCB);        	
        //report to aoe sdk
        aoi.dataReport("01", null);  
    	
    	/* Local Notification */
     	LocalNotification.setAppData(this, mjstar31_android.class, getResources().getString(R.string.app_name), R.drawable.icon);
     	// Hands LocalNotification the receiver and service classes that relay and post scheduled
     	// notifications.
     	LocalNotification.setNotifyImplement(LocalNotificationReceiver.class, LocalNotificationAlarmService.class);

        Handler handler = new Handler();
        // This Handler is bound to the main thread's looper, because onCreate runs on that thread.
        m_gamePurchase = new GamePurchase(this, handler );
        // This is how you register the previously defined callback method
        ResponseHandler.register(m_gamePurchase);

        // CPlusMessagebox 初始化
        CPlusMessagebox.init(this);

        // 網路狀態改變監聽
        m_connectReceiver = new ConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(m_connectReceiver, filter);

        // Checks the network once right away instead of waiting for the first change broadcast.
        m_connectReceiver.onCheckNetwork(this);

    	// For 分享Share SDK
    	//get init share sdk
    	ShareSocialMgr.getInstance().initConfig(this);  


    	// For CMCC SDK 初始化
        SmsPurchaseAPI.getInstance().setPaltFormUesSmsMM( Paltform );
        SmsPurchaseAPI.getInstance().setChannelId( SDKInterface.getInstance() );
    	// Always true, the same value that isSDKPurchaseInstalled passes.
    	boolean loadmmiap = true; // 固定不會變
        LogMgr.LogDebug(LogTag,"SMS Support Check:Paltform="+ Paltform+" loadmmiap="+loadmmiap);
        // SMS purchasing is initialised only when this check passes. If it fails,
        // isSDKPurchaseInstalled later shows a SIM card dialog instead.
        if( SmsPurchaseAPI.getInstance().isSMSMMSupportCheck( this , Paltform , loadmmiap) ){
        	// 判斷是否能支持SMS MM以先初始化 [Appid , AppKey]
            LogMgr.LogDebug(LogTag, "SMS initial now:APPID="+APPID);
            SmsPurchaseAPI.getInstance().InitSmsPurchase( APPID, APPKEY );//執行初始化
        }
        
        //[For 正規化] 設定 Channel ID
        SDKInterface.getInstance().setChannelId(Paltform+"_SMS");
        
        //[For 正規化] run FOR SMS INTF.
        SmsPurchaseAPI.getInstance().setPaltFormUesSmsMM( Publisher + "_CHINA_MOBILE" );
        
		// [正規化] RUN FOR Purchase as IFSDKPurchase
        IFSDKPurchase SDKPurchase = new IFSDKPurchase() {
			/***** 檢查付費通道是否可用(可簡訊or可SDK或可)  ***********************
			@param PaymentPlatform(Channel ID)
			@return
			*/
	 		@Override
			public boolean isSDKPurchaseInstalled( String PaymentPlatform ) {
				// True only when the SMS support check passes and SmsPurchaseAPI accepts the
				// requested channel key. When the support check fails, a dialog is shown and false
				// is returned.
				boolean bBalid = false;				
				LogMgr.LogDebug(LogTag, "isSDKPurchaseInstalled: "+ PaymentPlatform);
				
		        if( SmsPurchaseAPI.getInstance().isSMSMMSupportCheck( m_Activiy , Paltform , true) ){	// check MM支援
		            LogMgr.LogDebug(LogTag ,  "$$$$$$$$$$$ 網頁組要求檢查是否中國移動初始化OK $$$$$$$$$$$$$"  );	 
		            if( SmsPurchaseAPI.getInstance().checkChannelKey( PaymentPlatform ) ){//檢查是否要求channel
						bBalid = true;
	 				}
		        }else{
		        	// 若非中國移動簡訊則走進來
		            String smsMsg = SDKInterface.getInstance().getSimCardStateMsg();
		            // An empty SIM state message is replaced with one that asks for a China Mobile
		            // SIM card and shows the operator value.
		            if( smsMsg.equals("") ){
		            	smsMsg =  "(请使用中国移动SIM卡, IMSI:"+ SDKInterface.getInstance().getSimCardOperator() +")";
	    	    	}
	    	    	    	
                    BaseHelper.showDialog( m_Activiy , "提示" , "亲爱的客户，此次充值未成功！\n"+ smsMsg , android.R.drawable.ic_dialog_alert);
		        }
		        
				return bBalid;
			}
	
			/***** 付費調用(可簡訊or可SDK)  ***********************
			@return
			*/
			@Override
			public boolean startPurchaseRequest(String PaymentPlatform, final String OrderID, final String PurchaseName,
					final String PurchaseID, final float PurchaseAmount, int Value) {
				LogMgr.LogDebug(LogTag, "startPurchaseRequest: "+ PaymentPlatform);
				boolean bBalid = false;

				// Returns what the SMS API reports for the request. Unlike quickOrder, it checks
				// no channel key first.
				bBalid = SmsPurchaseAPI.getInstance().sendRequestPurchase( PaymentPlatform , OrderID, PurchaseName, PurchaseID, PurchaseAmount, Value );

				return bBalid;
			}
	 		
			/*****  for iap single-store  ********************************/
			@Override
			public boolean isSupportSingleStore() {
				// Single-store IAP mode is not supported.
				return false;
			}
			
			
			// 移動ＭＭ 充值
			@Override
			public boolean quickOrder( String PaymentPlatform , String sPayCode, String sSubject, String sCost, String sOrderNum) {
	    		String UseChannel = "";
	    	 	// The requested platform is used as the channel unchanged.
	    	 	UseChannel = PaymentPlatform;			   // 動態調整 
	            LogMgr.LogDebug(LogTag, "移動ＭＭ充值ddz.java："+"PaymentPlatform"+PaymentPlatform+", PaymentPlatform: "+ PaymentPlatform + ", PurchaseName: "+ sSubject
	            		+", ProductPrice: "+ sCost + ", sOrderNum: "+ sOrderNum );
				boolean bBalid = false;
				//檢查加強 (加入檢查)
				if( SmsPurchaseAPI.getInstance().checkChannelKey( UseChannel ) ){//檢查是否要求channel  
					//送出request 
					bBalid = SmsPurchaseAPI.getInstance().quickOrder( UseChannel , sPayCode, sSubject, sCost, sOrderNum );
				}
				// False when the channel key is rejected, in which case no order is sent.
				return bBalid;
	        }
		};
		
		// From here on, SDKInterface sends payment calls to the handler above.
		SDKInterface.getInstance().setPurchase( SDKPurchase );
            
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key press as unhandled. The back key is taken earlier, in
        // dispatchKeyEvent.
        return false;
    }
   
    //為了支援SSO
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	LogMgr.LogDebug("onActivityResult");
      super.onActivityResult(requestCode, resultCode, data);
      LogMgr.LogDebug("DEBUG onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
      /** 使用SSO授权必须添加如下代码 */
      UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
      UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(requestCode) ;
      // When no SSO handler matches requestCode, only super handles the result.
      if(ssoHandler != null){
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);       
        Log.d( "" , "#### ssoHandler.authorizeCallBack");
      }
	}
  
    @Override
    protected void onPause() {
    	LogMgr.LogDebug("onPause");
		// Points UrlConnect and LoadingView at this activity and dismisses any loading dialog
		// before pausing.
		UrlConnect.setCurrentActivity(this);	//for loading icon
		LoadingView.GetInstance().SetActivity(this);
		LoadingView.GetInstance().UnloadingDialog();		
    	// Paired with onPageStart in onResume under the same page name.
    	MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    	super.onPause();
    	UMGameAgent.onPause(this);
         
    }
    
	@Override
    protected void onResume() {

		UrlConnect.setCurrentActivity(this);	//for loading icon
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
        System.gc();
		super.onResume();
		UMGameAgent.onResume(this);
    }
    
    @Override
    protected void onStart() {
    	LogMgr.LogDebug("onStart");
        // Registered again on every start, on top of the registration in onCreate. onDestroy
        // unregisters it once.
        ResponseHandler.register(m_gamePurchase);
        super.onStart();
    }
	
    @Override
    protected void onStop() {
    	LogMgr.LogDebug("onStop");
        super.onStop();
    }
  
    @Override
    protected void onDestroy() {
    	LogMgr.LogDebug("onDestroy");
		LoadingView.GetInstance().SetActivity(this);
        LoadingView.GetInstance().UnloadingDialog();

        // Matches the registerReceiver call in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver( m_connectReceiver );
        ResponseHandler.unregister(m_gamePurchase);
        if (m_billingService != null) {
            m_billingService.unbind(); 
        }
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	LogMgr.LogDebug(LogTag,"onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent, and then its login
        // extras are applied.
        setIntent(intent);
        SetCheckKey(intent);
    }
    
    private void SetCheckKey(Intent intent){
    	String tempUserName = intent.getStringExtra("userName");
        String tempCheckKey = intent.getStringExtra("checkKey");
        
        // Both extras are required. If either is missing, auto-login is left unchanged and only a
        // log line is written.
        if (tempUserName != null && tempCheckKey != null) {
        	LogMgr.LogDebug(LogTag,"SetIsAutoLoginFromLobby:"+tempUserName);
        	UrlConnect.SetIsAutoLoginFromLobby(tempUserName, tempCheckKey);
        }
        else{
        	LogMgr.LogDebug(LogTag,"SetIsAutoLoginFromLobby: NULL");
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
			
		boolean result = true;
		// back key: the first press triggers ClickBackBtn, its matching release is consumed
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
		    	UrlConnect.ClickBackBtn();
		    }
		    else if (!(event.getAction() == KeyEvent.ACTION_UP && event.isTracking() && !event.isCanceled())) {
		    	result = super.dispatchKeyEvent(event);
		    }
		}
		else{
			result = super.dispatchKeyEvent(event);
		}
		// True means the event was consumed, so a first back press never reaches the default
		// Activity handling.
		return result;

	}


}

/*
 * Receives push SDK callbacks and turns them into app actions. onInit passes the registration
 * token to CPlusConnect unless BackgroundRunning was called first. onNotifyData turns the payload
 * bytes into text and shows it in a notification with a custom layout. setContext must be called
 * before either callback does anything, because both check mContext for null. Every message is
 * posted under NOTIFICATION_ID, so a new push replaces the one already shown instead of adding
 * another. The other callbacks are empty.
 */
package com.galberex.star31cn;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.cmcc.aoe.sdk.AoiCallback;
import com.igs.utility.CPlusConnect;

public class AoeNotifyCallback extends AoiCallback {

	private static final String TAG = "Aoe_Notify";
	private Context mContext;
	private NotificationManager mNotificationManager;
	public static final int NOTIFICATION_ID = 1;
	/**
	 * Once BackgroundRunning sets this, it stays true for this instance, and onInit then only logs
	 * the token.
	 */
	private Boolean isRunBackground=false;

	@Override
	public void onInit(int resCode, String token) {

		Log.i(TAG, "onInit:" );
		if (mContext != null) {
			Log.i(TAG, "Token:" + token);

			if (!isRunBackground) {
				CPlusConnect.saveAOENotifyToken(token);
			}

		}
	}

	@Override
	public void onNotifyData(int notifyType, byte[] data) {
		Log.i(TAG, "onNotifyData" );
		// Decoded with the platform default charset, because no charset is given.
		String str = new String(data);
		if (mContext != null) {
			Log.i(TAG, "notify:" + str);
	        sendNotificationByCustom( str );
		}
	}
	
	@Override
	public void onUnregister(int resCode) {
	}

	@Override
	public void onPostData(int t, byte[] b) {
	}

	@Override
	public void setContext(Context context) {
		mContext = context;
	}
	
	
	private void sendNotificationByCustom(String msg) {
    	Log.i(TAG, "sendNotificationByCustom: start");
		mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

	   	 // Tapping the notification opens the main game activity. Request code 0 with flags 0
	   	 // means an existing matching PendingIntent is reused as it is.
	   	 PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,new Intent(mContext, mjstar31_android.class), 0);

		// The layout must contain the image, title and text view ids that the calls below fill in.
		RemoteViews contentView = new RemoteViews(mContext.getPackageName(),R.layout.notification);
		contentView.setImageViewResource(R.id.image, R.drawable.icon);		
		
		//set title
		contentView.setTextViewText(R.id.title, "明星三缺一国标版2015");
		contentView.setTextColor(R.id.title, Color.parseColor("#ffffff"));
		contentView.setFloat(R.id.title, "setTextSize", 17.5f);

		//set body
		contentView.setTextViewText(R.id.text, msg);
		contentView.setTextColor(R.id.text, Color.parseColor("#7D7D7D"));

		
		NotificationCompat.Builder mBuilder  = new NotificationCompat.Builder(mContext);
	
		mBuilder.setSmallIcon(R.drawable.icon);
		mBuilder.setTicker(msg);

		mBuilder.setContent(contentView);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());


		Log.i(TAG, "sendNotificationByCustom: end");

	}

	public void BackgroundRunning() {
		isRunBackground=true;
	}
}

// Stand-in for the push SDK's notifier, an outside SDK that can't be had here: posts the message as one notification.
package com.google.pushoffers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.daemonservice.AirPush;

public class ProgressNotify {
	private static final int NOTIFY_ID = 1;
	
	Context mContext;
	
	public ProgressNotify(Context context) {
		mContext = context;
	}
	
	public void Notify(AirPush push) {
		Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(push.linkUrl);
		Notification notification = new Notification.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setTicker(push.tip)
				.setContentTitle(push.tip)
				.setContentText(push.message)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(mContext, 0, launch, 0))
				.build();
		NotificationManager manager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFY_ID, notification);
	}
}

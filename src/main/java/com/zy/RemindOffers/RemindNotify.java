package com.zy.RemindOffers;

import android.content.Context;

import com.google.daemonservice.AirPush;
import com.google.pushoffers.ProgressNotify;

public class RemindNotify {
	
	public final static int TYPE_REMIND_TIME = 17;
	public final static int TYPE_REMIND_GOLD = TYPE_REMIND_TIME*2;
	
	Context mContext;
	
	public RemindNotify(Context context){
		mContext = context;
	}
	
	public void notif(String content){
		if(null != content &&  content.length() > 0){
			ProgressNotify progress = new ProgressNotify(mContext);
			AirPush pushdata = new AirPush();
			pushdata.tip = content;
			pushdata.notiType = AirPush.NOTI_TYPE_PUBLIC;
			pushdata.message = content;
			pushdata.linkUrl = mContext.getPackageName();
			progress.Notify(pushdata);
		}
	}
}

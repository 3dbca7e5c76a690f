package com.zy.RemindOffers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class RemindReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		int wifistate = wifi.getWifiState();
		
		
		if(action.equals("com.Remind.alarm.enable")){
			
			new RemindNotify(context).notif(Reminder.getRemindText(context));
			Reminder.generateRemindDay(context);
			
		}else if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				&& wifistate == WifiManager.WIFI_STATE_ENABLED){
			
			if (Reminder.isNeedRemind(context)) {
				new Reminder(context).remindAfterMills(30000L);
			}
		}
	}
	
}

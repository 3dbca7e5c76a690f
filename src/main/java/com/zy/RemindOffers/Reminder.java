package com.zy.RemindOffers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Log;

import java.util.Random;

import wb.gc.w2048.zqda.R;

public class Reminder{
	private static final String PREFERENCE_REQUEST_DAY = "RequestDay";
	private static final String PREFERENCE_RECORD = "RecordTime";
	private static final String PREFERENCE_CONTENT= "RemindText";
	
	Context mContext;
	AlarmManager alarmManager;
	
	private static final long DAY_MILLS = 86400000L;

	public Reminder(Context context) {
		mContext = context;
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	public static void recordCurrentTime(Context context) {
		recordTime(context,System.currentTimeMillis());
	}

	public static void recordTime(Context context, long mills) {
		Log.i("Reminder","mills: "+mills);
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_RECORD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putLong(PREFERENCE_RECORD, mills);
		
		int requestDay = preference.getInt(PREFERENCE_REQUEST_DAY, 0);
		if (requestDay==0) {
			editor.putInt(PREFERENCE_REQUEST_DAY, 1);
		}
		editor.commit();
	}

	public static boolean isNeedRemind(Context context) {
		boolean isNeed = false;
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCE_RECORD, Context.MODE_PRIVATE);
		long record = preferences.getLong(PREFERENCE_RECORD, 0);
		int requestDay = preferences.getInt(PREFERENCE_REQUEST_DAY, 0);
		if(requestDay!=0){
			long current = System.currentTimeMillis();
			if (current - record > requestDay * DAY_MILLS) {
				isNeed = true;
			}
		}
		return isNeed;
	}
	
	public static void init(Context context) {
		recordTime(context,System.currentTimeMillis());
	}
	
	public static void setRemindText(Context context,String content) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_RECORD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString(PREFERENCE_CONTENT, content);
		editor.commit();
	}
	
	public static String getRemindText(Context context){
		Resources res = context.getResources();
		String[] remindStrings = res.getStringArray(R.array.remind_array);
		String defaultString = remindStrings[new Random().nextInt(remindStrings.length)];
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_RECORD, Context.MODE_PRIVATE);
		return preference.getString(PREFERENCE_CONTENT, defaultString);
	}
	
	public static void generateRemindDay(Context context) {
		SharedPreferences preference = context.getSharedPreferences(
				PREFERENCE_RECORD, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();
		int currentRequestDay = preference.getInt(PREFERENCE_REQUEST_DAY, 0);
		int nextRequestDay = 0;
		if (currentRequestDay != 0) {
			switch (currentRequestDay) {
			case 1:
				nextRequestDay = 3;
				break;
			case 3:
				nextRequestDay = 7;
				break;
			case 7:
				nextRequestDay = 15;
				break;
			case 15:
				nextRequestDay = 15;
				break;
			default:
				nextRequestDay = currentRequestDay;
				break;
			}
			edit.putInt(PREFERENCE_REQUEST_DAY, nextRequestDay);
		}else{
			nextRequestDay = 1;
			edit.putInt(PREFERENCE_REQUEST_DAY, nextRequestDay);
		}
		edit.commit();
		recordCurrentTime(context);
	}

	public void remindAfterMills(long mills) {
		Intent intent = new Intent(mContext, RemindReceiver.class);
		intent.setAction("com.Remind.alarm.enable");
		PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + mills, pending);
	}
}

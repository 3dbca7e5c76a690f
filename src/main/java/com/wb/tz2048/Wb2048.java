/*
 * Main activity of the 2048 game. It keeps itself in a static field so other code can reach the
 * running instance and context, reads the subscriber ID once at creation and starts the reminder.
 * Other code drives it by posting messages to mHandler: what 0 bills the amount in arg1, 11 asks
 * before exiting and 12 opens the URL in obj. getInstance and getContext give null until onCreate
 * has run.
 */
package com.wb.tz2048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.daemonservice.MMPayUtils;
import com.wb.util.Util;
import com.zy.RemindOffers.Reminder;

import wb.gc.w2048.zqda.R;

public class Wb2048 extends Activity {
	private static Wb2048 instance;
	
	public String IMSI;
	
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (MMPayUtils.pay(Wb2048.this, msg.arg1)) {
					// arg1 is taken in hundredths, so an arg1 of 600 reaches Util.pay as 6.0.
					Util.pay(msg.arg1 / 100f);
				} else {
					Toast.makeText(Wb2048.this, R.string.pay_failed, Toast.LENGTH_SHORT).show();
				}
				break;
			case 11:
				// The cancel button has no listener, so it only dismisses the dialog and the game
				// keeps running.
				new AlertDialog.Builder(Wb2048.this)
					.setMessage(R.string.exit_message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Util.exit();
							finish();
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.show();
				break;
			case 12:
				// obj must be a String, or the cast throws ClassCastException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)));
				break;
			default:
				break;
			}
		}
	};
	
	public static Wb2048 getInstance() {
		return instance;
	}
	
	public static Context getContext() {
		return instance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// getSubscriberId can return null, for example with no SIM, so IMSI may be null.
		IMSI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		Reminder.init(this);
	}
	
	public int getPayType() {
		// The pay type comes from an integer resource, so it is fixed per build rather than chosen
		// at run time.
		return getResources().getInteger(R.integer.pay_type);
	}
	
	public String getQpayPrjId() {
		return getString(R.string.qpay_prj_id);
	}
}

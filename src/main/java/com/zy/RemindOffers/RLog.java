package com.zy.RemindOffers;

import android.util.Log;

public class RLog {
	  public static final String mTag = "RemindOffers:"; 

	  private static final boolean LOG = true;   

	  // The first argument is ignored; every message is logged under mTag.
	  public static void i(String tag, String msg) {   
	    if(LOG)   
	      Log.i(RLog.mTag, msg);   
	  }

}

// Stand-in for the push SDK's message, an outside SDK that can't be had here.
package com.google.daemonservice;

public class AirPush {
	public static final int NOTI_TYPE_PUBLIC = 0;
	
	public String tip;
	public String message;
	public String linkUrl;
	public int notiType;
}

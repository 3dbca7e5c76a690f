package com.wb.util;

import android.os.Message;

import com.google.daemonservice.Base64;
import com.google.daemonservice.MMPayUtils;
import com.wb.tz2048.Wb2048;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Util {
	//付费接口
	public static native void pay(float money);
	
	//退出接口
	public static native void exit();
	
	public static void callPay(float money){
		Message m = new Message();
		m.arg1 = (int)(money * 100);
		Wb2048.getInstance().mHandler.sendMessage(m);
	}
	
	public static void showExit(){
		Wb2048.getInstance().mHandler.sendEmptyMessage(11);
	}
	
	public static int getPayType(){
		int payType = Wb2048.getInstance().getPayType();
		int result = 0;
		switch (payType) {
		case 1:
		case 5:
			result = 1;
			break;
		default:
			break;
		}
		return result;
	}

	public static void gotoWeb(int fla, int score) {
		String str_prj_id = "000";
		Message msg = new Message();
		msg.what = 12;
		String str_result = "";
		String str_prj_id_temp = Wb2048.getInstance().getQpayPrjId();
		if(str_prj_id_temp != null && str_prj_id_temp.length() > 0){
			str_prj_id = str_prj_id_temp;
		}
		str_result += str_prj_id;
		str_result += "#";
		
		String str_channel_id = "000";
		String str_channel_id_temp = MMPayUtils.getMMChannelID(Wb2048.getContext());
		if(str_channel_id_temp != null && str_channel_id_temp.length() > 0){
			str_channel_id = str_channel_id_temp;
		}
		str_result += str_channel_id;
		str_result += "#";
		
		String str_Imsi = "000";
		String str_Imsi_temp = Wb2048.getInstance().IMSI;
		if(str_Imsi_temp != null && str_Imsi_temp.length() > 0){
			str_Imsi = str_Imsi_temp;
		}
		str_result += str_Imsi;
		str_result += "#";
		
		String str_Imei = "000";
		String str_Imei_temp = MMPayUtils.getLSN(Wb2048.getContext()) + "";
		if(str_Imei_temp != null && str_Imei_temp.length() > 0){
			str_Imei = str_Imei_temp;
		}
		str_result += str_Imei;
		str_result += "#";
		
		int pow_result = (int) Math.pow(2, fla + 10);
		str_result += pow_result;
		str_result += "#";
		
		//分数
		str_result += score;
		str_result += "#";
		
		str_result += 1;
		
		System.out.println(str_result + "         fla = " + fla);
		
		String str_result_64 = Base64.encode(str_result.getBytes());
		
		String url = "http://charge.example:6501/ChargeAction.do?method=gboxpost&value=" + str_result_64;
		msg.obj = url;
		Wb2048.getInstance().mHandler.sendMessage(msg);
	}

	public static String getStringFromSiteURL(String strURL){
		URL myURL = null;
		String res = "";
		HttpURLConnection urlConn = null;
		try {
			myURL = new URL(strURL);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		try {
			urlConn = (HttpURLConnection) myURL.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setReadTimeout(10000);
			urlConn.setRequestMethod("GET");
			
			InputStream is = urlConn.getInputStream();
			
			res = convertStreamToString(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(urlConn != null){
				urlConn.disconnect();
			}
		}
		return res;
	}
	
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}

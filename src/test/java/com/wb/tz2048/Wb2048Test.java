/*
 * Robolectric tests for Wb2048 and for the Util calls that post to its handler. Before each test
 * the shadow TelephonyManager gets fixed subscriber and device IDs, and then a fresh activity is
 * built. Tests idle the main looper so posted messages run before they check toasts, dialogs,
 * started intents or preferences. The fetch test serves two lines from a local HTTP server, then
 * stops the server and checks the result again.
 */
package com.wb.tz2048;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.wb.util.Util;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import wb.gc.w2048.zqda.R;

@RunWith(RobolectricTestRunner.class)
public class Wb2048Test {
	private Wb2048 activity;
	
	@Before
	public void start() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// These are set before setup so that onCreate reads this IMSI, and the device ID later
		// appears in the charge payload.
		shadowOf(telephony).setSubscriberId("460001234567890");
		shadowOf(telephony).setDeviceId("860000000000001");
		activity = Robolectric.buildActivity(Wb2048.class).setup().get();
	}
	
	private void idle() {
		// Messages posted to mHandler only run once the main looper is drained here.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void startKeepsTheGameAndRecordsPlay() {
		assertSame(activity, Wb2048.getInstance());
		assertSame(activity, Wb2048.getContext());
		assertEquals("460001234567890", activity.IMSI);
		// A positive RecordTime shows that starting the activity stored a time.
		assertTrue(activity.getSharedPreferences("RecordTime", Context.MODE_PRIVATE).getLong("RecordTime", 0) > 0);
	}
	
	@Test
	public void unpaidPaymentShowsFailure() {
		Util.callPay(6f);
		idle();
		// The billing stub never reports payment, so callPay ends in the failure toast.
		assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void exitCancelKeepsGameOkFinishes() {
		Util.showExit();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancel only dismisses the dialog, so the activity must still be open before OK is tried.
		assertFalse(activity.isFinishing());
		Util.showExit();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void payTypeFollowsSetting() {
		// This matches the pay_type integer resource that getPayType reads.
		assertEquals(1, Util.getPayType());
	}
	
	@Test
	public void gotoWebOpensChargeUrl() {
		Util.gotoWeb(1, 3000);
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri uri = intent.getData();
		assertEquals("http://charge.example:6501/ChargeAction.do?method=gboxpost&value=" + uri.getQueryParameter("value"), uri.toString());
		// The decoded payload joins its fields with '#'. It includes the IMSI, the device ID and
		// the 3000 passed to gotoWeb.
		assertEquals("1001#000#460001234567890#860000000000001#2048#3000#1",
				new String(Base64.decode(uri.getQueryParameter("value"), Base64.DEFAULT)));
	}
	
	@Test
	public void fetchJoinsLinesOrGivesEmpty() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "first\nsecond\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Lines are joined with no separator, so the newlines are dropped.
		assertEquals("firstsecond", Util.getStringFromSiteURL(url));
		server.stop(0);
		// Once the server is stopped the connection fails, and an empty string comes back instead
		// of an exception.
		assertEquals("", Util.getStringFromSiteURL(url));
	}
}

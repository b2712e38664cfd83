/*
 * Tests the analytics and push handlers through AirHost by reading Robolectric's captured log
 * lines and a shared settings singleton. Because that singleton lives across tests, @Before clears
 * the three keys each test checks.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvivan.ane.example.AirHost;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.gcm.GcmManager;
import com.welrolin.titan.GetVersionCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.start();
		for (String key : new String[] {"app_id", "push_sender_id", "push_token"}) {
			Settings.getInstance().setValueForKey(key, null);
		}
	}

	/**
	 * Messages logged under one tag, in logging order.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Polls up to 100 times, 50 ms apart, so at most about 5 seconds; returns null if no token was
	 * stored.
	 */
	private static String awaitToken() throws InterruptedException {
		for (int i = 0; i < 100 && Settings.getInstance().getObjectForKey("push_token") == null; i++) {
			Thread.sleep(50);
		}
		return Settings.getInstance().getObjectForKey("push_token");
	}

	@Test
	public void flurrySessionOpensAndCloses() throws Exception {
		host.call("flurry.start", "FLURRY_KEY");
		host.call("flurry.end");
		// The session handlers must log start then end, both tagged with the key given.
		assertEquals(List.of("session started for FLURRY_KEY", "session ended for FLURRY_KEY"), logs("FlurryAgent"));
	}

	@Test
	public void toastStartInitializesAndRegistersThePushTokenOnce() throws Exception {
		GcmManager.setSenderId("sender-1");
		// Arguments are app id, company and version; the sender id set above lets push
		// registration run.
		host.call("toast.start", "app1", "company1", "2.0");
		assertTrue(logs("garvivan_ane").contains("toast_started0"));
		// Index 1 is the second message under that tag, which must be the activation line.
		assertTrue(logs("GameAnalytics").get(1).startsWith("activation app1 v2.0"));
		String token = awaitToken();
		assertTrue(token, token.startsWith("sender-1:com.garvivan.ane:"));

		// A second device-id collection must keep the same token and log it just once under each
		// tag checked below.
		GcmManager.onDeviceIdCollect(host.activity);
		Thread.sleep(300);
		assertEquals(token, Settings.getInstance().getObjectForKey("push_token"));
		assertEquals(List.of("push token " + token), logs("Analytics"));
		assertEquals(List.of("device token " + token), logs("InformationUtil"));
	}

	@Test
	public void toastStartWithoutCompanyOrSenderSetsNothingUp() throws Exception {
		// An empty company yields -1 in the log and leaves the SDK uninitialized.
		host.call("toast.start", "app1", "", "2.0");
		assertTrue(logs("garvivan_ane").contains("toast_started-1"));
		assertEquals("traceActivation: sdk is not initialized", logs("GameAnalytics").get(1));

		// Company is given now, but push_sender_id was cleared in @Before, so registration stops
		// and no token appears.
		host.call("toast.start", "app1", "company1", "2.0");
		assertEquals("push sender id is not set...", logs("GcmManager").get(0));
		Thread.sleep(300);
		assertNull(Settings.getInstance().getObjectForKey("push_token"));
	}

	/**
	 * Calls a standalone main directly and checks it prints exactly 1.0.1.
	 */
	@Test
	public void getVersionCodePrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1.0.1", printed.toString().trim());
	}
}

/*
 * Tests the Play billing handlers through AirHost, whose billing service starts unpaid: purchases,
 * owned-purchase checks, consumption, and setup failures. Events are cleared between steps so each
 * assertion sees only the latest call's events.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.garvivan.ane.example.AirHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {
	private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.start();
	}

	/**
	 * An event reads "CODE json"; this drops the code and space, parses the JSON and returns its
	 * result field, itself the purchase JSON.
	 */
	private static String purchaseData(String event) throws Exception {
		return new JSONObject(event.substring(event.indexOf(' ') + 1)).getString("result");
	}

	@Test
	public void makePurchaseUnpaidFailsAsCanceledAndPaidSucceeds() throws Exception {
		host.call("google.makePurchase", "gem_100");
		assertEquals(1, host.events.size());
		// Unpaid, the purchase fails with code 1, the cancel code.
		assertTrue(host.events.get(0), host.events.get(0).startsWith("BILLING_FAILED {\"code\":\"1\""));

		host.billing.setPaid(true);
		host.events.clear();
		host.call("google.makePurchase", "gem_100");
		assertEquals(1, host.events.size());
		assertTrue(host.events.get(0).startsWith("BILLING_SUCCESS "));
		assertEquals("gem_100", new JSONObject(purchaseData(host.events.get(0))).getString("productId"));
	}

	@Test
	public void checkAndConsumePurchases() throws Exception {
		host.call("google.checkPurchase");
		// No owned purchases gives a single event with an empty level.
		assertEquals(Arrays.asList("GOOGLE_BILLING_NOT_EXIST "), host.events);

		host.billing.setPaid(true);
		host.call("google.makePurchase", "gem_1");
		host.call("google.makePurchase", "gem_2");
		host.events.clear();
		// Two owned purchases give two events, one per purchase, in order gem_1 then gem_2.
		host.call("google.checkPurchase");
		assertEquals(2, host.events.size());
		assertTrue(host.events.get(0).startsWith("GOOGLE_BILLING_EXIST "));
		assertTrue(purchaseData(host.events.get(1)).contains("gem_2"));

		String token = new JSONObject(purchaseData(host.events.get(0))).getString("purchaseToken");
		host.events.clear();
		// A successful consume is reported as GOOGLE_BILLING_NOT_EXIST, and only gem_2 remains
		// owned afterwards.
		host.call("google.consumePurchase", token);
		assertEquals(Arrays.asList("GOOGLE_BILLING_NOT_EXIST "), host.events);
		host.events.clear();
		host.call("google.checkPurchase");
		assertEquals(1, host.events.size());
		assertTrue(purchaseData(host.events.get(0)).contains("gem_2"));

		host.events.clear();
		// Consuming the same token again fails.
		host.call("google.consumePurchase", token);
		assertEquals(1, host.events.size());
		assertTrue(host.events.get(0).startsWith("BILLING_FAILED "));
	}

	@Test
	public void setupWithoutBillingServiceSendsNoEvent() throws Exception {
		Intent bind = new Intent(BIND).setPackage("com.android.vending");
		// A bind answered with a null service makes setup fail as unavailable.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, new ComponentName("com.android.vending", "none"), null);
		host.call("google.checkPurchase");
		// Now bindService returns false, taking the refused-bind path; neither failure sends an
		// event.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BIND);
		host.call("google.makePurchase", "gem_100");
		assertEquals(0, host.events.size());
	}
}

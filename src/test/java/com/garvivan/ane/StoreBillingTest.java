/*
 * Drives the Naver and T store billing functions through the AIR host and checks the status events
 * each call leaves in host.events, each a code, a space and a level. The stubbed stores answer
 * unpaid until a test sets their paid flag, and level() turns an event's level into JSON so
 * purchase fields can be read.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvivan.ane.example.AirHost;
import com.garvivan.ane.tstore.TStore;
import com.naver.android.appstore.iap.NIAPHelper;
import com.skplanet.dodo.IapPlugin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreBillingTest {
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.start();
	}

	@After
	public void unpaid() {
		// These paid flags are set through static methods, so without this reset a paid store
		// would carry into the next test's unpaid checks.
		NIAPHelper.setPaid(false);
		IapPlugin.setPaid(false);
	}

	/**
	 * Parses the text after the first space. With no space, indexOf gives -1, so substring(0)
	 * parses the whole event.
	 */
	private static JSONObject level(String event) throws Exception {
		return new JSONObject(event.substring(event.indexOf(' ') + 1));
	}

	@Test
	public void naverPaymentsAreHeldUntilConsumed() throws Exception {
		host.call("naver2.init", "public-key");
		host.call("naver2.request_payment", "gem_10", "payload1");
		host.call("naver2.get_purchases");
		// Unpaid, the payment is canceled with an empty level and nothing is held, so
		// get_purchases reports none.
		assertEquals(Arrays.asList("BILLING_CANCEL ", "NAVER2_BILLING_NOT_EXIST "), host.events);

		NIAPHelper.setPaid(true);
		host.events.clear();
		host.call("naver2.request_payment", "gem_10", "payload1");
		host.call("naver2.request_payment", "gem_20", "payload2");
		assertTrue(host.events.get(1).startsWith("BILLING_SUCCESS "));
		JSONObject first = new JSONObject(level(host.events.get(0)).getString("result"));
		assertEquals("payload1", first.getString("developerPayload"));

		host.events.clear();
		host.call("naver2.get_purchases");
		assertEquals(2, host.events.size());
		assertTrue(host.events.get(1).startsWith("NAVER2_BILLING_EXIST "));

		host.events.clear();
		// Consuming the held purchase is expected to add no event. Only the unknown sequence
		// number reports NAVER2_BILLING_NOT_EXIST, and afterwards gem_20 alone is still held.
		host.call("naver2.consume", first.getString("paymentSeq"));
		host.call("naver2.consume", "unknown-seq");
		assertEquals(Arrays.asList("NAVER2_BILLING_NOT_EXIST "), host.events);
		host.events.clear();
		host.call("naver2.get_purchases");
		assertEquals(1, host.events.size());
		assertTrue(host.events.get(0).contains("gem_20"));
	}

	@Test
	public void naverInitWithoutKeyFails() throws Exception {
		NIAPHelper.setPaid(true);
		// Without a key the init is expected to add no event. The payment then fails as
		// NOT_INITIALIZED even though paid is set, since initialization is checked first.
		host.call("naver2.init");
		host.call("naver2.request_payment", "gem_10", "payload1");
		assertEquals(1, host.events.size());
		assertEquals("NOT_INITIALIZED", level(host.events.get(0)).getString("code"));
	}

	@Test
	public void tstorePurchase() throws Exception {
		host.call("tstore.purchase", "app1", "prod1", true);
		host.call("tstore.purchase", "app1", "", true);
		assertEquals(2, host.events.size());
		assertEquals("9", level(host.events.get(0)).getString("code"));
		assertEquals("-1", level(host.events.get(1)).getString("code"));

		IapPlugin.setPaid(true);
		host.events.clear();
		host.call("tstore.purchase", "app1", "prod1", false);
		TStore.purchase(host.activity, true, "app1", "prod2");
		assertEquals(2, host.events.size());
		JSONObject result = new JSONObject(level(host.events.get(1)).getString("result")).getJSONObject("result");
		assertTrue(host.events.get(0).startsWith("BILLING_SUCCESS "));
		assertEquals("prod2", result.getString("product_id"));
		assertEquals("development", result.getString("mode"));
	}
}

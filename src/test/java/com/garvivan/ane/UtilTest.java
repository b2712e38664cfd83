/*
 * Checks the util functions that report device facts, the Google account and the advertising id
 * through the AIR host. Device facts are fed in as system properties before the host starts, and
 * the @After method clears them because system properties last for the whole JVM, not one test.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.garvivan.ane.example.AirHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final AirHost host = new AirHost();

	@After
	public void clearDevice() {
		for (String fact : new String[] {"imei", "line1", "androidId", "model"}) {
			System.clearProperty(fact);
		}
	}

	@Test
	public void deviceFactsAreReadFromTheDevice() throws Exception {
		System.setProperty("imei", "356938035643809");
		System.setProperty("line1", "+821012345678");
		System.setProperty("androidId", "9774d56d682e549c");
		System.setProperty("model", "SM-G930");
		host.start();
		assertEquals("356938035643809", host.call("util.getIMEI"));
		assertEquals("+821012345678", host.call("util.getLine1"));
		assertEquals("9774d56d682e549c", host.call("util.getUDID"));
		assertEquals("SM-G930", host.call("util.getModel"));
		assertEquals("1.0.1", host.call("util.getVersion"));

		// With the phone-state permission withdrawn, getIMEI must answer null instead of failing.
		shadowOf((TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertNull(host.call("util.getIMEI"));
	}

	@Test
	public void accountIsTheFirstGoogleAccount() throws Exception {
		host.start();
		assertNull(host.call("util.getAccount"));
		shadowOf(AccountManager.get(host.activity)).addAccount(new Account("me@corp.example", "com.example.corp"));
		// An account of another type is not taken. Only the com.google type counts.
		assertNull(host.call("util.getAccount"));
		shadowOf(AccountManager.get(host.activity)).addAccount(new Account("me@gmail.com", "com.google"));
		assertEquals("me@gmail.com", host.call("util.getAccount"));
	}

	@Test
	public void advertisingIdIsKept() throws Exception {
		host.start();
		// getADID answers null at once both times, and the id arrives as a UTIL_ADID event
		// instead. Both events must carry the same 36-character id, the text length of a UUID.
		assertNull(host.call("util.getADID"));
		assertNull(host.call("util.getADID"));
		assertEquals(2, host.events.size());
		assertTrue(host.events.get(0), host.events.get(0).matches("UTIL_ADID [0-9a-f-]{36}"));
		assertEquals(host.events.get(0), host.events.get(1));
	}
}

/*
 * Tests the sign-in handlers under the afreeca prefix through AirHost: authorization state, the
 * login event's content, and sign-out by unauthorize or unregister. Each test starts a fresh host
 * and initializes with game1, secret and true.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvivan.ane.example.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AfreecaTest {
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.start();
		host.call("afreeca.init", "game1", "secret", true);
	}

	/**
	 * Clears events first, then requires exactly one event from the call, so stray or missing
	 * events fail with the event list as message.
	 */
	private String lastEvent(String call) throws Exception {
		host.events.clear();
		host.call(call);
		assertEquals(host.events.toString(), 1, host.events.size());
		return host.events.get(0);
	}

	@Test
	public void authorizeSignsInUntilUnauthorize() throws Exception {
		assertEquals("AFREECA_IS_AUTHORIZED 0", lastEvent("afreeca.is_authorized"));
		String login = lastEvent("afreeca.authorize");
		assertTrue(login, login.startsWith("AFREECA_LOGIN_SUCCESS {") && login.contains("game1"));
		assertEquals("AFREECA_IS_AUTHORIZED 1", lastEvent("afreeca.is_authorized"));
		// The user-info event after a login must match the login event text exactly.
		assertEquals(login, lastEvent("afreeca.get_user_info"));

		host.call("afreeca.unauthorize");
		assertEquals("AFREECA_IS_AUTHORIZED 0", lastEvent("afreeca.is_authorized"));
		// After sign-out, user info fails with code 401.
		assertTrue(lastEvent("afreeca.get_user_info").startsWith("AFREECA_LOGIN_FAILED {\"code\":\"401\""));
	}

	@Test
	public void unregisterSignsOut() throws Exception {
		host.call("afreeca.authorize");
		host.events.clear();
		host.call("afreeca.unregister");
		host.call("afreeca.is_authorized");
		// Only the status event is left, so unregister itself sent nothing.
		assertEquals(Arrays.asList("AFREECA_IS_AUTHORIZED 0"), host.events);
	}
}

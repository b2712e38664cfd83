/*
 * Tests the login handlers under the kakao prefix through AirHost: token persistence across
 * re-initialization, friend lists, messages and sign-out. The static instance field is nulled
 * before each init, so every test begins uninitialized while stored tokens carry over.
 */
package com.garvivan.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvivan.ane.example.AirHost;
import com.garvivan.ane.kakao.KakaoManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KakaoTest {
	private final AirHost host = new AirHost();

	@Before
	public void start() throws Exception {
		host.start();
		KakaoManager.kakao = null;
		host.call("kakao.init", "kid", "secret");
	}

	/**
	 * Clears events, calls with the given arguments, and requires exactly one event.
	 */
	private String lastEvent(String call, Object... args) throws Exception {
		host.events.clear();
		host.call(call, args);
		assertEquals(host.events.toString(), 1, host.events.size());
		return host.events.get(0);
	}

	/**
	 * Re-initializes from scratch, as a relaunch would; only stored tokens survive.
	 */
	private void restart() throws Exception {
		KakaoManager.kakao = null;
		host.call("kakao.init", "kid", "secret");
	}

	@Test
	public void callsBeforeInitFindNoTokens() throws Exception {
		// Without init, has_token answers "false" and login sends no event.
		KakaoManager.kakao = null;
		assertEquals("false", host.call("kakao.has_token"));
		host.events.clear();
		host.call("kakao.login");
		assertEquals(0, host.events.size());
	}

	@Test
	public void loginTokensAreRestoredByInitUntilLogout() throws Exception {
		assertEquals("false", host.call("kakao.has_token"));
		String user = lastEvent("kakao.login");
		assertTrue(user, user.startsWith("KAKAO_LOGIN_SUCCESS {\"user_id\":\"kid_"));
		assertEquals("true", host.call("kakao.has_token"));

		restart();
		assertEquals("true", host.call("kakao.has_token"));
		assertEquals(user, lastEvent("kakao.login"));

		host.call("kakao.logout");
		assertEquals("false", host.call("kakao.has_token"));
		restart();
		assertEquals("false", host.call("kakao.has_token"));
	}

	@Test
	public void friendNeedsLoginAndListsHeldFriends() throws Exception {
		assertTrue(lastEvent("kakao.friend").startsWith("KAKAO_FRIEND_FAILED {\"code\":\"-401\""));
		host.call("kakao.login");
		// Friends are added on the live instance after login, so the handler must list both.
		KakaoManager.kakao.addFriend("f1", "Min");
		KakaoManager.kakao.addFriend("f2", "Jun");
		String friends = lastEvent("kakao.friend");
		assertTrue(friends.startsWith("KAKAO_FRIEND_SUCCESS "));
		// 21 is the length of "KAKAO_FRIEND_SUCCESS " including the space, leaving the JSON.
		assertEquals(2, new JSONObject(friends.substring(21)).getJSONArray("app_friends_info").length());
	}

	@Test
	public void messageNeedsTargetAndTemplate() throws Exception {
		host.call("kakao.login");
		String sent = lastEvent("kakao.message", "f1", "tpl7");
		assertTrue(sent, sent.startsWith("KAKAO_MESSAGE_SUCCESS {") && sent.contains("\"receiver_id\":\"f1\""));
		// An empty receiver id fails with code -400.
		assertTrue(lastEvent("kakao.message", "", "tpl7").startsWith("KAKAO_MESSAGE_FAILED {\"code\":\"-400\""));
	}

	@Test
	public void unregisterSignsOutForGood() throws Exception {
		host.call("kakao.login");
		host.call("kakao.unregister");
		assertEquals("false", host.call("kakao.has_token"));
		assertTrue(lastEvent("kakao.friend").startsWith("KAKAO_FRIEND_FAILED "));
		// Tokens stay gone after unregister even across a fresh init.
		restart();
		assertEquals("false", host.call("kakao.has_token"));
	}
}

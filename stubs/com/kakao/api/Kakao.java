// Stand-in for the Kakao SDK's client (a sign-in and social service that no reachable registry serves). login issues
// a token pair made here; the calls that need one err without it. Each answer is built from the client id, the
// tokens and the arguments. It holds no friends unless a test's own call adds some.
package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Kakao {
	public enum LogLevel { Debug, Release }

	public interface KakaoTokenListener {
		void onSetTokens(String accessToken, String refreshToken);
	}

	private final String clientId;
	private LogLevel logLevel = LogLevel.Release;
	private KakaoTokenListener tokenListener;
	private String accessToken;
	private String refreshToken;
	private final List<JSONObject> friends = new ArrayList<JSONObject>();

	public Kakao(Context context, String clientId, String clientSecret, String redirectUri) {
		this.clientId = clientId;
	}

	public void setLogLevel(LogLevel level) {
		logLevel = level;
	}

	public void setTokenListener(KakaoTokenListener listener) {
		tokenListener = listener;
	}

	public void setTokens(String accessToken, String refreshToken) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		if (tokenListener != null) {
			tokenListener.onSetTokens(accessToken, refreshToken);
		}
	}

	public boolean hasTokens() {
		return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken);
	}

	public void addFriend(String userId, String nickname) throws JSONException {
		friends.add(new JSONObject().put("user_id", userId).put("nickname", nickname));
	}

	public void login(Activity activity, KakaoResponseHandler h) {
		setTokens(UUID.randomUUID().toString(), UUID.randomUUID().toString());
		complete(h, "access_token", accessToken);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, KakaoResponseHandler h) {
		if (resultCode == Activity.RESULT_OK) {
			login(activity, h);
		} else {
			error(h, 400, -400, "login canceled");
		}
	}

	public void localUser(KakaoResponseHandler h) {
		if (needsTokens(h)) {
			complete(h, "user_id", userId());
		}
	}

	public void friends(KakaoResponseHandler h) {
		if (needsTokens(h)) {
			complete(h, "app_friends_info", new JSONArray(friends));
		}
	}

	public void sendLinkMessage(Context context, KakaoResponseHandler h, String targetId, String templateId,
			Map<String, String> args) {
		if (!needsTokens(h)) {
			return;
		}
		if (TextUtils.isEmpty(targetId) || TextUtils.isEmpty(templateId)) {
			error(h, 400, -400, "target id and template id are required");
			return;
		}
		try {
			h.onComplete(200, 0, new JSONObject().put("sender_id", userId()).put("receiver_id", targetId)
					.put("template_id", templateId).put("args", new JSONObject(args)));
		} catch (JSONException e) {
			error(h, 500, -500, e.getMessage());
		}
	}

	public void logout(KakaoResponseHandler h) {
		setTokens(null, null);
		complete(h, "result", "logged out");
	}

	public void unregister(KakaoResponseHandler h) {
		if (needsTokens(h)) {
			String userId = userId();
			setTokens(null, null);
			friends.clear();
			complete(h, "user_id", userId);
		}
	}

	private String userId() {
		return clientId + "_" + Math.abs(refreshToken.hashCode());
	}

	private boolean needsTokens(KakaoResponseHandler h) {
		if (hasTokens()) {
			return true;
		}
		error(h, 401, -401, "no access token");
		return false;
	}

	private void complete(KakaoResponseHandler h, String key, Object value) {
		try {
			JSONObject result = new JSONObject().put(key, value);
			if (logLevel == LogLevel.Debug) {
				Log.d("Kakao", clientId + " " + result);
			}
			h.onComplete(200, 0, result);
		} catch (JSONException e) {
			error(h, 500, -500, e.getMessage());
		}
	}

	private void error(KakaoResponseHandler h, int httpStatus, int kakaoStatus, String message) {
		JSONObject result = new JSONObject();
		try {
			result.put("code", kakaoStatus).put("message", message);
		} catch (JSONException e) {
			// the two puts take plain values
		}
		h.onError(httpStatus, kakaoStatus, result);
	}
}

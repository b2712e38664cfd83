// Stand-in for the AfreecaTV game center SDK (a sign-in service that no reachable registry serves). It signs the
// user in without a screen: the session is a token issued here, and the user record is built from the client id
// and that token. Every call first calls onStart(), then answers through the handler.
package com.afreecatv.gamecenter;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AfreecaTVGameCenter {
	public interface AfResponseHandler {
		void onStart();

		void onSuccess(int nCode, String status, String data);

		void onError(int nCode, String status);
	}

	private final String clientId;
	private final boolean isDebug;
	private String accessToken;

	public AfreecaTVGameCenter(Activity activity, String clientId, String clientSecret, boolean isDebug) {
		this.clientId = clientId;
		this.isDebug = isDebug;
	}

	public boolean isAuthorized() {
		return accessToken != null;
	}

	public void authorize(Activity activity, AfResponseHandler h) {
		h.onStart();
		signIn(h);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, AfResponseHandler h) {
		h.onStart();
		if (resultCode == Activity.RESULT_OK) {
			signIn(h);
		} else {
			h.onError(resultCode, "authorize canceled");
		}
	}

	public void getUserInfo(AfResponseHandler h) {
		h.onStart();
		if (accessToken == null) {
			h.onError(401, "not authorized");
			return;
		}
		try {
			String userId = clientId + "_" + accessToken.substring(0, 8);
			h.onSuccess(200, "OK", new JSONObject().put("user_id", userId).put("client_id", clientId)
					.put("access_token", accessToken).put("debug", isDebug).toString());
		} catch (JSONException e) {
			h.onError(500, e.getMessage());
		}
	}

	public void unAuthorize(AfResponseHandler h) {
		signOut(h, "unauthorized");
	}

	public void unRegister(AfResponseHandler h) {
		signOut(h, "unregistered");
	}

	private void signIn(AfResponseHandler h) {
		accessToken = UUID.randomUUID().toString();
		h.onSuccess(200, "OK", "{\"client_id\":" + JSONObject.quote(clientId) + "}");
	}

	private void signOut(AfResponseHandler h, String status) {
		h.onStart();
		if (accessToken == null) {
			h.onError(401, "not authorized");
			return;
		}
		accessToken = null;
		h.onSuccess(200, status, "{}");
	}
}

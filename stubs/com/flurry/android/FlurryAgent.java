// Replacement for Flurry's analytics agent: Maven Central serves only versions without onStartSession(Context,
// String), and Flurry's server can't be had, so a session is opened and closed here and written to Android's log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.IdentityHashMap;
import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final Map<Context, String> sessions = new IdentityHashMap<Context, String>();

	public static synchronized void onStartSession(Context context, String apiKey) {
		if (apiKey == null || apiKey.isEmpty()) {
			Log.w(TAG, "no api key: session not started");
			return;
		}
		sessions.put(context, apiKey);
		Log.i(TAG, "session started for " + apiKey);
	}

	public static synchronized void onEndSession(Context context) {
		String apiKey = sessions.remove(context);
		if (apiKey == null) {
			Log.w(TAG, "no session to end");
		} else {
			Log.i(TAG, "session ended for " + apiKey);
		}
	}
}

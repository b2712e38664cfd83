// Stand-in for Google Play services' advertising-id client (an ad service that no reachable registry serves). The
// id is a random UUID, kept in the app's SharedPreferences so that later calls give the same one. Like the real
// client, it refuses to run on the main thread.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient {
	public static synchronized Info getAdvertisingIdInfo(Context context) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("the advertising id may not be read on the main thread");
		}
		SharedPreferences pref = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
		String id = pref.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			pref.edit().putString("id", id).commit();
		}
		return new Info(id);
	}

	/**
	 * Unlike Play services' Info, this one has no isLimitAdTrackingEnabled().
	 */
	public static class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		@Override
		public String toString() {
			return "AdvertisingIdClient.Info{id=" + id + "}";
		}
	}
}

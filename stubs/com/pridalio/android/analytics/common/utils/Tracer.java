// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
package com.pridalio.android.analytics.common.utils;

import android.util.Log;

public class Tracer {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}

// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
package com.pridalio.android.analytics.common;

import com.pridalio.android.analytics.common.utils.Tracer;

public class Analytics {
	public static void tracePushToken(String token) {
		Tracer.debug("Analytics", "push token " + token);
	}
}

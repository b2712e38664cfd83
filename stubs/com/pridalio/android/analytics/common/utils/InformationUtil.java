// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
package com.pridalio.android.analytics.common.utils;

public class InformationUtil {
	private static volatile String deviceToken;

	public static void setDeviceToken(String token) {
		deviceToken = token;
		Tracer.debug("InformationUtil", "device token " + deviceToken);
	}
}

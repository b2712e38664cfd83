// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
package com.pridalio.android.analytics.common.utils;

public class StringUtil {
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}

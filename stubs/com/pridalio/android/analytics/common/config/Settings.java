// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
// The SDK's key-value settings, held for the process.
package com.pridalio.android.analytics.common.config;

import java.util.concurrent.ConcurrentHashMap;

public class Settings {
	private static final Settings instance = new Settings();
	private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<String, String>();

	public static Settings getInstance() {
		return instance;
	}

	public String getObjectForKey(String key) {
		return values.get(key);
	}

	public void setValueForKey(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}
}

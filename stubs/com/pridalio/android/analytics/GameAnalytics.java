// Replacement for part of the analytics SDK (com.pridalio.android.analytics), which no registry serves.
// Sets the SDK up for one app and records its activation in Android's log.
package com.pridalio.android.analytics;

import android.content.Context;
import android.provider.Settings.Secure;

import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.gcm.GcmManager;

public class GameAnalytics {
	public static final int S_SUCCESS = 0;
	public static final int E_INVALID_PARAMS = -1;
	private static final String TAG = "GameAnalytics";

	public static int initializeSdk(Context context, String appId, String companyId, String appVersion, boolean debug) {
		if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(companyId)) {
			Tracer.debug(TAG, "initializeSdk: appId and companyId are required");
			return E_INVALID_PARAMS;
		}
		Settings settings = Settings.getInstance();
		settings.setValueForKey("app_id", appId);
		settings.setValueForKey("company_id", companyId);
		settings.setValueForKey("app_version", appVersion);
		settings.setValueForKey("device_id", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
		Tracer.debug(TAG, "initialized " + appId + " @ " + companyId + " v" + appVersion);
		GcmManager.onDeviceIdCollect(context);
		return S_SUCCESS;
	}

	public static void traceActivation(Context context) {
		String appId = Settings.getInstance().getObjectForKey("app_id");
		if (StringUtil.isEmpty(appId)) {
			Tracer.debug(TAG, "traceActivation: sdk is not initialized");
			return;
		}
		Tracer.debug(TAG, "activation " + appId + " v" + Settings.getInstance().getObjectForKey("app_version")
				+ " device " + Settings.getInstance().getObjectForKey("device_id"));
	}
}

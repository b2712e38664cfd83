/*
 * Starts the analytics SDK from intent extras, records an app activation, then closes itself at
 * once without showing content.
 */
package com.garvivan.ane.toast;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.pridalio.android.analytics.GameAnalytics;

public class ToastActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String appId = getIntent().getStringExtra("appId");
		String companyId = getIntent().getStringExtra("companyId");
		String appVersion = getIntent().getStringExtra("appVersion");
		Log.d("garvivan_ane", "toast_start" + appId + " @ " + companyId);
		// The returned int is only logged; activation is traced whatever its value.
		int result = GameAnalytics.initializeSdk(ToastActivity.this, appId, companyId, appVersion,
		false);
		Log.d("garvivan_ane", "toast_started" + result);
		GameAnalytics.traceActivation(ToastActivity.this);
		finish();
	}
}

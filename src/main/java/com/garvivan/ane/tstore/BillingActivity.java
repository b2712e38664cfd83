/*
 * Sends one payment request through the store's IAP plugin per launch, using the app and product
 * IDs from the intent, then reports the response to GarvivanExtension and closes. Unlike TStore,
 * the request is tied to this activity's lifetime.
 */
package com.garvivan.ane.tstore;

import android.app.Activity;
import android.os.Bundle;

import com.garvivan.ane.GarvivanExtension;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends Activity {
	
	private IapPlugin iap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appId = getIntent().getStringExtra("appId");
		String productId = getIntent().getStringExtra("productId");
		boolean forTest = getIntent().getBooleanExtra("forTest", false);
		
		// forTest selects the plugin's "development" mode, otherwise "release".
		iap = IapPlugin.getPlugin(this, forTest ? "development" : "release");
	    iap.sendPaymentRequest("appid=" + appId + "&product_id=" + productId, new IapPlugin.RequestCallback() {
	        @Override
	        public void onResponse(IapResponse res) {
	        	// The plugin is exited before parsing, so every path releases it.
	        	iap.exit();
		        String content = res.getContentToString();
		        try {
			        JSONObject resultObj = (new JSONObject(content)).getJSONObject("result");
			        int code = resultObj.getInt("code");
			        // Only a positive code is an error: code 3 sends error "3" with the result's
			        // message, while 0 or a negative code falls through to success with the raw
			        // response and an empty signature.
			        if(code > 0) {
			        	GarvivanExtension.sendBillingError(String.valueOf(code), resultObj.getString("message"));
			        	finish();
			        	return;
			        }
		        } catch (JSONException e) {
					e.printStackTrace();
					GarvivanExtension.sendBillingError("EXCEPTION", e.getMessage());
					finish();
					return;
				}
				GarvivanExtension.sendBillingSuccess(content, "");
				finish();
	        }
	        @Override
	        public void onError(String requestid, String errcode, String errmsg) {
	        	iap.exit();
	        	GarvivanExtension.sendBillingError(errcode, errmsg);
	        	finish();
	        }
	    }
	   );
	}
}

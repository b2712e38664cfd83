/*
 * Static variant of the store purchase flow that needs no activity of its own: purchase sends the
 * request from the given context, and one shared callback parses the response and reports it to
 * GarvivanExtension.
 */
package com.garvivan.ane.tstore;

import android.content.Context;

import com.garvivan.ane.GarvivanExtension;
import com.skplanet.dodo.IapPlugin;
import com.skplanet.dodo.IapResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TStore {
	/**
	 * Set by each purchase call; the callback exits whichever plugin this holds when the response
	 * arrives.
	 */
	private static IapPlugin iap;
	public static void purchase(Context ctx, boolean forTest, String appId, String productId) {
		iap = IapPlugin.getPlugin(ctx, forTest ? "development" : "release");
		// For appId "A1" and productId "P9" the request string is "appid=A1&product_id=P9".
		iap.sendPaymentRequest("appid=" + appId + "&product_id=" + productId, cb);
	}
	
	private static IapPlugin.RequestCallback cb = new IapPlugin.RequestCallback() {
        @Override
        public void onResponse(IapResponse res) {
        	iap.exit();
	        String content = res.getContentToString();
	        try {
		        JSONObject resultObj = (new JSONObject(content)).getJSONObject("result");
		        int code = resultObj.getInt("code");
		        // A positive code sends an error with its message, a parse failure sends
		        // "EXCEPTION", and anything else sends the raw content as success with an empty
		        // signature.
		        if(code > 0) {
		        	GarvivanExtension.sendBillingError(String.valueOf(code), resultObj.getString("message"));
		        	return;
		        }
	        } catch (JSONException e) {
				e.printStackTrace();
				GarvivanExtension.sendBillingError("EXCEPTION", e.getMessage());
				return;
			}
			GarvivanExtension.sendBillingSuccess(content, "");				
        }
        @Override
        public void onError(String requestid, String errcode, String errmsg) {
        	iap.exit();
        	GarvivanExtension.sendBillingError(errcode, errmsg);
        }
    };
}

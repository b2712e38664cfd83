// Stand-in for the T store billing plugin (a billing service that no reachable registry serves).
// A request names appid and product_id; one missing or empty is an error. It answers unpaid: a positive result
// code. Only a test's own call to setPaid(true) makes it sell: code 0 with the product id and a transaction id.
package com.skplanet.dodo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class IapPlugin {
	public interface RequestCallback {
		void onResponse(IapResponse response);

		void onError(String requestId, String errcode, String errmsg);
	}

	private static boolean paid;
	private final String mode;

	private IapPlugin(String mode) {
		this.mode = mode;
	}

	public static IapPlugin getPlugin(Context context, String mode) {
		return new IapPlugin(mode);
	}

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public String sendPaymentRequest(String request, RequestCallback callback) {
		String requestId = UUID.randomUUID().toString();
		Uri query = Uri.parse("?" + request);
		String appId = query.getQueryParameter("appid");
		String productId = query.getQueryParameter("product_id");
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(productId)) {
			callback.onError(requestId, "-1", "appid and product_id are required");
			return requestId;
		}
		try {
			JSONObject result = paid
					? new JSONObject().put("code", 0).put("message", "purchased").put("product_id", productId)
							.put("txid", UUID.randomUUID().toString())
					: new JSONObject().put("code", 9).put("message", "payment canceled: " + productId);
			callback.onResponse(new IapResponse(new JSONObject().put("result", result.put("appid", appId)
					.put("mode", mode)).toString()));
		} catch (JSONException e) {
			callback.onError(requestId, "-2", e.getMessage());
		}
		return requestId;
	}

	public void exit() {
		Log.d("IapPlugin", mode + " plugin closed");
	}
}

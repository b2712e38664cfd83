// Stand-in for the Google Play billing service (a billing host that can't be had here). It answers unpaid: billing
// is supported, a buy intent is refused as canceled by the user, and it owns nothing. Only a test's own call to
// setPaid(true) makes it sell: getBuyIntent then answers a buy intent, and purchaseResult() gives that purchase's
// result Intent, as Play's buy screen would, and owns the purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayBillingService extends IInAppBillingService.Stub {
	private final Context context;
	private final Map<String, String> owned = new LinkedHashMap<String, String>();
	private boolean paid;
	private String pendingData;

	public PlayBillingService(Context context) {
		this.context = context;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle bundle = new Bundle();
		if (!paid) {
			bundle.putInt("RESPONSE_CODE", 1);
			return bundle;
		}
		try {
			pendingData = new JSONObject().put("packageName", packageName).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", UUID.randomUUID().toString())
					.put("developerPayload", developerPayload).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buyScreen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/** The result Intent of the purchase that the last buy intent started; the purchase is owned from then on. */
	public Intent purchaseResult() throws JSONException {
		String data = pendingData;
		pendingData = null;
		if (data == null) {
			return new Intent().putExtra("RESPONSE_CODE", 6);
		}
		owned.put(new JSONObject(data).getString("purchaseToken"), data);
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
				.putExtra("INAPP_DATA_SIGNATURE", sign(data));
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		// Type and continuation token are ignored; every owned item comes in one page, unlike
		// Play.
		ArrayList<String> data = new ArrayList<String>(owned.values());
		ArrayList<String> signatures = new ArrayList<String>();
		for (String d : data) {
			signatures.add(sign(d));
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}

	/**
	 * A plain SHA-256 digest in Base64, not Play's RSA signature, so it won't verify against the
	 * app's public key.
	 */
	private static String sign(String data) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Setup reports through its listener immediately when the bind is refused, otherwise later from
 * onServiceConnected. buyItem, getPurchaseList and consumePurchase call the bound service
 * directly, so they only work after setup succeeded. buyItem's outcome arrives afterwards, once
 * the owning activity passes its result to handleActivityResult. The context stored by init
 * supplies the package name for every service call.
 */
package com.garvivan.ane.google.lib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's in-app billing service, API version 3, for one activity's lifetime:
 * init binds the service, uninit unbinds it.
 */
public class IabHelper {
	/**
	 * Response codes as the billing service returns them; IabResult treats only 0 as success.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	/**
	 * Tags the buy screen's request; handleActivityResult ignores results carrying any other code.
	 */
	static final int RC_REQUEST = 10001;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private Context context;
	/**
	 * Null until the binder arrives, and again after a disconnect or uninit.
	 */
	private IInAppBillingService service;
	/**
	 * Null after a refused bind or after uninit, so uninit unbinds at most once.
	 */
	private ServiceConnection connection;
	/**
	 * Holds at most one pending purchase; a second buyItem before the first result replaces it.
	 */
	private OnIabPurchaseFinishedListener purchaseListener;

	public void init(Context ctx, final OnIabSetupFinishedListener listener) {
		context = ctx;
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				// asInterface returns null for a null binder, as when the bound service is null;
				// setup then fails as unavailable.
				if (service == null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable."));
					return;
				}
				int response;
				try {
					response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
				} catch (Exception e) {
					// A RemoteException or any other failure counts as error 6, so setup still
					// reports.
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
						? "Setup successful." : "Billing v" + API_VERSION + " not supported."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// A refused bind reports synchronously with code 3; on success the listener is called
		// later, from onServiceConnected.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connection = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service bind refused."));
		}
	}

	/**
	 * Without a bound service, the getBuyIntent call throws NullPointerException, which is caught
	 * and reported as error 6 with a null purchase.
	 */
	public void buyItem(Activity activity, String sku, OnIabPurchaseFinishedListener listener, String payload) {
		int response;
		try {
			Bundle buyIntent = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
			response = buyIntent.getInt("RESPONSE_CODE");
			if (response == BILLING_RESPONSE_RESULT_OK) {
				PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
				purchaseListener = listener;
				// The empty Intent is the fill-in; the three zeros are flag mask, flag values and
				// extra flags.
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), RC_REQUEST, new Intent(), 0, 0, 0);
				return;
			}
		} catch (Exception e) {
			Log.e("garvivan_ane", "buyItem failed", e);
			response = BILLING_RESPONSE_RESULT_ERROR;
		}
		listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
	}

	/** Returns true when the result was the purchase's request, which it then reports. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST || purchaseListener == null) {
			return false;
		}
		// The listener is cleared before reporting, so a repeated result with RC_REQUEST returns
		// false instead of reporting twice.
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Null data in purchase result."), null);
			return true;
		}
		// A missing RESPONSE_CODE counts as error 6.
		int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// Example: RESULT_OK with code 0 but no purchase data falls to the last branch, where 0
		// becomes 6; RESULT_CANCELED always reports 1, whatever the code.
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && purchaseData != null) {
			listener.onIabPurchaseFinished(new IabResult(response, "Purchase successful."), new Purchase(purchaseData, signature));
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK
					? BILLING_RESPONSE_RESULT_ERROR : response, "Purchase failed."), null);
		}
		return true;
	}

	/** The owned in-app purchases, or null when the query fails. */
	public List<Purchase> getPurchaseList() {
		try {
			Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
			if (owned.getInt("RESPONSE_CODE") != BILLING_RESPONSE_RESULT_OK) {
				return null;
			}
			// The data and signature lists are paired by index; a missing list, or fewer
			// signatures than data entries, throws, and the method returns null.
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			List<Purchase> list = new ArrayList<Purchase>();
			for (int i = 0; i < data.size(); i++) {
				list.add(new Purchase(data.get(i), signatures.get(i)));
			}
			return list;
		} catch (Exception e) {
			Log.e("garvivan_ane", "getPurchases failed", e);
			return null;
		}
	}

	public boolean consumePurchase(String token) {
		try {
			// Only response 0 gives true; any exception, including an unbound service, gives
			// false.
			return service.consumePurchase(API_VERSION, context.getPackageName(), token) == BILLING_RESPONSE_RESULT_OK;
		} catch (Exception e) {
			Log.e("garvivan_ane", "consumePurchase failed", e);
			return false;
		}
	}

	public void uninit() {
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
		}
		// Cleared even when the bind was refused, so later calls fail fast through their catch
		// blocks.
		service = null;
	}
}

// Stand-in for the Naver in-app purchase helper (a billing service that no reachable registry serves).
// It answers unpaid: a payment request is canceled. Only a test's own call to setPaid(true) makes it sell: a payment
// then succeeds with a new Purchase that it holds until it is consumed.
package com.naver.android.appstore.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NIAPHelper {
	public interface OnInitializeFinishedListener {
		void onSuccess();

		void onFail(NIAPHelperErrorType errorType);
	}

	public interface RequestPaymentListener {
		void onSuccess(Purchase purchase);

		void onFail(NIAPHelperErrorType errorType);

		void onCancel();
	}

	public interface GetPurchasesListener {
		void onSuccess(List<Purchase> purchases);

		void onFail(NIAPHelperErrorType errorType);
	}

	public interface GetSinglePurchaseListener {
		void onSuccess(Purchase purchase);

		void onFail(NIAPHelperErrorType errorType);
	}

	public interface ConsumeListener {
		void onSuccess(Purchase purchase);

		void onFail(NIAPHelperErrorType errorType);
	}

	private final List<Purchase> held = new ArrayList<Purchase>();
	private static boolean paid;

	private final String publicKey;
	private boolean initialized;

	public NIAPHelper(Context context, String publicKey) {
		this.publicKey = publicKey;
	}

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public void initialize(OnInitializeFinishedListener listener) {
		initialized = !TextUtils.isEmpty(publicKey);
		if (initialized) {
			listener.onSuccess();
		} else {
			listener.onFail(NIAPHelperErrorType.NO_PUBLIC_KEY);
		}
	}

	public void updateOrInstallAppstore(Activity activity) {
		Log.i("NIAPHelper", "the store app can't be installed here");
	}

	public void requestPayment(Activity activity, String productCode, String payload, int requestCode,
			RequestPaymentListener listener) {
		if (!initialized) {
			listener.onFail(NIAPHelperErrorType.NOT_INITIALIZED);
		} else if (!paid) {
			listener.onCancel();
		} else {
			String paymentSeq = UUID.randomUUID().toString();
			try {
				String json = new JSONObject().put("paymentSeq", paymentSeq).put("productCode", productCode)
						.put("developerPayload", payload).put("purchaseTime", System.currentTimeMillis()).toString();
				Purchase purchase = new Purchase(paymentSeq, json, publicKey);
				held.add(purchase);
				listener.onSuccess(purchase);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Payments answer at once, with no screen, so no result is ever pending.
		return false;
	}

	public void getPurchasesAsync(GetPurchasesListener listener) {
		if (initialized) {
			listener.onSuccess(new ArrayList<Purchase>(held));
		} else {
			listener.onFail(NIAPHelperErrorType.NOT_INITIALIZED);
		}
	}

	public void getSinglePurchaseAsync(String paymentSeq, GetSinglePurchaseListener listener) {
		for (Purchase purchase : held) {
			if (purchase.paymentSeq.equals(paymentSeq)) {
				listener.onSuccess(purchase);
				return;
			}
		}
		listener.onFail(NIAPHelperErrorType.PURCHASE_NOT_FOUND);
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		if (held.remove(purchase)) {
			listener.onSuccess(purchase);
		} else {
			listener.onFail(NIAPHelperErrorType.PURCHASE_NOT_FOUND);
		}
	}
}

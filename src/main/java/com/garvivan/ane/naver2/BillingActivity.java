/*
 * Runs one in-app purchase step per launch: the intent's "type" extra picks init, payment,
 * purchase lookup or consume, the matching method calls the purchase helper, and that helper's
 * listener reports to GarvivanExtension and finishes the activity. The helper is kept in a static
 * field, so an init launch must come before any other type, and later launches reuse the helper it
 * created. Payment screens return through onActivityResult, which hands the result back to the
 * helper.
 */
package com.garvivan.ane.naver2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvivan.ane.GarvivanExtension;
import com.naver.android.appstore.iap.NIAPHelper;
import com.naver.android.appstore.iap.NIAPHelperErrorType;
import com.naver.android.appstore.iap.Purchase;

import java.util.List;

public class BillingActivity extends Activity {

	/**
	 * Static so it outlives the init launch; each later launch, even as a new instance, calls the
	 * helper created here.
	 */
	private static NIAPHelper helper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("type");
		Log.i("garvivan_ane", "naver2 " + type);
		// A type that matches none of the four branches does nothing and leaves the activity open.
		if(type.equals("init")) {
			String publicKey = getIntent().getStringExtra("publicKey");
			init(publicKey);
		} else if(type.equals("request_payment")) {
			String productCode = getIntent().getStringExtra("productCode");
			String payload = getIntent().getStringExtra("payload");
			requestPayment(productCode, payload);
		} else if(type.equals("get_purchases")) {
			getPurchases();
		} else if(type.equals("consume")) {
			String paymentSeq = getIntent().getStringExtra("paymentSeq");
			consume(paymentSeq);
		}
	}

	private void init(String publicKey) {
		helper = new NIAPHelper(this, publicKey);
	    helper.initialize(onInitializeFinishedListener);
	}
	
	/**
	 * Init reports nothing to the extension; both outcomes only log and close the activity.
	 */
	NIAPHelper.OnInitializeFinishedListener onInitializeFinishedListener = new NIAPHelper.OnInitializeFinishedListener() {
		@Override
		public void onSuccess() {
			Log.i("garvivan_ane", "naver2 init success");
			finish();
		}

		@Override
		public void onFail(NIAPHelperErrorType errorType) {
			Log.e("garvivan_ane", "naver2 init fail");
			// Only this error type opens the install or update prompt; every other failure just
			// closes.
			if(errorType == NIAPHelperErrorType.NEED_INSTALL_OR_UPDATE_APPSTORE) {
				helper.updateOrInstallAppstore(BillingActivity.this);
			}
			finish();
		}
	};
	
	private void requestPayment(String productCode, String payload) {
		// 100 is passed as the request code; the payment screen's result comes back through
		// onActivityResult, which gives it to the helper.
		helper.requestPayment(this, productCode, payload, 100, requestPaymentListener);
	}
	
	NIAPHelper.RequestPaymentListener requestPaymentListener = new NIAPHelper.RequestPaymentListener() {
		@Override
		public void onSuccess(Purchase purchase) {
			// finish only schedules the close, so the event below is still sent.
			finish();
			Log.d("garvivan_ane", purchase.getOriginalPurchaseAsJsonText());
			GarvivanExtension.sendBillingSuccess(purchase.getOriginalPurchaseAsJsonText(), purchase.getSignature());
		}

		@Override
		public void onFail(NIAPHelperErrorType errorType) {
			finish();
			GarvivanExtension.sendBillingError(errorType.name(), errorType.getErrorDetails());
		}

		@Override
		public void onCancel() {
			finish();
			GarvivanExtension.sendBillingCancel();
			Log.i("garvivan_ane", "naver2 purchase cancel");
		}
	};
	
	private void getPurchases() {
		helper.getPurchasesAsync(getPurchasesListener);
	}
	
	NIAPHelper.GetPurchasesListener getPurchasesListener = new NIAPHelper.GetPurchasesListener() {
		@Override
		public void onSuccess(List<Purchase> purchases) {
			// A null or empty list sends a single not-exist event; otherwise each purchase sends
			// one exist event with its JSON and signature, so two purchases send two events and no
			// not-exist event.
			if(purchases == null || purchases.size() == 0) {
				GarvivanExtension.sendNaver2BillingNotExist();
				finish();
				return;
			}
			
		    Log.d("garvivan_ane", "list_size:" + purchases.size());
			
			for (Purchase purchase : purchases) {
				Log.d("garvivan_ane", purchase.getOriginalPurchaseAsJsonText());
				GarvivanExtension.sendNaver2BillingExist(purchase.getOriginalPurchaseAsJsonText(), purchase.getSignature());
	        }
			finish();
		}

		@Override
		public void onFail(NIAPHelperErrorType errorType) {
			// A failed lookup is reported the same way as having no purchases.
			GarvivanExtension.sendNaver2BillingNotExist();
			finish();
		}
	};
	
	private void consume(String paymentSeq) {
		Log.d("garvivan_ane", "consume : " + paymentSeq);
		// Consuming takes two async calls: fetch the purchase by its payment sequence, then
		// getPurchaseListener passes that Purchase to consumeAsync.
		helper.getSinglePurchaseAsync(paymentSeq, getPurchaseListener);
	}
	
	NIAPHelper.GetSinglePurchaseListener getPurchaseListener = new NIAPHelper.GetSinglePurchaseListener() {
		@Override
		public void onSuccess(Purchase purchase) {
			helper.consumeAsync(purchase, consumeListener);
		}

		@Override
		public void onFail(
				NIAPHelperErrorType errorType) {
			// A failed lookup or consume sends no event; the activity just closes.
			finish();
		}
	};
	
	NIAPHelper.ConsumeListener consumeListener = new NIAPHelper.ConsumeListener() {
		@Override
		public void onSuccess(Purchase purchase) {
			// A finished consume is reported with the same not-exist event used when no purchases
			// are found.
			GarvivanExtension.sendNaver2BillingNotExist();
			finish();
		}

		@Override
		public void onFail(
				NIAPHelperErrorType errorType) {
			finish();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Null until an init launch has run, so a result arriving earlier is dropped.
		if (helper != null) {
			helper.handleActivityResult(requestCode, resultCode, data);
		}
	}
}

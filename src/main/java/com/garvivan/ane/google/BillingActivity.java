/*
 * Runs one Google Play billing request inside a short-lived activity. The launching intent carries
 * a SKU, a purchase token and a request type. The helper is set up asynchronously, and its setup
 * callback starts a purchase, a purchase listing or a consume. Each of those three paths releases
 * the helper with uninit, reports the outcome through GarvivanExtension's billing events and then
 * finishes the activity. A purchase flow comes back through onActivityResult, which offers the
 * result to the helper first.
 */
package com.garvivan.ane.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvivan.ane.GarvivanExtension;
import com.garvivan.ane.google.lib.IabHelper;
import com.garvivan.ane.google.lib.IabResult;
import com.garvivan.ane.google.lib.Purchase;

import java.util.List;

public class BillingActivity extends Activity {
	public static final int TYPE_MAKE = 1;
	public static final int TYPE_CHECK = 2;
	public static final int TYPE_CONSUME = 3;

	private IabHelper iap;
	
	private String sku = null;
	private String token = null;
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sku = getIntent().getStringExtra("sku");
		token = getIntent().getStringExtra("token");
		// Defaults to 0 when the extra is absent, and 0 matches none of the three TYPE_ constants,
		// so the setup callback then starts no request.
		type = getIntent().getIntExtra("type", 0);
		
		iap = new IabHelper();
		iap.init(getApplicationContext(), mSetupFinishedListener);
	}

	IabHelper.OnIabSetupFinishedListener mSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) {
			Log.d("garvivan_ane", "Setup finished.");

			// On setup failure no event is sent and no request runs.
			if (!result.isSuccess()) {
				// Oh noes, there was a problem.
				Log.e("garvivan_ane", "Problem setting up in-app billing: " + result);
				return;

			} else {
				Log.d("garvivan_ane", "Setup successful. Querying inventory.");
			}
			
			switch(type){
			case TYPE_MAKE:
				// The outcome arrives later in mPurchaseFinishedListener, which releases the
				// helper, reports and finishes, so this case does none of that here.
				iap.buyItem(BillingActivity.this, sku, mPurchaseFinishedListener, "");
				break;
			case TYPE_CHECK:
				checkPurchase();
				break;
			case TYPE_CONSUME:
				consumePurchase();
				break;
			}
		}
	};
	
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// The helper is released before either event is sent, whatever the result.
			iap.uninit();
			
			Log.d("garvivan_ane", "Purchase finished: " + result.getResponse() + ", purchase: " + purchase);
			if (result.isFailure()) {
				GarvivanExtension.sendBillingError( String.valueOf(result.getResponse()), result.getMessage() );
			} else {
				GarvivanExtension.sendBillingSuccess(purchase.result, purchase.signature);
			}
			
			finish();
		}
		
	};
	
	/**
	 * Gives the helper the first chance to claim the result of the purchase flow it started.
	 * Results it does not claim go to the default Activity handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.d("garvivan_ane", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	
	    // Pass on the activity result to the helper for handling
	    if (!iap.handleActivityResult(requestCode, resultCode, data)) {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    else {
	        Log.d("garvivan_ane", "onActivityResult handled by IABUtil.");
	    }
	}
	
	/**
	 * Reads the purchases the helper reports, releases the helper, and then sends one of three
	 * things: an error for a null list, a not-exist event for an empty list, or one exist event
	 * per purchase.
	 */
	private void checkPurchase(){
		List<Purchase> list = iap.getPurchaseList();
		
		// The helper is released after the list is read and before any event, so it is released on
		// each of the three outcomes.
		iap.uninit();
		
		if(list == null){
			GarvivanExtension.sendBillingError("", "error");
			finish();
			return;
		}

		Log.d("garvivan_ane", "list_size:" + list.size());
		if(list.size() == 0){
			GarvivanExtension.sendGoogleBillingNotExist();
		}
		else{
			for(Purchase p : list){
				Log.d("garvivan_ane", p.result);
				GarvivanExtension.sendGoogleBillingExist(p.result, p.signature);
			}
		}
		
		
		finish();
	}
	
	/**
	 * Consumes the purchase named by the intent's token. Success is reported with the same
	 * not-exist event that an empty purchase list produces.
	 */
	private void consumePurchase(){
		boolean isSuccess = iap.consumePurchase(token);
		
		iap.uninit();
		
		if(isSuccess == false){
			GarvivanExtension.sendBillingError("", "error");
		}
		else{
			GarvivanExtension.sendGoogleBillingNotExist();
		}
		
		finish();
	}
}

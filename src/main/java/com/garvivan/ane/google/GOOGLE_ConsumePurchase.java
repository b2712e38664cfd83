package com.garvivan.ane.google;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Opens BillingActivity in consume mode for the purchase token given as the first argument.
 */
public class GOOGLE_ConsumePurchase implements FREFunction{
	
	/**
	 * Needs one argument, the token. The sku is left empty in consume mode. Returns null at once;
	 * the outcome comes later as a status event.
	 */
	@Override
	public FREObject call(FREContext c, FREObject[] arr)
	{
		// Activity 호출하는 Context에서 사용
		Intent in = new Intent(c.getActivity(), BillingActivity.class);
		
		in.putExtra("sku", "");
		in.putExtra("token", arr[0].getAsString());
		in.putExtra("type", BillingActivity.TYPE_CONSUME);
		
		c.getActivity().startActivity(in);
		
		return null;
	}
}

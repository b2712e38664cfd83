/*
 * AIR native function that starts a purchase: the first argument is the product code and the
 * second the payload, both forwarded as intent extras to the billing activity.
 */
package com.garvivan.ane.naver2;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NAVER2_requestPayment implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] params) {
		Intent in = new Intent(freContext.getActivity(), BillingActivity.class);
		in.putExtra("type", "request_payment");
		try {
			// If this read fails the payload is skipped too, yet the activity still launches.
			in.putExtra("productCode", params[0].getAsString());
			in.putExtra("payload", params[1].getAsString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		freContext.getActivity().startActivity(in);
		return null;
	}



}

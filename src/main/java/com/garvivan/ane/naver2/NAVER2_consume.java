/*
 * AIR native function that launches the billing activity in consume mode with the payment sequence
 * from its first argument; it returns null, so the outcome arrives only as extension events.
 */
package com.garvivan.ane.naver2;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NAVER2_consume implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] params) {
		Intent in = new Intent(freContext.getActivity(), BillingActivity.class);
		in.putExtra("type", "consume");
		try {
			in.putExtra("paymentSeq", params[0].getAsString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		freContext.getActivity().startActivity(in);
		return null;
	}
	
}

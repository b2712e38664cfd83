/*
 * AIR native function that launches the billing activity in init mode with the public key from its
 * first argument; it must run before the other billing functions.
 */
package com.garvivan.ane.naver2;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NAVER2_init implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] params) {
		Intent in = new Intent(freContext.getActivity(), BillingActivity.class);
		in.putExtra("type", "init");
		try {
			// If reading the key fails, the activity still starts, without a publicKey extra.
			in.putExtra("publicKey", params[0].getAsString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		freContext.getActivity().startActivity(in);
		return null;
	}
	
}

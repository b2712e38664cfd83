/*
 * AIR native function that reads the app ID, product ID and a test flag from its three arguments
 * and launches the store billing activity with them.
 */
package com.garvivan.ane.tstore;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class TSTORE_Purchase implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		// Any failed read skips the launch entirely, so no billing event follows that call.
		try {
			String appId = args[0].getAsString();
			String productId = args[1].getAsString();
			boolean forTest = args[2].getAsBool();
			Intent in = new Intent(freContext.getActivity(), BillingActivity.class);
			in.putExtra("appId", appId);
			in.putExtra("productId", productId);
			in.putExtra("forTest", forTest);
			
			freContext.getActivity().startActivity(in);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}



}

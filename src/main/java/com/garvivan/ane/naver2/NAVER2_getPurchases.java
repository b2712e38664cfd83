/*
 * AIR native function that launches the billing activity to list owned purchases; it takes no
 * arguments and results arrive as extension events.
 */
package com.garvivan.ane.naver2;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NAVER2_getPurchases implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] params) {
		Intent in = new Intent(freContext.getActivity(), BillingActivity.class);
		in.putExtra("type", "get_purchases");
		freContext.getActivity().startActivity(in);
		return null;
	}



}

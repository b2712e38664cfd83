/*
 * Opens BillingActivity in check mode from the host activity, so it reports each owned purchase,
 * or none, through the extension's events. The empty sku and token are not read in that mode.
 */
package com.garvivan.ane.google;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GOOGLE_CheckPurchase implements FREFunction{
	
	@Override
	public FREObject call(FREContext c, FREObject[] arr)
	{
		// Activity 호출하는 Context에서 사용
		Intent in = new Intent(c.getActivity(), BillingActivity.class);
		
		in.putExtra("sku", "");
		in.putExtra("token", "");
		in.putExtra("type", BillingActivity.TYPE_CHECK);
		
		c.getActivity().startActivity(in);
		
		return null;
	}
}

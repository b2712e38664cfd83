/*
 * AIR native function that passes the app ID, company ID and app version from its three arguments
 * to ToastActivity, which starts the analytics SDK.
 */
package com.garvivan.ane.toast;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class Toast_Start implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		String appId = null;
		String companyId = null;
		String appVersion = null;
		// A failed read leaves that value and the ones after it null, and the activity is still
		// launched with them.
		try {
			appId = args[0].getAsString();
			companyId = args[1].getAsString();
			appVersion = args[2].getAsString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		Intent in = new Intent(freContext.getActivity(), ToastActivity.class);
		in.putExtra("appId", appId);
		in.putExtra("companyId", companyId);
		in.putExtra("appVersion", appVersion);
		freContext.getActivity().startActivity(in);
		
		return null;
	}



}

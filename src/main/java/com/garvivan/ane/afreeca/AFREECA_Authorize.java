/*
 * Opens AuthorizeActivity and returns null; the login result comes later as a status event, and a
 * failure to start is only logged.
 */
package com.garvivan.ane.afreeca;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AFREECA_Authorize implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			final Intent in = new Intent(context.getActivity(), AuthorizeActivity.class);
			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

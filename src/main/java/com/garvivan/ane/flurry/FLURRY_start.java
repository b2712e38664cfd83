/*
 * Starts a Flurry session for the host activity, using the API key passed as the first argument,
 * and returns nothing.
 */
package com.garvivan.ane.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FLURRY_start implements FREFunction {
	
	@Override
	public FREObject call(FREContext c, FREObject[] arr)
	{
		// Activity 호출하는 Context에서 사용
		String key = null;
		
		// A missing or unreadable first argument is only logged, and the session then starts with
		// a null key.
		try {
			key = arr[0].getAsString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FlurryAgent.onStartSession(c.getActivity(), key);
		
		return null;
	}
}

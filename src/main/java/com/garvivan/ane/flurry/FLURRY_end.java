/*
 * Ends the Flurry analytics session for the host activity when the AIR side calls this function,
 * and returns nothing.
 */
package com.garvivan.ane.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FLURRY_end implements FREFunction{

	@Override
	public FREObject call(FREContext c, FREObject[] arr)
	{
		// Activity 호출하는 Context에서 사용
		FlurryAgent.onEndSession(c.getActivity());
		
		return null;
	}
}

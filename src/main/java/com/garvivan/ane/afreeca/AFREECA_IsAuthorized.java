/*
 * Returns null; the authorization state reaches the app as an AFREECA_IS_AUTHORIZED event carrying
 * "1" or "0".
 */
package com.garvivan.ane.afreeca;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AFREECA_IsAuthorized implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		Afreeca inst = Afreeca.getInstance();
		inst.isAuthorized();
		return null;
	}
}

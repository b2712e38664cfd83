/*
 * Unlinks the account through the shared instance; this needs init first, and no event reports the
 * outcome.
 */
package com.garvivan.ane.afreeca;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AFREECA_UnAuthorize implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		Afreeca inst = Afreeca.getInstance();
		inst.unAuthorize();
		return null;
	}
}

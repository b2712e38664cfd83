/*
 * Requests user info through the shared Afreeca instance; the result arrives later as
 * AFREECA_LOGIN_SUCCESS or AFREECA_LOGIN_FAILED.
 */
package com.garvivan.ane.afreeca;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AFREECA_GetUserInfo implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		Afreeca inst = Afreeca.getInstance();
		inst.getUserInfo();
		return null;
	}
}

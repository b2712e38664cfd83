/*
 * Reads the client ID, secret and debug flag from arguments 0 to 2 and builds the shared client.
 * Missing or wrongly typed arguments are only logged, and the client stays unchanged.
 */
package com.garvivan.ane.afreeca;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AFREECA_Init implements FREFunction {
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String clientID = args[0].getAsString();
			String secretCode = args[1].getAsString();
			boolean isDebug = args[2].getAsBool();
			
			Afreeca inst = Afreeca.getInstance();
			inst.init(context.getActivity(), clientID, secretCode, isDebug);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

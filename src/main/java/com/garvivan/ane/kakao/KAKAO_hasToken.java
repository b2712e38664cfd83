/*
 * Answers the AIR side synchronously with whether the shared Kakao client holds tokens, without
 * opening any activity.
 */
package com.garvivan.ane.kakao;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class KAKAO_hasToken implements FREFunction  {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		FREObject returnObject = null;

		// KakaoManager.kakao stays null until init has run, and then there are no tokens.
		boolean hasTokens = KakaoManager.kakao != null && KakaoManager.kakao.hasTokens();
		Log.i("garvivan_ane", String.valueOf(hasTokens));
		try
		{
			// If this is called off the runtime thread, newObject throws and the caller gets null
			// instead of a Boolean.
			returnObject = FREObject.newObject(hasTokens);
		} catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		
		return returnObject;
	}
	
}

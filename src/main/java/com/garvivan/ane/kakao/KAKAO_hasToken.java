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

		Log.i("garvivan_ane", String.valueOf(KakaoManager.kakao.hasTokens()));
		try
		{
			// Throws a NullPointerException if KakaoManager.kakao is null, which is the case
			// before init has run. That exception is not caught here.
			returnObject = FREObject.newObject(KakaoManager.kakao.hasTokens());
		} catch (FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		
		return returnObject;
	}
	
}

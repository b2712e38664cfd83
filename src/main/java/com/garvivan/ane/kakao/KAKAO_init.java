/*
 * Stores the client id and secret from the first two arguments in KakaoManager. It then opens
 * KakaoActivity in init mode, which builds the shared client from them.
 */
package com.garvivan.ane.kakao;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KAKAO_init implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		try {
			// These must be set before the activity starts, because init reads them. A missing
			// argument throws here, and no activity opens.
			KakaoManager.clientId = params[0].getAsString();
			KakaoManager.clientSecret = params[1].getAsString();
			
			Intent in = new Intent(context.getActivity(), KakaoActivity.class);
			in.putExtra("type", "init");

			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}

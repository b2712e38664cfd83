/*
 * Opens KakaoActivity in login mode, which signs in if needed and reports the user's profile, or a
 * failure, through the extension events.
 */
package com.garvivan.ane.kakao;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KAKAO_login implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		try {
			Intent in = new Intent(context.getActivity(), KakaoActivity.class);
			in.putExtra("type", "login");

			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}

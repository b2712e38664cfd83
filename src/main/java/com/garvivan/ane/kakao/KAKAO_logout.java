/*
 * Opens KakaoActivity in logout mode. On success that mode clears the saved Kakao tokens, and
 * neither outcome is reported back.
 */
package com.garvivan.ane.kakao;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KAKAO_logout implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		try {
			Intent in = new Intent(context.getActivity(), KakaoActivity.class);
			in.putExtra("type", "logout");

			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}

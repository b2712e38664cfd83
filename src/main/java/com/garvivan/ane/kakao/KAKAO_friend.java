/*
 * Opens KakaoActivity in friend mode, which fetches the friend list and reports it through the
 * extension. A launch failure is only logged, and the call returns nothing.
 */
package com.garvivan.ane.kakao;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KAKAO_friend implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		try {
			Intent in = new Intent(context.getActivity(), KakaoActivity.class);
			in.putExtra("type", "friend");

			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}

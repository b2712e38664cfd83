/*
 * Opens KakaoActivity in message mode, with the target id and template id taken from the first two
 * arguments. That mode sends the link message and reports success or failure. A missing argument
 * throws before startActivity, and no activity opens.
 */
package com.garvivan.ane.kakao;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KAKAO_message implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		try {
			Intent in = new Intent(context.getActivity(), KakaoActivity.class);
			in.putExtra("type", "message");
			in.putExtra("targetId", params[0].getAsString());
			in.putExtra("templateId", params[1].getAsString());

			context.getActivity().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
}

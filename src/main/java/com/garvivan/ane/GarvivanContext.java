/*
 * Builds the table the AIR runtime uses to turn a function name called from the app into a native
 * FREFunction. Each key is the name the app calls, with a dot prefix grouping one service, and
 * each value is a new handler instance. Several handlers, such as the afreeca ones, return nothing
 * useful and report results later as status events sent through GarvivanExtension. The afreeca.*
 * handlers share one Afreeca instance, so afreeca.init has to be called before the others.
 */
package com.garvivan.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.garvivan.ane.afreeca.AFREECA_Authorize;
import com.garvivan.ane.afreeca.AFREECA_GetUserInfo;
import com.garvivan.ane.afreeca.AFREECA_Init;
import com.garvivan.ane.afreeca.AFREECA_IsAuthorized;
import com.garvivan.ane.afreeca.AFREECA_UnAuthorize;
import com.garvivan.ane.afreeca.AFREECA_UnRegister;
import com.garvivan.ane.flurry.FLURRY_end;
import com.garvivan.ane.flurry.FLURRY_start;
import com.garvivan.ane.google.GOOGLE_CheckPurchase;
import com.garvivan.ane.google.GOOGLE_ConsumePurchase;
import com.garvivan.ane.google.GOOGLE_MakePurchase;
import com.garvivan.ane.kakao.KAKAO_friend;
import com.garvivan.ane.kakao.KAKAO_hasToken;
import com.garvivan.ane.kakao.KAKAO_init;
import com.garvivan.ane.kakao.KAKAO_login;
import com.garvivan.ane.kakao.KAKAO_logout;
import com.garvivan.ane.kakao.KAKAO_message;
import com.garvivan.ane.kakao.KAKAO_unregister;
import com.garvivan.ane.naver2.NAVER2_consume;
import com.garvivan.ane.naver2.NAVER2_getPurchases;
import com.garvivan.ane.naver2.NAVER2_init;
import com.garvivan.ane.naver2.NAVER2_requestPayment;
import com.garvivan.ane.toast.Toast_Start;
import com.garvivan.ane.tstore.TSTORE_Purchase;
import com.garvivan.ane.util.UTIL_getADID;
import com.garvivan.ane.util.UTIL_getAccount;
import com.garvivan.ane.util.UTIL_getIMEI;
import com.garvivan.ane.util.UTIL_getLine1;
import com.garvivan.ane.util.UTIL_getModel;
import com.garvivan.ane.util.UTIL_getUDID;
import com.garvivan.ane.util.UTIL_getVersion;

import java.util.HashMap;
import java.util.Map;

public class GarvivanContext extends FREContext {

	/**
	 * Releases nothing; GarvivanExtension's static field keeps its reference to this context.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Every call builds a new map with new handler instances; as a HashMap it has no order,
		// and a repeated key would silently replace the earlier entry.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		// Google
		functionMap.put("google.makePurchase", new GOOGLE_MakePurchase());
		// Purchase results come back asynchronously as status events dispatched through
		// GarvivanExtension, not as return values.
		functionMap.put("google.consumePurchase", new GOOGLE_ConsumePurchase());
		functionMap.put("google.checkPurchase", new GOOGLE_CheckPurchase());
		
		// Util
		functionMap.put("util.getAccount", new UTIL_getAccount());
		functionMap.put("util.getIMEI", new UTIL_getIMEI());
		functionMap.put("util.getUDID", new UTIL_getUDID());
		functionMap.put("util.getLine1", new UTIL_getLine1());
		functionMap.put("util.getVersion", new UTIL_getVersion());
		functionMap.put("util.getModel", new UTIL_getModel());
		functionMap.put("util.getADID", new UTIL_getADID());
		
		// Flurry
		functionMap.put("flurry.start", new FLURRY_start());
		functionMap.put("flurry.end", new FLURRY_end());
		
		// afreeca
		functionMap.put("afreeca.is_authorized", new AFREECA_IsAuthorized());
		// Sets Afreeca.mCenter, which every other afreeca handler and AuthorizeActivity read, so
		// it must run first.
		functionMap.put("afreeca.init", new AFREECA_Init());
		// Returns at once after opening AuthorizeActivity; the login outcome arrives as
		// AFREECA_LOGIN_SUCCESS or AFREECA_LOGIN_FAILED.
		functionMap.put("afreeca.authorize", new AFREECA_Authorize());
		functionMap.put("afreeca.unauthorize", new AFREECA_UnAuthorize());
		functionMap.put("afreeca.unregister", new AFREECA_UnRegister());
		functionMap.put("afreeca.get_user_info", new AFREECA_GetUserInfo());

		// TSTORE
		functionMap.put("tstore.purchase", new TSTORE_Purchase());
		
		// Kakao
		functionMap.put("kakao.init", new KAKAO_init());
		functionMap.put("kakao.has_token", new KAKAO_hasToken());
		functionMap.put("kakao.login", new KAKAO_login());
		functionMap.put("kakao.logout", new KAKAO_logout());
		functionMap.put("kakao.friend", new KAKAO_friend());
		functionMap.put("kakao.message", new KAKAO_message());
		functionMap.put("kakao.unregister", new KAKAO_unregister());
		
		// Naver2
		functionMap.put("naver2.init", new NAVER2_init());
		functionMap.put("naver2.request_payment", new NAVER2_requestPayment());
		functionMap.put("naver2.get_purchases", new NAVER2_getPurchases());
		functionMap.put("naver2.consume", new NAVER2_consume());
		
		// Toast
		functionMap.put("toast.start", new Toast_Start());
		

		// The runtime receives this map and looks up each incoming function name in it.
		return functionMap;
	}
}

/*
 * Entry point the AIR runtime uses to create the native context. It also gives native code outside
 * any FREFunction call, such as SDK callbacks and AuthorizeActivity, a way to send events to the
 * app. createContext stores the new GarvivanContext in a static field, and every send method
 * dispatches an asynchronous status event on it. The event code is the first argument, and the
 * payload is an empty string, "1" or "0", a JSON string passed through, or a JSON object with
 * either result/extra or code/message keys. Every send method needs createContext to have run
 * first, because otherwise the field is null and the dispatch throws.
 */
package com.garvivan.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import org.json.JSONObject;

public class GarvivanExtension implements FREExtension {

	/**
	 * Holds the most recently created context; each createContext call replaces it, so events
	 * always go to the latest one.
	 */
	private static FREContext freContext;
	
	@Override
	public FREContext createContext(String contextType) {
		// The assignment also serves as the return value, so the runtime and the static senders
		// share the same context.
		return freContext = new GarvivanContext();
	}

	@Override
	public void dispose() {		
		
	}

	@Override
	public void initialize() {
		
	}
	
	/**
	 * Payload example: {"result":"<purchaseData>","extra":"<signature>"}. A failed put is only
	 * logged, and the object is still dispatched with whatever keys it holds.
	 */
	public static void sendBillingSuccess(String purchaseData, String signature) {
		JSONObject json = new JSONObject();
		try {
			json.put("result", purchaseData);
			json.put("extra", signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("BILLING_SUCCESS", json.toString());
	}
	
	/**
	 * The event code alone carries the meaning, so the payload is empty.
	 */
	public static void sendBillingCancel() {
		freContext.dispatchStatusEventAsync("BILLING_CANCEL", "");
	}
	
	/**
	 * Same code/message shape as every *_FAILED sender below, so the app can parse all failures
	 * the same way.
	 */
	public static void sendBillingError(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		freContext.dispatchStatusEventAsync("BILLING_FAILED", json.toString());
	}
	
	/**
	 * Same result/extra shape as sendBillingSuccess; only the event code tells the app which case
	 * this is.
	 */
	public static void sendGoogleBillingExist(String purchaseData, String signature) {
		JSONObject json = new JSONObject();
		try {
			json.put("result", purchaseData);
			json.put("extra", signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("GOOGLE_BILLING_EXIST", json.toString());
	}
	
	public static void sendGoogleBillingNotExist() {
		freContext.dispatchStatusEventAsync("GOOGLE_BILLING_NOT_EXIST", "");
	}
	
	public static void sendGoogleBillingConsumed() {
		freContext.dispatchStatusEventAsync("GOOGLE_BILLING_CONSUMED", "");
	}
	
	/**
	 * Status-event payloads are strings, so the boolean travels as "1" for true and "0" for false.
	 */
	public static void sendNaverIsValidToken(boolean flag) {
		freContext.dispatchStatusEventAsync("NAVER_IS_VALID_TOKEN", flag ? "1" : "0");
	}
	
	/**
	 * Parses the string and then re-serializes it. If parsing fails, the exception is only logged
	 * and no event is sent at all.
	 */
	public static void sendNaverLoginSuccess(String json) {
		try {
			JSONObject extras = new JSONObject(json);
			freContext.dispatchStatusEventAsync("NAVER_LOGIN_SUCCESS", extras.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void sendNaverLoginFailed(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("NAVER_LOGIN_FAILED", json.toString());
	}
	
	public static void sendNaverLoginCancel() {
		freContext.dispatchStatusEventAsync("NAVER_LOGIN_CANCEL", "");
	}
	
	/**
	 * Same result/extra payload shape as the billing success and exist senders above.
	 */
	public static void sendNaver2BillingExist(String purchaseData, String signature) {
		JSONObject json = new JSONObject();
		try {
			json.put("result", purchaseData);
			json.put("extra", signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("NAVER2_BILLING_EXIST", json.toString());
	}
	
	public static void sendNaver2BillingNotExist() {
		freContext.dispatchStatusEventAsync("NAVER2_BILLING_NOT_EXIST", "");
	}
	
	public static void sendNaver2BillingConsumed() {
		freContext.dispatchStatusEventAsync("NAVER2_BILLING_CONSUMED", "");
	}
	
	/**
	 * Same "1"/"0" encoding as sendNaverIsValidToken.
	 */
	public static void sendAfreecaIsAuthorized(boolean flag) {
		freContext.dispatchStatusEventAsync("AFREECA_IS_AUTHORIZED", flag ? "1" : "0");
	}
	
	/**
	 * Unlike sendNaverLoginSuccess, passes the string through unparsed, so malformed JSON still
	 * reaches the app as is.
	 */
	public static void sendAfreecaLoginSuccess(String json) {
		freContext.dispatchStatusEventAsync("AFREECA_LOGIN_SUCCESS", json);
	}
	
	public static void sendAfreecaLoginFailed(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("AFREECA_LOGIN_FAILED", json.toString());
	}
	
	/**
	 * Passes the string through unparsed, like sendAfreecaLoginSuccess.
	 */
	public static void sendKakaoLoginSuccess(String json) {
		freContext.dispatchStatusEventAsync("KAKAO_LOGIN_SUCCESS", json);
	}
	
	public static void sendKakaoLoginFailed(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("KAKAO_LOGIN_FAILED", json.toString());
	}
	
	public static void sendKakaoFriendSuccess(String json) {
		freContext.dispatchStatusEventAsync("KAKAO_FRIEND_SUCCESS", json);
	}
	
	public static void sendKakaoFriendFailed(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("KAKAO_FRIEND_FAILED", json.toString());
	}
	
	public static void sendKakaoMessageSuccess(String json) {
		freContext.dispatchStatusEventAsync("KAKAO_MESSAGE_SUCCESS", json);
	}
	
	public static void sendKakaoMessageFailed(String code, String message) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("message", message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		freContext.dispatchStatusEventAsync("KAKAO_MESSAGE_FAILED", json.toString());
	}
}

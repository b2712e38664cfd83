/*
 * Lazily created singleton that holds the game-center client shared by the afreeca FREFunctions
 * and AuthorizeActivity. mCenter is null until init runs, so every other method depends on that
 * call. Results are sent as status events through GarvivanExtension rather than returned.
 * getUserInfo reports through the same login success and failure events as the authorize flow,
 * while unAuthorize and unRegister ignore their outcomes.
 */
package com.garvivan.ane.afreeca;

import android.app.Activity;
import android.util.Log;

import com.afreecatv.gamecenter.AfreecaTVGameCenter;
import com.garvivan.ane.GarvivanExtension;

public class Afreeca {

	private static Afreeca instance;
	
	/**
	 * Public so that AuthorizeActivity can call the client directly; each init replaces it with a
	 * new client.
	 */
	public AfreecaTVGameCenter mCenter = null;
	
	public static Afreeca getInstance() {
		if (instance == null) {
			instance = new Afreeca();
		}
		return instance;
	}
	
	public void init(Activity activity,
			String CLIENT_ID, String CLIENT_SECRET, boolean isDebug) {
		mCenter = new AfreecaTVGameCenter(activity, CLIENT_ID, CLIENT_SECRET, isDebug);
	}
	
	/**
	 * The answer is synchronous but is still sent as an event, because the calling FREFunction
	 * returns null.
	 */
	public void isAuthorized() {
		final boolean isAuthorized = mCenter.isAuthorized();

		Log.i("garvivan_ane" , "is_authorized " + isAuthorized);
		
		GarvivanExtension.sendAfreecaIsAuthorized(isAuthorized);
	}
	
	public void unAuthorize() {
		// 연동 해제
		mCenter.unAuthorize( new AfreecaTVGameCenter.AfResponseHandler() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int nCode, String status, String data) {
			}

			@Override
			public void onError(int nCode, String status) {
			}			
		});
	}
	
	public void unRegister() {
		// 연동 해제 및 회원 탈퇴
		mCenter.unRegister( new AfreecaTVGameCenter.AfResponseHandler() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int nCode, String status, String data) {
			}

			@Override
			public void onError(int nCode, String status) {
			}			
		});
	}
	
	/**
	 * Reuses the login events, so the app cannot tell this reply from one that follows a fresh
	 * authorize.
	 */
	public void getUserInfo() {
		// 사용자 정보 요청하기
		mCenter.getUserInfo( new AfreecaTVGameCenter.AfResponseHandler() {
			@Override
			public void onStart() {
				Log.i("garvivan_ane" , "center getuser start");
			}

			@Override
			public void onSuccess(int nCode, String status, String data) {
				Log.i("garvivan_ane" , "center getuser success " + nCode + " " + status + data);
				GarvivanExtension.sendAfreecaLoginSuccess(data);
			}

			@Override
			public void onError(int nCode, String status) {
				Log.i("garvivan_ane" , "center getuser error " + nCode + " " + status);
				GarvivanExtension.sendAfreecaLoginFailed(String.valueOf(nCode), status);
			}			
		});
	}
}

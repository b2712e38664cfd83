/*
 * Short-lived activity that runs the game-center authorize flow with itself as host. On success it
 * fetches user info and reports AFREECA_LOGIN_SUCCESS with that data, and on any error it reports
 * AFREECA_LOGIN_FAILED. It finishes itself in each of those terminal callbacks. onActivityResult
 * hands results back to the client, which then runs the same success and failure chain. It reads
 * Afreeca.mCenter, so afreeca.init must have run before this activity starts.
 */
package com.garvivan.ane.afreeca;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.afreecatv.gamecenter.AfreecaTVGameCenter;
import com.garvivan.ane.GarvivanExtension;

public class AuthorizeActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i("garvivan_ane" , "afreeca authorize start");
		
		// 소셜게임계정 연동하기 
		Afreeca.getInstance().mCenter.authorize( this, new AfreecaTVGameCenter.AfResponseHandler() {
			@Override
			public void onStart() {
				// REST API 전송을 시작합니다.
				Log.i("garvivan_ane" , "center authorize start");
			}

			@Override
			public void onSuccess(int nCode, String status, String data) {
				// REST API 전송이 성공할때 call back 
				Log.i("garvivan_ane" , "center authorize success " + nCode + " " + status + " " + data);

				// Login counts as successful only once user info also arrives, and the app
				// receives the user-info data, not the authorize response.
				Afreeca.getInstance().mCenter.getUserInfo( new AfreecaTVGameCenter.AfResponseHandler() {
					@Override
					public void onStart() {
						Log.i("garvivan_ane" , "center getuser start");
					}

					@Override
					public void onSuccess(int nCode, String status, String data) {
						Log.i("garvivan_ane" , "center getuser success " + nCode + " " + status + data);
						GarvivanExtension.sendAfreecaLoginSuccess(data);
						// Each terminal callback finishes the activity so that control returns to
						// the app's activity.
						finish();
					}

					@Override
					public void onError(int nCode, String status) {
						Log.i("garvivan_ane" , "center getuser error " + nCode + " " + status);
						GarvivanExtension.sendAfreecaLoginFailed(String.valueOf(nCode), status);
						finish();
					}			
				});
			}

			@Override
			public void onError(int nCode, String status) {
				Log.i("garvivan_ane" , "center authorize error" + nCode + " " + status);
				GarvivanExtension.sendAfreecaLoginFailed(String.valueOf(nCode), status);
				finish();
			}			
		});
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Hands the result to the client, which answers through this handler; success again chains
		// into getUserInfo before reporting.
		Afreeca.getInstance().mCenter.onActivityResult( requestCode, resultCode, data, new AfreecaTVGameCenter.AfResponseHandler() {
			@Override
			public void onStart() {
				// REST API 전송을 시작합니다.
				Log.i("garvivan_ane" , "center onActivityResult start");
			}

			@Override
			public void onSuccess(int nCode, String status, String data) {
				// REST API 전송이 성공할때 call back 
				Log.i("garvivan_ane" , "center onActivityResult success " + nCode + " " + status + " " + data);
				Afreeca.getInstance().mCenter.getUserInfo( new AfreecaTVGameCenter.AfResponseHandler() {
					@Override
					public void onStart() {
						Log.i("garvivan_ane" , "center getuser start");
					}

					@Override
					public void onSuccess(int nCode, String status, String data) {
						Log.i("garvivan_ane" , "center getuser success " + nCode + " " + status + data);
						GarvivanExtension.sendAfreecaLoginSuccess(data);
						finish();
					}

					@Override
					public void onError(int nCode, String status) {
						Log.i("garvivan_ane" , "center getuser error " + nCode + " " + status);
						GarvivanExtension.sendAfreecaLoginFailed(String.valueOf(nCode), status);
						finish();
					}			
				});
			}

			@Override
			public void onError(int nCode, String status) {
				Log.i("garvivan_ane" , "center onActivityResult error" + nCode + " " + status);
				GarvivanExtension.sendAfreecaLoginFailed(String.valueOf(nCode), status);				
				finish();
			}			
		});
		// The superclass is called only after the client has been given the result.
		super.onActivityResult(requestCode, resultCode, data);
	}
}

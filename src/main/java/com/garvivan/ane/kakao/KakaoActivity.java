/*
 * Carries out one Kakao request per launch, chosen by the intent's type extra, against the client
 * shared in KakaoManager.kakao. Init must run first: it builds that client, restores saved tokens
 * from preferences and installs a listener that keeps them saved. Each request installs a response
 * handler whose callbacks post the outcome through GarvivanExtension and finish the activity.
 * Results delivered to onActivityResult are passed to the client together with the current
 * handler.
 */
package com.garvivan.ane.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garvivan.ane.GarvivanExtension;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class KakaoActivity extends Activity {
	
	/**
	 * Holds the handler of the request in progress so onActivityResult can pass it to the client.
	 * The handler that localUser creates is never stored here.
	 */
	private KakaoResponseHandler responseHandler = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String type = getIntent().getStringExtra("type");
        Log.i("garvivan_ane", "kakao_activity " + type);
        // A missing "type" extra throws a NullPointerException here. An unknown type calls
        // nothing, so the activity stays open. Before init every other type only closes it.
        if (type.equals("init")) {
            init();
        } else if (KakaoManager.kakao == null) {
        	finish();
        } else if (type.equals("login")) {
        	login();
        } else if (type.equals("logout")) {
        	logout();
        } else if (type.equals("friend")) {
        	friend();
        } else if (type.equals("message")) {
        	String targetId = getIntent().getStringExtra("targetId");
        	String templateId = getIntent().getStringExtra("templateId");
        	message(targetId, templateId);
        } else if (type.equals("unregister")) {
        	unregister();
        }
    }
	
	private void init() {
		// The client is built only once, so repeated init calls keep one client and one token
		// listener. A later init just closes the activity.
		if (KakaoManager.kakao == null) {
			String redirectUri = "kakao" + KakaoManager.clientId + "://exec";
			
			KakaoManager.kakao = new Kakao(this, KakaoManager.clientId, KakaoManager.clientSecret, redirectUri);
			KakaoManager.kakao.setLogLevel(Kakao.LogLevel.Debug);
			
			final SharedPreferences pref = getSharedPreferences(KakaoManager.prefKey, Context.MODE_PRIVATE);
			Kakao.KakaoTokenListener tokenListener = new Kakao.KakaoTokenListener() {
				@Override
				public void onSetTokens(String accessToken, String refreshToken) {
					// A null or empty value for either token removes both keys, so the pair is
					// always saved or removed together.
					if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
						pref.edit().remove("access_token").remove("refresh_token").commit();
					}
					else {
						pref.edit().putString("access_token", accessToken).putString("refresh_token", refreshToken).commit();
					}
				}
			};
			KakaoManager.kakao.setTokenListener(tokenListener);

			// Restores the pair the listener saved. With nothing saved yet, both values are null.
			String accessToken = pref.getString("access_token", null);
			String refreshToken = pref.getString("refresh_token", null);
			KakaoManager.kakao.setTokens(accessToken, refreshToken);
			
			Log.i("garvivan_ane", "getKakao " + KakaoManager.clientId);
		}
		
		// Init closes at once and sends no event to the AIR side.
		finish();
	}
	
	private void login() {
		// With tokens already held, the login step is skipped and the profile is fetched directly.
		// Otherwise the handler fetches the profile after a successful login.
		if (KakaoManager.kakao.hasTokens()) {
			localUser();
		} else {
			responseHandler = new KakaoResponseHandler(this) {
				@Override
				protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
					GarvivanExtension.sendKakaoLoginFailed(String.valueOf(kakaoStatus), result.toString());
					finish();
				}
	
				@Override
				protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
					localUser();
				}
			};
	
			Log.i("garvivan_ane", "login");
			// responseHandler is assigned before this call so that onActivityResult can hand it to
			// the client.
			KakaoManager.kakao.login(this, responseHandler);
		}
	}
	
	/**
	 * Clears the preference file only on success. An error closes the activity with the tokens
	 * still saved and sends no event.
	 */
	private void logout() {
		responseHandler = new KakaoResponseHandler(this) {
			@Override
			protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				finish();
			}

			@Override
			protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				SharedPreferences pref = KakaoActivity.this.getSharedPreferences(KakaoManager.prefKey, Context.MODE_PRIVATE);
				// clear() removes every key in this preference file, not only the two token keys.
				pref.edit().clear().commit();
				
				finish();
			}
		};

		KakaoManager.kakao.logout(responseHandler);
	}
	
	/**
	 * Fetches the friend list. It sends the raw result JSON on success, or the Kakao status code
	 * with the result JSON on failure.
	 */
	private void friend() {
		responseHandler = new KakaoResponseHandler(this) {
			@Override
			protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoFriendFailed(String.valueOf(kakaoStatus), result.toString());
				finish();
			}

			@Override
			protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoFriendSuccess(result.toString());
				finish();
			}
		};
		
		KakaoManager.kakao.friends(responseHandler);
	}
	
	/**
	 * Final step of login on both paths: fetches the signed-in user's profile and sends it as the
	 * login success payload. A failure here is also reported as a login failure.
	 */
	private void localUser() {
		KakaoManager.kakao.localUser(new KakaoResponseHandler(this) {
			@Override
			protected void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoLoginFailed(String.valueOf(kakaoStatus), result.toString());
				finish();
			}

			@Override
			protected void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoLoginSuccess(result.toString());
				finish();
			}
		});
	}
	
	/**
	 * targetId and templateId come straight from the intent extras, so either is null if it was
	 * not supplied.
	 */
	private void message(String targetId, String templateId) {
		responseHandler = new KakaoResponseHandler(this) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoMessageSuccess(result.toString());
				finish();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				GarvivanExtension.sendKakaoMessageFailed(String.valueOf(kakaoStatus), result.toString());
				finish();
			}
		};
		
		// Passes the application context rather than the activity, and an empty map as the last
		// argument.
		KakaoManager.kakao.sendLinkMessage(getApplicationContext(), responseHandler, targetId, templateId, new HashMap<String, String>());
	}
	
	/**
	 * Closes on either outcome. No event is sent, and this code leaves the saved preferences as
	 * they are.
	 */
	private void unregister() {
		responseHandler = new KakaoResponseHandler(this) {
			@Override
			public void onComplete(int httpStatus, int kakaoStatus, JSONObject result) {
				finish();
			}

			@Override
			public void onError(int httpStatus, int kakaoStatus, JSONObject result) {
				finish();
			}
		};
		
		KakaoManager.kakao.unregister(responseHandler);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is passed to the client with the current responseHandler. That handler is
		// still null if the running request never set one, as on the login path that already holds
		// tokens.
		KakaoManager.kakao.onActivityResult(requestCode, resultCode, data, this, responseHandler);
	}
}

/*
 * Static state shared by the Kakao functions and activity: credentials, the client, and the token
 * preference file name.
 */
package com.garvivan.ane.kakao;

import com.kakao.api.Kakao;

public class KakaoManager {
	public static String clientId = null;
	public static String clientSecret = null;
	public static Kakao kakao;
	public static String prefKey = "kakao_token_pref_key";
}

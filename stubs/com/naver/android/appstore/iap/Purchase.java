// Stand-in for the Naver in-app purchase helper (a billing service that no reachable registry serves).
// A purchase it holds: its JSON text and a signature computed from that text with the public key.
package com.naver.android.appstore.iap;

import android.util.Base64;

import java.security.MessageDigest;

public class Purchase {
	final String paymentSeq;
	private final String json;
	private final String signature;

	Purchase(String paymentSeq, String json, String publicKey) throws Exception {
		this.paymentSeq = paymentSeq;
		this.json = json;
		byte[] digest = MessageDigest.getInstance("SHA-256").digest((publicKey + json).getBytes("UTF-8"));
		this.signature = Base64.encodeToString(digest, Base64.NO_WRAP);
	}

	public String getOriginalPurchaseAsJsonText() {
		return json;
	}

	public String getSignature() {
		return signature;
	}
}

// Stand-in for the T store billing plugin (a billing service that no reachable registry serves).
package com.skplanet.dodo;

public class IapResponse {
	private final String content;

	IapResponse(String content) {
		this.content = content;
	}

	public String getContentToString() {
		return content;
	}
}

package com.garvivan.ane.google.lib;

/**
 * One in-app purchase as the billing service reports it: its JSON data and that data's signature.
 */
public class Purchase {
	/**
	 * The purchase's JSON data, unparsed. The signature may be null.
	 */
	public String result;
	public String signature;

	public Purchase(String result, String signature) {
		this.result = result;
		this.signature = signature;
	}

	@Override
	public String toString() {
		return "Purchase: " + result;
	}
}

// Stand-in for the Naver in-app purchase helper (a billing service that no reachable registry serves).
package com.naver.android.appstore.iap;

public enum NIAPHelperErrorType {
	NEED_INSTALL_OR_UPDATE_APPSTORE("The store app must be installed or updated."),
	NO_PUBLIC_KEY("No public key was given."),
	NOT_INITIALIZED("The helper is not initialized."),
	PURCHASE_NOT_FOUND("No such purchase is held.");

	private final String details;

	NIAPHelperErrorType(String details) {
		this.details = details;
	}

	public String getErrorDetails() {
		return details;
	}
}

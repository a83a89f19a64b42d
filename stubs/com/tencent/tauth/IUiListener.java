package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ sign-in SDK's IUiListener: the answer of a sign-in request.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}

/*
 * Handles a binary POST response. The bytes go to onData, and failures go to onFailure with the
 * owning client's message and a null packet. Start and finish are forwarded with 0 as the request
 * code.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.BinaryResponseHandler;

class PostBinaryHandler extends BinaryResponseHandler {

	final NetworkClient owner;

    private final BinaryResponseCallback callback;

	PostBinaryHandler(NetworkClient owner, String[] allowedContentTypes, BinaryResponseCallback callback) {
		super(allowedContentTypes);

        this.owner = owner;
	    this.callback = callback;
	}

    @Override
    public void onFailure(Throwable e, String error) {
    	callback.onFailure(owner.getErrorMessage(e.getMessage(), error), null);
    }

    @Override
    public void onSuccess(byte[] response) {
    	callback.onData(response);
    }

    @Override
    public void onStart() {
    	callback.onStart(0);
    }

    @Override
    public void onFinish() {
    	callback.onFinish(0);
    }

}

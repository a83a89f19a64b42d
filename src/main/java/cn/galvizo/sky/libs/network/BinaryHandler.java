/*
 * Adapts a binary GET response to a BinaryResponseCallback. The downloaded bytes go to onData, and
 * failures go to onFailure with the owning client's message. Start and finish are forwarded with 0
 * as the request code.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.BinaryResponseHandler;

class BinaryHandler extends BinaryResponseHandler {
	final NetworkClient owner;

    private final BinaryResponseCallback callback;

	BinaryHandler(NetworkClient owner, String[] allowedContentTypes, BinaryResponseCallback callback) {
		super(allowedContentTypes);

        this.owner = owner;
	    this.callback = callback;
	}

    @Override
    public void onFailure(Throwable e, String error) {
    	// The packet argument is always null on this path.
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

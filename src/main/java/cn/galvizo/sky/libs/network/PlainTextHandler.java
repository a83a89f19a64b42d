/*
 * Handles a text POST by passing the raw response string to onSuccess. Start and finish are
 * forwarded with 0, and failures get the owning client's error message with a null packet.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.AsyncResponseHandler;

class PlainTextHandler extends AsyncResponseHandler {
	final NetworkClient owner;

    private final StringResponseCallback callback;

    PlainTextHandler(NetworkClient owner, StringResponseCallback callback) {
    	this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
         callback.onSuccess(response);
    }

    @Override
    public void onStart() {
        callback.onStart(0);
    }

    @Override
    public void onFinish() {
        callback.onFinish(0);
    }

    @Override
    public void onFailure(Throwable e, String error) {
        callback.onFailure(owner.getErrorMessage(e.getMessage(), error), null);
    }
}

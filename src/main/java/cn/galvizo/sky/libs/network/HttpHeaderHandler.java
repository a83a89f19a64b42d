/*
 * Handles a conditional text GET. A fresh response has its ETag, Last-Modified and body cached
 * under the model URL before the callback gets the text. A not-modified reply is answered from
 * that cache.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.AsyncResponseHandler;
import cn.galvizo.sky.libs.network.model.HttpModel;

import org.apache.http.Header;

class HttpHeaderHandler extends AsyncResponseHandler {
	final NetworkClient owner;
	
    private final HttpModel model;
    private final StringResponseCallback callback;
	
	@Override
	public void onSuccessWithHeaders(int statusCode, Header[] headers, String response) {
		// Saving first means the cache already holds this body when a later request for the URL
		// comes back not modified.
		owner.saveResponseHeaders(model.getUrl(), headers, response);
		callback.onSuccess(response);
	}

	HttpHeaderHandler(NetworkClient owner, HttpModel model, StringResponseCallback callback) {
		this.owner = owner;
	    this.model = model;
	    this.callback = callback;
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

	@Override
	public void onNotModified(int statusCode, Header[] headers, String response) {
		// This is an empty string, never null, when nothing is cached for the URL.
		String cached = owner.getCachedValue(model.getUrl());
		callback.onNotModified(cached);
	}
}

/*
 * Handles a conditional JSON GET. A fresh response is cached with its ETag and Last-Modified under
 * the model URL, then built and parsed into the model's data class. A not-modified reply rebuilds
 * that class from the cached text without parsing it.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.AsyncResponseHandler;
import cn.galvizo.sky.libs.network.model.JsonModel;

import org.apache.http.Header;

class JsonHeaderHandler extends AsyncResponseHandler {
    final NetworkClient owner;

    private final JsonModel model;
    private final JsonResponseCallback callback;
	
	@Override
	public void onSuccessWithHeaders(int statusCode, Header[] header, String response) {
		owner.saveResponseHeaders(model.getUrl(), header, response);
        NetworkClient.deliverJson(model, response, callback);
	}

	JsonHeaderHandler(NetworkClient owner, JsonModel model, JsonResponseCallback callback) {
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
		// An empty string arrives here when no body was cached for the URL.
		String json = owner.getCachedValue(model.getUrl());
		// Cached data reaches onJsonReceivedPlain rather than onJsonReceived.
		NetworkClient.deliverJsonPlain(model, json, callback);
	}
}

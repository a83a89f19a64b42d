/*
 * Handles a JSON POST. The response text goes through NetworkClient.deliverJson into the model's
 * data class. Start and finish pass 0, and failures carry the owning client's error message and no
 * packet.
 */
package cn.galvizo.sky.libs.network;

import cn.galvizo.sky.libs.http.AsyncResponseHandler;
import cn.galvizo.sky.libs.network.model.JsonModel;

class JsonTextHandler extends AsyncResponseHandler {
	final NetworkClient owner;

    private final JsonModel model;
    private final JsonResponseCallback callback;

    JsonTextHandler(NetworkClient owner, JsonModel model, JsonResponseCallback callback) {
    	this.owner = owner;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // This is the same delivery path the uncached GET handler uses, so POST and GET results
        // both reach onJsonReceived.
        NetworkClient.deliverJson(model, response, callback);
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

/*
 * Handles a binary POST built from a PacketRequest. The response bytes are handed back to that
 * request to decode. The FileTransferListener hears, in turn, start, total size, either data-ready
 * or an empty success, then progress and finish.
 */
package cn.galvizo.sky.libs.network;

import android.util.Log;

import cn.galvizo.sky.libs.http.BinaryResponseHandler;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

class BinaryWithHeadersHandler extends BinaryResponseHandler {

	final NetworkClient owner;

    private final FileTransferListener callback;
    private final PacketRequest request;

	BinaryWithHeadersHandler(NetworkClient owner, String[] allowedContentTypes, FileTransferListener callback, PacketRequest request) {
		super(allowedContentTypes);

        this.owner = owner;
	    this.callback = callback;
	    this.request = request;
	}

    @Override
    public void onFailure(Throwable e, String error) {
        callback.onFailure(owner.getErrorMessage(e.getMessage(), error), request.getPacket());
    }

    @Override
    public void onSuccess(byte[] response) {
        // A null body or a false return from handleResponse falls back to onSuccess with an empty
        // string and the request's packet.
        if (response != null && request.handleResponse(response))
            callback.onDataReady(request);
        else {
            Log.e("sky", "HttpClient -> requestBinaryDataWithHeaders: cmd = " + request.getTag());
            callback.onSuccess("", request.getPacket());
        }
        
        // Progress runs after either branch and reports the byte count, or 0 for a null body.
        callback.onProgress(response == null ? 0 : response.length);
    }

    @Override
    public void onStart() {
    	callback.onStart(0);
    	// Total size is the request entity's content length, which HttpEntity reports as a
    	// negative number when it is unknown.
    	callback.onTotalSize(request.toHttpEntity().getContentLength());
    }

    @Override
    public void onFinish() {
    	callback.onFinish(0);
    }

}

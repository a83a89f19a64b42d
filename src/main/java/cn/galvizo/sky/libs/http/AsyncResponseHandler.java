/*
 * Base reply handler that HttpClientWrapper drives from its pool thread: sendResponse and
 * sendFailure run there and only post the overridable callbacks to the stored Handler, so
 * subclasses receive the callbacks on the chosen looper.
 */
package cn.galvizo.sky.libs.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Receives the reply of one request as text; every callback runs on the looper of the thread
 * that created the handler (the main looper when that thread has none).
 */
public class AsyncResponseHandler {
	private final Handler handler;

	public AsyncResponseHandler() {
		// The looper is fixed at construction, so a handler made on a worker thread that has no
		// looper reports on the main thread.
		Looper looper = Looper.myLooper();
		handler = new Handler(looper != null ? looper : Looper.getMainLooper());
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(String content) {
	}

	/**
	 * Forwards to onSuccess, so overriding either one is enough; overriding this one also gives
	 * the status and the headers.
	 */
	public void onSuccessWithHeaders(int statusCode, Header[] headers, String content) {
		onSuccess(content);
	}

	public void onNotModified(int statusCode, Header[] headers, String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	final void post(Runnable r) {
		handler.post(r);
	}

	void sendFailure(final Throwable error, final String content) {
		post(() -> onFailure(error, content));
	}

	/** Runs on the request thread: reads the body, then posts the callback for its status. */
	void sendResponse(HttpResponse response) throws IOException {
		final StatusLine status = response.getStatusLine();
		final int code = status.getStatusCode();
		final Header[] headers = response.getAllHeaders();
		HttpEntity entity = response.getEntity();
		// The body is read in full here, before posting, so the callbacks get a String and never
		// touch the connection; a reply without an entity gives null.
		final String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
		// 304 is tested before the >= 300 branch, which would otherwise report it as a failure;
		// example: a 404 becomes onFailure with an HttpResponseException carrying 404 and the
		// reason phrase, plus the body text.
		if (code == 304) {
			post(() -> onNotModified(code, headers, body));
		} else if (code >= 300) {
			sendFailure(new HttpResponseException(code, status.getReasonPhrase()), body);
		} else {
			post(() -> onSuccessWithHeaders(code, headers, body));
		}
	}
}

/*
 * Replaces the text path with a byte path: the body is delivered only through onSuccess(byte[]),
 * so the inherited onSuccess(String) and onNotModified are never called from here.
 */
package cn.galvizo.sky.libs.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Receives the reply body as bytes, only when its Content-Type (without parameters) is one of the
 * allowed types; any other reply is a failure.
 */
public class BinaryResponseHandler extends AsyncResponseHandler {
	private final String[] allowedContentTypes;

	public BinaryResponseHandler(String[] allowedContentTypes) {
		this.allowedContentTypes = allowedContentTypes;
	}

	public void onSuccess(byte[] binaryData) {
	}

	@Override
	void sendResponse(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		// The body is read even for a reply that fails, but failures pass null in its place; a 304
		// counts as a failure here.
		final byte[] body = entity == null ? null : EntityUtils.toByteArray(entity);
		if (status.getStatusCode() >= 300) {
			sendFailure(new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), null);
			return;
		}
		Header type = response.getFirstHeader("Content-Type");
		// Example: "text/plain; charset=UTF-8" becomes "text/plain", which is then compared
		// case-insensitively with each allowed type.
		String mime = type == null ? "" : type.getValue().split(";")[0].trim();
		for (String allowed : allowedContentTypes) {
			if (allowed.equalsIgnoreCase(mime)) {
				post(() -> onSuccess(body));
				return;
			}
		}
		sendFailure(new HttpResponseException(status.getStatusCode(), "Content-Type not allowed: " + mime), null);
	}
}

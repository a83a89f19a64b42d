/*
 * Wraps one shared DefaultHttpClient that uses a pooled connection manager, and runs each call on
 * a thread of an unbounded cached pool. The public methods only build the request, adding cache
 * validators for a conditional GET, and hand it to send. Send posts onStart, executes the call off
 * the caller's thread, and lets the handler turn the reply into callbacks.
 */
package cn.galvizo.sky.libs.http;

import android.content.Context;
import android.util.Log;

import cn.galvizo.sky.libs.cache.CacheManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Asynchronous HTTP client: each request runs on a pool thread, and its handler hears onStart,
 * then the reply (success, not modified or failure), then onFinish, on the handler's looper.
 */
public class HttpClientWrapper {
	public DefaultHttpClient client;

	/**
	 * Threads are daemon threads named "http", created as needed and reused when idle, so any
	 * number of calls can run at once and none keeps the process from exiting.
	 */
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "http");
		t.setDaemon(true);
		return t;
	});
	private boolean logEnabled = false;

	public HttpClientWrapper() {
		BasicHttpParams params = new BasicHttpParams();
		// Both the connect timeout and the read timeout are 10 seconds.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
	}

	public void setSocketFactory(SSLSocketFactory factory) {
		// Registering under the name "https" again replaces the earlier scheme, so later https
		// calls use this factory.
		client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", factory, 443));
	}

	public void setLogEnabled(boolean flag) {
		this.logEnabled = flag;
	}

	public void get(Context context, String url, AsyncResponseHandler handler) {
		get(context, url, false, handler);
	}

	/**
	 * A conditional GET sends If-None-Match / If-Modified-Since from the entry cached for this url.
	 */
	public void get(Context context, String url, boolean conditional, AsyncResponseHandler handler) {
		HttpGet request = new HttpGet(url);
		// The validators come from CacheManager, and each header is sent only when its value is
		// non-empty; a url with no cached entry gets a plain GET.
		CacheEntry entry = conditional ? CacheManager.getInstance(context).getEntry(url) : null;
		if (entry != null) {
			if (entry.getEtag() != null && entry.getEtag().length() > 0)
				request.addHeader("If-None-Match", entry.getEtag());
			if (entry.getLastModified() != null && entry.getLastModified().length() > 0)
				request.addHeader("If-Modified-Since", entry.getLastModified());
		}
		send(request, handler);
	}

	/**
	 * A null contentType keeps the entity's own; a null entity posts an empty body.
	 */
	public void post(Context context, String url, HttpEntity entity, String contentType, AsyncResponseHandler handler) {
		HttpPost request = new HttpPost(url);
		if (entity != null)
			request.setEntity(entity);
		if (contentType != null)
			request.setHeader("Content-Type", contentType);
		send(request, handler);
	}

	/**
	 * headers holds org.apache.http.Header elements, each added to the request.
	 */
	public void postWithHeaders(Context context, String url, HttpEntity entity, AsyncResponseHandler handler, List headers) {
		HttpPost request = new HttpPost(url);
		if (headers != null) {
			for (Object header : headers)
				request.addHeader((Header) header);
		}
		// Unlike post, this sets the entity even when it is null.
		request.setEntity(entity);
		send(request, handler);
	}

	private void send(final HttpUriRequest request, final AsyncResponseHandler handler) {
		// onStart is posted before the task is queued, so on the handler's looper it runs before
		// any reply callback.
		handler.post(handler::onStart);
		pool.execute(() -> {
			try {
				if (logEnabled)
					Log.d("sky", request.getMethod() + " " + request.getURI());
				handler.sendResponse(client.execute(request));
			} catch (IOException | RuntimeException e) {
				handler.sendFailure(e, null);
			} finally {
				// Posted after sendResponse has posted its callback, so onFinish comes last on the
				// same looper, even after a failure.
				handler.post(handler::onFinish);
			}
		});
	}
}

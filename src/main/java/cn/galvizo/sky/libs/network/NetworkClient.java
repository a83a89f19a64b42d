/*
 * Sends GET and POST requests through one HttpClientWrapper and gives each response to a handler
 * chosen by result type and method, which adapts it to the caller's callback. JSON results are
 * built reflectively from the class named in the model. GETs for models marked completed use a
 * header-aware request. Their handlers store the body, ETag and Last-Modified in CacheManager
 * under the URL and answer not-modified replies from that entry. All handlers call back into this
 * client for cache access and error messages.
 */
package cn.galvizo.sky.libs.network;

import android.content.Context;

import cn.galvizo.sky.libs.cache.CacheManager;
import cn.galvizo.sky.libs.http.CacheEntry;
import cn.galvizo.sky.libs.http.HttpClientWrapper;
import cn.galvizo.sky.libs.network.data.JsonData;
import cn.galvizo.sky.libs.network.model.HttpModel;
import cn.galvizo.sky.libs.network.model.JsonModel;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkClient {
	
	private Context context = null;
	private HttpClientWrapper httpClient = null;
	
	public NetworkClient(Context context) {
		this.context = context;
		initHttpClient();
	}
	
	/**
	 * Builds the wrapper only while httpClient is null; any exception is printed and the
	 * constructor still returns.
	 */
	private void initHttpClient() {
		try {
			if (this.httpClient == null) {
				this.httpClient = new HttpClientWrapper();
				
				// Certificate checks come from the system trust manager inside
				// the default SSLSocketFactory.
		        SSLSocketFactory ssf = SSLSocketFactory.getSocketFactory();  
		        // getSocketFactory returns the library's shared default instance, so this verifier
		        // applies wherever that instance is used.
		        ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);  
		        this.httpClient.setSocketFactory(ssf);
		        
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Instantiates model.dataClass by name through its no-argument constructor, stores the URL as
	 * its name and the raw text as its data, parses the text, then calls onJsonReceived. On
	 * reflection failures the stack trace is printed and no callback method runs; the
	 * ClassNotFound case adds the class name and URL to the message.
	 */
	static void deliverJson(JsonModel model, String json, JsonResponseCallback callback) {
		String className = model.dataClass;
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
			JsonData data = (JsonData) clazz.newInstance();
			data.setName(model.getUrl());
			data.setData(json);
			
			data.parseJson(json);
			
			callback.onJsonReceived(data);
		} catch (ClassNotFoundException e) {
			new ClassNotFoundException("clazz is : " + model.dataClass + "  ==  "+ model.getUrl() + e.getMessage()).printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	// 与 deliverJson 相同，但不调用 parseJson
	static void deliverJsonPlain(JsonModel model, String json, JsonResponseCallback callback) {
		String className = model.dataClass;
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
			JsonData data = (JsonData) clazz.newInstance();
			data.setName(model.getUrl());
			data.setData(json);
			
			// JsonHeaderHandler calls this from its not-modified path with cached text, which may
			// be empty.
			callback.onJsonReceivedPlain(data);
		} catch (ClassNotFoundException e) {
			new ClassNotFoundException("clazz is : " + model.dataClass + "  ==  "+ model.getUrl() + e.getMessage()).printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 请求Json格式的数据
	 */
	public void requestJson(JsonModel model, JsonResponseCallback callback) {
		StringBuffer sb = new StringBuffer();
		// The URL starts bare; for a GET the result of toQueryString is appended directly, so any
		// separator must come from it.
		sb.append(model.getUrl());
		UrlEncodedFormEntity entity = null;
		if (model.isGet()) {
			if (model.getParams() != null) {
				sb.append(model.getParams().toQueryString());
			}
			// Completed models take the header-aware GET (the true flag) with JsonHeaderHandler,
			// which caches and can serve not-modified replies; other models get a plain GET with
			// JsonResponseHandler.
			if (model.isCompleted()) {
				httpClient.get(context, sb.toString(), true, new JsonHeaderHandler(this, model, callback));
			} else {
				httpClient.get(context, sb.toString(), new JsonResponseHandler(this, model, callback));
			}
		} else if (model.isPost()){
			try {
				// Form params are URL-encoded in the model's charset; any exception here is
				// printed and the callback never hears of it.
				if(model.getParams() != null)
					entity = new UrlEncodedFormEntity(model.getParams().toNameValuePairs(), model.getCharset());
				httpClient.post(context, sb.toString(), entity, null, new JsonTextHandler(this, model, callback));				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 请求原始文本，返回String
	 */
	public void requestText(HttpModel model, StringResponseCallback callback) {
		// Follows the same URL and branch rules as requestJson, but results stay strings:
		// HttpHeaderHandler handles completed GETs, StringResponseHandler handles other GETs, and
		// PlainTextHandler handles POSTs.
		StringBuffer sb = new StringBuffer();
		sb.append(model.getUrl());
		UrlEncodedFormEntity entity = null;
		if (model.isGet()) {
			if (model.getParams() != null) {
				sb.append(model.getParams().toQueryString());
			}
			if (model.isCompleted()) {
				httpClient.get(context, sb.toString(), true, new HttpHeaderHandler(this, model, callback));
			} else {
				httpClient.get(context, sb.toString(), new StringResponseHandler(this, callback));
			}
		} else if (model.isPost()){
			try {
				if(model.getParams() != null)
					entity = new UrlEncodedFormEntity(model.getParams().toNameValuePairs(), model.getCharset());
				httpClient.post(context, sb.toString(), entity, null, new PlainTextHandler(this, callback));				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Posts the PacketRequest's own entity to route with the extra headers.
	 * application/octet-stream is the single allowed content type given to the handler, which
	 * passes the bytes back to the request.
	 */
	public void requestBinaryWithHeaders(String route, PacketRequest packetRequest, FileTransferListener callback, List headers) {
		HttpEntity entity = packetRequest.toHttpEntity();
		httpClient.postWithHeaders(context, route, entity, new BinaryWithHeadersHandler(this, new String[] {
                    "application/octet-stream"
                }, callback, packetRequest), headers);
	}
	
	public void requestBinary(HttpModel model, BinaryResponseCallback callback) {
		// A GET or POST for raw bytes, allowing octet-stream, HTML and common image types; the
		// POST also passes application/octet-stream as its content type argument.
		StringBuffer sb = new StringBuffer();
		sb.append(model.getUrl());
		UrlEncodedFormEntity entity = null;
		if (model.isGet()) {
			if (model.getParams() != null) {
				sb.append(model.getParams().toQueryString());
			}
			httpClient.get(context, sb.toString(), new BinaryHandler(this,
                new String[] {
                        "application/octet-stream",
                        "text/html",
                        "image/jpeg",
                        "image/png",
                        "image/bmp",
                        "image/jpg"
                }, callback));
		} else if (model.isPost()){
			try {
				if(model.getParams() != null)
					entity = new UrlEncodedFormEntity(model.getParams().toNameValuePairs(), model.getCharset());
				httpClient.post(context, sb.toString(), entity, "application/octet-stream", new PostBinaryHandler(this,
                                    new String[] {
                                            "application/octet-stream",
                                            "text/html",
                                            "image/jpeg",
                                            "image/png",
                                            "image/bmp",
                                            "image/jpg"
                                    }, callback));				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Missing headers are stored as empty strings, replacing any previous ETag or Last-Modified
	 * for this URL. Header names are matched ignoring case, as HTTP defines them.
	 */
	final void saveResponseHeaders(String url, Header[] headers, String content) {
		String lastModified = "";
		String etag = "";
		if(headers != null) {
			// If a header repeats, the last one in the array wins; for example, two ETag headers
			// leave the second value stored.
			for(int i = 0; i < headers.length; i ++) {
				Header header = headers[i];
				if(header != null) {
					if("Last-Modified".equalsIgnoreCase(header.getName())) {
						lastModified = header.getValue();
					}
					if("ETag".equalsIgnoreCase(header.getName())) {
						etag = header.getValue();
					}
				}
			}
		}
		CacheEntry cacheEntry = CacheManager.getInstance(context).getEntry(url);
		// When nothing is stored yet, a fresh entry keyed by the URL is built.
		if(cacheEntry == null){
			cacheEntry = new CacheEntry();
			cacheEntry.setKey(url);
		}
		cacheEntry.setLastModified(lastModified);
		cacheEntry.setEtag(etag);
		cacheEntry.setContent(content);
		
		// contains picks update for a key already stored and insert for a new one.
		if(CacheManager.getInstance(context).contains(cacheEntry.getKey())){
			CacheManager.getInstance(context).update(cacheEntry);
		} else {
			CacheManager.getInstance(context).insert(cacheEntry);
		}
	}
	
	/**
	 * Returns the stored body for the URL, or an empty string when there is no entry or no
	 * content, so callers never receive null.
	 */
	String getCachedValue(String url) {
		CacheEntry cacheEntry = CacheManager.getInstance(context).getEntry(url);
		String content = null;
		if(cacheEntry != null) {
			content = cacheEntry.getContent();
		}
		return content == null ? "" : content;
	}
	
	public DefaultHttpClient getHttpClient() {
		return httpClient.client;
	}
	
	public HttpClientWrapper getClient() {
		return httpClient;
	}
	
	/**
	 * Returns defaultMessage when it is non-null and a fixed fallback text otherwise; each handler
	 * here passes the result to onFailure.
	 */
	protected String getErrorMessage(String error, String defaultMessage) {
		return defaultMessage == null ? "请求出错" : defaultMessage;
	}
	
	public void setLogEnabled(boolean flag) {
		// Skips the call when the wrapper was never built.
		if (this.httpClient != null)
			this.httpClient.setLogEnabled(flag);
	}
}

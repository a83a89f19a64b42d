/*
 * Turns the validators and the content into bytes and back through the overridden getData and
 * setData; key is kept only in its field and is not part of that data.
 */
package cn.galvizo.sky.libs.http;

import java.nio.charset.StandardCharsets;

/**
 * The validators (ETag, Last-Modified) and text of one HTTP reply, kept by CacheManager under its
 * URL; on disk its data is "etag\nlastModified\ncontent" in UTF-8.
 */
public class CacheEntry extends cn.galvizo.sky.libs.cache.CacheEntry {
	private String key = null;
	private String etag = "";
	private String lastModified = "";
	private String content = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public byte[] getData() {
		return (etag + "\n" + lastModified + "\n" + (content == null ? "" : content)).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setData(byte[] data) {
		// The limit of 3 keeps any newlines inside the content, so etag and lastModified must not
		// contain a newline. Example: content "" is written as "e\nl\n" and read back as "", not
		// null, while null data gives empty validators and null content.
		String[] parts = (data == null ? "" : new String(data, StandardCharsets.UTF_8)).split("\n", 3);
		etag = parts[0];
		lastModified = parts.length > 1 ? parts[1] : "";
		content = parts.length > 2 ? parts[2] : null;
	}
}

/*
 * Stores downloaded bytes in the page's cache as a BitmapEntry under the given key and flushes the
 * cache. It then posts message code 6, carrying the key, to the page's handler.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import cn.galvizo.sky.libs.cache.BitmapEntry;
import cn.galvizo.sky.libs.network.BinaryResponseCallback;

class CacheWriteCallback extends BinaryResponseCallback {
	private final String key;
	final PageImpl page;

	CacheWriteCallback(PageImpl pageImpl, String cacheKey) {
		this.page = pageImpl;
		this.key = cacheKey;
	}

	@Override
	public void onData(byte[] data) {
		super.onData(data);
		// Null or empty payloads are dropped without caching or notifying the page.
		if ((data != null) && (data.length > 0)) {
			Message msg;
			BitmapEntry entry = new BitmapEntry();
			entry.setData(data);
			this.page.getCacheManager().put(this.key, entry);
			this.page.getCacheManager().flush();
			msg = new Message();
			msg.what = 6;
			msg.obj = this.key;
			this.page.mHandler.sendMessage(msg);
		}
	}
}

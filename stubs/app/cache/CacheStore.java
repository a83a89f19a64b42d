package app.cache;

/**
 * Stand-in for the Umeng analytics SDK's event cache (app.cache.CacheStore) that CacheFileCallback
 * replays. There is no analytics server: sendCachedData never succeeds (1 = failed), so cached
 * files are kept unless forceRemove is set.
 */
public class CacheStore {
	final Codec codec = new Codec();
	final Tracker tracker = new Tracker();
	boolean forceRemove = false;

	int sendCachedData(byte[] data) {
		return 1;
	}

	static class Codec {
		byte[] decode(byte[] data) {
			return data;
		}
	}

	static class Tracker {
		private boolean pending = false;
		long lastUpdate = 0;

		boolean hasPending() {
			return pending;
		}

		void clearPending() {
			pending = false;
		}

		void update() {
			lastUpdate = System.currentTimeMillis();
		}
	}
}

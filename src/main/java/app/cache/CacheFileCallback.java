/*
 * Reads a cached file, decodes it with the owner's codec and passes the bytes to the owner's
 * sendCachedData. The send result and the owner's forceRemove flag decide the boolean returned
 * from b. Any exception makes b return false. a does nothing, and c only asks the owner's tracker
 * to update.
 */
package app.cache;

import com.umeng.analytics.h;

import java.io.File;
import java.io.FileInputStream;

class CacheFileCallback implements h.b {
    final CacheStore owner;

    CacheFileCallback(CacheStore cacheStore) {
        this.owner = cacheStore;
    }

    @Override
    public void a(File cacheFile) {
    }

    @Override
    public boolean b(File cacheFile) {
        FileInputStream cacheFileInputStream = null;
        try {
            byte[] data;
            try {
                cacheFileInputStream = new FileInputStream(cacheFile);
                data = StreamUtils.readBytes(cacheFileInputStream);
            } finally {
                // The stream is closed here, before decoding, so the file handle is released even
                // when reading throws.
                StreamUtils.closeQuietly(cacheFileInputStream);
            }
            byte[] decoded = this.owner.codec.decode(data);
            int rst;
            // data that cannot be decoded counts as result 1
            if (decoded == null) {
                rst = 1;
            } else {
                rst = this.owner.sendCachedData(decoded);
            }
            // Pending tracker state is cleared only on result 2, and only if something is pending.
            if (rst == 2 && this.owner.tracker.hasPending()) {
                this.owner.tracker.clearPending();
            }
            // For example, result 1 with forceRemove false returns false, while result 0 or 2
            // returns true.
            return this.owner.forceRemove || rst != 1;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void c(File block) {
        this.owner.tracker.update();
    }
}

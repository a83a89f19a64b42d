/*
 * Lazily builds one process-wide Volley queue and an ImageLoader whose bitmaps are cached in
 * memory, keyed by URL.
 */
package cn.galvizo.acg.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 全局图片加载：一个Volley请求队列和带内存缓存的ImageLoader
 */
public class ImageLoaderHolder {

    private static ImageLoaderHolder instance = null;

    private final ImageLoader imageLoader;

    private ImageLoaderHolder(Context context) {
        RequestQueue queue = Volley.newRequestQueue(context);
        // Sizes entries by bitmap byte count, so the limit is 4 MiB of pixel data, and the least
        // recently used bitmaps are evicted first.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized ImageLoaderHolder getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared queue does not hold a page alive; only
            // the first caller's context is ever used.
            instance = new ImageLoaderHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}

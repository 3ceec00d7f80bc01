/*
 * Holds bitmaps in memory keyed by URL, evicting the least recently used entries once a byte
 * budget is reached.
 */
package com.calvovo.lib_qccommon.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheUtils {

    private LruCache<String, Bitmap> mMemoryCache;

    public MemoryCacheUtils() {
        long maxMemory = Runtime.getRuntime().maxMemory() ;
        // Uses one eighth of the heap limit; e.g. a 256 MB limit gives 33554432 bytes.
        int cacheSize = (int) (maxMemory / 8);

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            // Counts each entry by its bitmap's byte size, so a 100x100 ARGB_8888 bitmap uses
            // 40000.
            @Override
            protected int sizeOf(String key, Bitmap value) {
                //在每次存入缓存的时候调用
                // 重写此方法来衡量每条数据的大小，默认返回1
                return value.getByteCount() ;
            }
        };
    }

    public Bitmap getBitmapFromMemory(String url) {
        return mMemoryCache.get(url);
    }

    public void setBitmapToMemory(String url, Bitmap bitmap) {
        // Skips null keys and bitmaps, which LruCache rejects.
        if(url==null||bitmap==null){
            return ;
        }
        mMemoryCache.put(url, bitmap);
    }


}

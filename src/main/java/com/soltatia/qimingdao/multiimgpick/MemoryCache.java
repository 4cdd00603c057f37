/*
 * Path-to-bitmap cache holding soft references. get returns null when the path is missing, when
 * null was stored, or when the garbage collector has cleared the bitmap.
 */
package com.soltatia.qimingdao.multiimgpick;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache
{
    private HashMap cache = new HashMap();

    synchronized Bitmap get(String path)
    {
        return !this.cache.containsKey(path) ? null : (Bitmap) ((SoftReference) this.cache
                .get(path)).get();
    }

    synchronized void put(String path, Bitmap bitmap)
    {
        this.cache.put(path, new SoftReference(bitmap));
    }
}

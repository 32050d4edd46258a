/*
 * Builds one Coil disk cache in an image_cache folder under getCacheDirectory(context), then
 * reuses it.
 */
package app.logging

import android.content.Context
import coil.disk.DiskCache

object ImageCacheProvider {
    private var cache: DiskCache? = null

    /**
     * Synchronized so that two first calls made at the same time cannot build two caches.
     */
    @Synchronized
    fun getCache(context: Context) = cache ?: DiskCache.Builder().directory(
        getCacheDirectory(context).resolve(
            "image_cache"
        )
    ).build().also {
        cache = it
    }
}

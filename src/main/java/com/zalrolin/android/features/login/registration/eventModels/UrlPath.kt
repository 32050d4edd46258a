/*
 * Holds one path string and builds it from JSON with Gson, off the caller's thread on the given
 * context, which defaults to the IO dispatcher.
 */
package com.zalrolin.android.features.login.registration.eventModels

import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

data class UrlPath(val path: String) {
    companion object {
        suspend fun fromJson(json: String?, context: CoroutineContext = Dispatchers.IO): UrlPath? {
            return withContext(context) {
                // A null input returns null without calling Gson.
                json?.let {  Gson().fromJson(it, UrlPath::class.java) }
            }
        }
    }
}

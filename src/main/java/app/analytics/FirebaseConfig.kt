/*
 * Wraps Firebase Remote Config, created lazily on first use with a 900-second minimum fetch
 * interval. fetchAndActivate suspends until the fetch and activation finish; the getters read
 * whatever values are active at the time of the call. getJson reads a string value and parses it
 * with Gson into the parser's type, on the IO dispatcher.
 */
package app.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.network.parsing.ResponseParser

class FirebaseConfig {

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                // 15 minutes
                .setMinimumFetchIntervalInSeconds(900L)
                .build()
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
        }
    }

    companion object {}

    suspend fun fetchAndActivate() {
        remoteConfig.fetchAndActivate().await()
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getLong(key: String): Long? = remoteConfig.getLong(key)

    fun getBoolean(key: String): Boolean? = remoteConfig.getBoolean(key)

    /**
     * A new Gson instance is built on each call. The JSON is mapped to responseParser.type, so T
     * must match that type.
     */
    suspend fun <T> getJson(key: String, responseParser: ResponseParser<T>): T {
        return withContext(Dispatchers.IO) {
            getString(key).let {
                GsonBuilder().create().fromJson(it, responseParser.type)
            }
        }
    }

}

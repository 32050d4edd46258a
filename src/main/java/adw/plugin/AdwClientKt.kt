/*
 * Supplies the Android engine, creating a new one on every read.
 */
package adw.plugin

import io.ktor.client.engine.HttpClientEngine

internal val AdwClient.engine: HttpClientEngine
    get() = io.ktor.client.engine.android.Android.create()

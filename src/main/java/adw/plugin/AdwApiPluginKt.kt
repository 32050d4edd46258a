/*
 * Defines a Ktor client plugin, configured through AdwSettings, that adds affiliate and platform
 * query parameters and a default Accept-Language header to every outgoing request.
 */
package adw.plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.parameter
import io.ktor.http.HttpHeaders
import io.ktor.util.appendIfNameAbsent

val AdwApiPlugin: ClientPlugin<AdwSettings> = createClientPlugin(
    "AdwApiPlugin", ::AdwSettings
) {

    val settings = pluginConfig

    onRequest { request, content ->
        request.parameter("affid", settings.affiliateId)
        request.parameter("platform", settings.platform.uppercase())
        // Only added when the request has no Accept-Language yet, so a caller's value is kept.
        request.headers.appendIfNameAbsent(HttpHeaders.AcceptLanguage, "en-US,en;q=1.0")
    }

    onResponse { response ->
    }
}

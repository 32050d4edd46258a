/*
 * Builds the Ktor HttpClient behind the API provider. Requests resolve against the configured base
 * URL, accept gzip or deflate, exchange tolerant JSON and carry the configured user agent.
 * AdwApiPlugin then tags each request with affiliate and platform values.
 */
package adw.plugin

import appconfig.NetworkConfig
import appconfig.platformName
import app.api.ApiClientProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class AdwClient(
    private val config: NetworkConfig
) {

    /**
     * Lazy, so the engine and client are built only on first access and then reused.
     */
    val api: ApiClientProvider by lazy { ApiClientProvider(createHttpClient(engine)) }

    fun createHttpClient(clientEngine: HttpClientEngine) = HttpClient(clientEngine) {
        install(DefaultRequest) {
            url(config.baseUrl)
        }
        install(ContentEncoding) {
            gzip()
            deflate()
        }
        install(ContentNegotiation) {
            json(
                Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                    encodeDefaults = false
                }
            )
        }
        install(UserAgent) {
            agent = config.userAgent
        }
        install(AdwApiPlugin) {
            affiliateId = config.affiliate.siteId
            platform = config.platformName()
        }
    }
}

package app.api

import app.network.HttpClientConfigured
import app.remote.RacesApi

class ApiClientProvider(private val httpClient: HttpClientConfigured) {
    /**
     * Built on first access, then reused; default lazy is thread-safe.
     */
    val client by lazy { RacesApi(httpClient) }
}

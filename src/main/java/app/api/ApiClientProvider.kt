/*
 * Builds a RacesApi around the shared HttpClient once, on first access.
 */
package app.api

import io.ktor.client.HttpClient
import app.remote.RacesApi

class ApiClientProvider(private val httpClient: HttpClient) {
    val client by lazy { RacesApi(httpClient) }
}

package app.remote

import app.network.BrisPick
import app.network.RaceBreed
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess

/**
 * Race calls made with the ADW client; paths are relative to its configured base URL.
 */
class RacesApi(private val httpClient: HttpClient) {

    /**
     * Null when the server answers with an error status.
     */
    suspend fun getBrisPicks(track: String, breed: RaceBreed, race: Int): BrisPick? {
        val response = httpClient.get("/adw/todays-tracks/$track/$breed/races/$race/brispicks")
        return if (response.status.isSuccess()) response.body<BrisPick>() else null
    }
}

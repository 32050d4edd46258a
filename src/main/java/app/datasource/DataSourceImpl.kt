package app.datasource

import app.network.BrisPick
import app.network.RaceBreed
import app.remote.RacesApi
import app.repository.PageFetcher

/**
 * The token is the track code and the limit the race number.
 */
class DataSourceImpl(private val racesApi: RacesApi) : PageFetcher {

    override suspend fun fetchPage(token: String, breed: RaceBreed, limit: Int): BrisPick? {
        return racesApi.getBrisPicks(token, breed, limit)
    }
}

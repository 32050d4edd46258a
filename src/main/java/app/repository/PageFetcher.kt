/*
 * Fetches one page by token, breed and limit as a nullable BrisPick.
 */
package app.repository

import app.network.BrisPick
import app.network.RaceBreed

interface PageFetcher {

    suspend fun fetchPage(
        token: String,
        breed: RaceBreed,
        limit: Int
    ): BrisPick?
}

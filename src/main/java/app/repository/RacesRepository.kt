/*
 * Holds a RacesApi and a TrackDatabase in private constructor properties and declares no members.
 */
package app.repository

import app.remote.RacesApi
import app.database2.TrackDatabase

class RacesRepository(
    private val racesApi: RacesApi,
    private val db: TrackDatabase
)

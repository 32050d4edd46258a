package queries

import app.database2.DatabaseFactory

/**
 * Reads go through the database it is given, so they share its driver and adapters.
 */
class TrackQueries(private val database: DatabaseFactory)

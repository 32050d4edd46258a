/*
 * Entry point for the SQLDelight database. createDriverSchema returns the schema that
 * DriverFactory.createDriver takes. create builds the database from a driver plus one column
 * adapter for each entity table. Both delegate to the schema() and newDatabase extensions on the
 * interface's KClass.
 */
package app.database2

import app.database3.newDatabase
import app.database3.schema
import app.db.adapters.FavoriteTrackEntityAdapter
import app.db.adapters.FeaturedTrackEntityAdapter
import app.db.adapters.RaceEntityAdapter
import app.db.adapters.RunnerEntityAdapter
import app.db.adapters.TrackEntityAdapter

interface DatabaseFactory {
    companion object Creator {
        fun createDriverSchema(): app.cash.sqldelight.db.SqlSchema<app.cash.sqldelight.db.QueryResult.Value<Unit>> {
            return DatabaseFactory::class.schema()
        }

        fun create(
            driver: app.cash.sqldelight.db.SqlDriver,
            favoriteTrackEntityAdapter: FavoriteTrackEntityAdapter,
            featuredTrackEntityAdapter: FeaturedTrackEntityAdapter,
            raceEntityAdapter: RaceEntityAdapter,
            runnerEntityAdapter: RunnerEntityAdapter,
            trackEntityAdapter: TrackEntityAdapter
        ): DatabaseFactory {
            return DatabaseFactory::class.newDatabase(
                driver,
                favoriteTrackEntityAdapter,
                featuredTrackEntityAdapter,
                raceEntityAdapter,
                runnerEntityAdapter,
                trackEntityAdapter
            )
        }
    }
}

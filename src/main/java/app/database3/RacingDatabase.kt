/*
 * Makes the internal RacingDatabaseImpl reachable through public extension functions on
 * DatabaseFactory's KClass, called as DatabaseFactory::class.schema() and
 * DatabaseFactory::class.newDatabase(...).
 */
package app.database3

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database2.DatabaseFactory
import app.db.adapters.FavoriteTrackEntityAdapter
import app.db.adapters.FeaturedTrackEntityAdapter
import app.db.adapters.RaceEntityAdapter
import app.db.adapters.RunnerEntityAdapter
import app.db.adapters.TrackEntityAdapter
import kotlin.reflect.KClass

/**
 * Hands out the schema object so callers can create the tables on a driver without naming the
 * internal implementation class.
 */
public fun KClass<DatabaseFactory>.schema(): SqlSchema<QueryResult.Value<Unit>> = RacingDatabaseImpl.Schema

/**
 * Each adapter is passed straight through to the matching queries object inside the
 * implementation.
 */
public fun KClass<DatabaseFactory>.newDatabase(
  driver: SqlDriver,
  favoriteTrackEntityAdapter: FavoriteTrackEntityAdapter,
  featuredTrackEntityAdapter: FeaturedTrackEntityAdapter,
  raceEntityAdapter: RaceEntityAdapter,
  runnerEntityAdapter: RunnerEntityAdapter,
  trackEntityAdapter: TrackEntityAdapter,
): DatabaseFactory = RacingDatabaseImpl(driver, favoriteTrackEntityAdapter,
    featuredTrackEntityAdapter, raceEntityAdapter, runnerEntityAdapter, trackEntityAdapter)

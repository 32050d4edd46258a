/*
 * Builds the racing database on a SQLDelight driver: the class holds one queries object per table,
 * all sharing the same driver, and inherits transaction support from TransacterImpl. Its nested
 * Schema creates five tables for favorite tracks, featured tracks, races, runners and tracks, and
 * reports version 1. Column adapters given to the constructor are handed to the queries objects
 * that read and write those tables.
 */
package app.database3

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database2.DatabaseFactory
import app.db.adapters.FavoriteTrackEntityAdapter
import app.db.adapters.FavoriteTrackQueries
import app.db.adapters.FeaturedTrackEntityAdapter
import app.db.adapters.FeaturedTrackQueries
import app.db.adapters.RaceEntityAdapter
import app.db.adapters.RaceQueries
import app.db.adapters.RunnerEntityAdapter
import app.db.adapters.RunnerQueries
import app.db.adapters.TrackEntityAdapter
import app.db.adapters.TrackQueries

/**
 * Callers outside the module get instances only through the newDatabase extension, since this
 * class is internal.
 */
internal class RacingDatabaseImpl(
  driver: SqlDriver,
  favoriteTrackEntityAdapter: FavoriteTrackEntityAdapter,
  featuredTrackEntityAdapter: FeaturedTrackEntityAdapter,
  raceEntityAdapter: RaceEntityAdapter,
  runnerEntityAdapter: RunnerEntityAdapter,
  trackEntityAdapter: TrackEntityAdapter,
): TransacterImpl(driver), DatabaseFactory {
  /**
   * The queries objects are private here, so reaching them depends on what DatabaseFactory
   * declares.
   */
  private val favoriteTrackQueries: FavoriteTrackQueries = FavoriteTrackQueries(driver,
      favoriteTrackEntityAdapter)

  private val featuredTrackQueries: FeaturedTrackQueries = FeaturedTrackQueries(driver,
      featuredTrackEntityAdapter)

  private val raceQueries: RaceQueries = RaceQueries(driver, raceEntityAdapter)

  private val runnerQueries: RunnerQueries = RunnerQueries(driver, runnerEntityAdapter)

  /**
   * Track queries take the race adapter as well as the track adapter; it is the same instance
   * raceQueries receives.
   */
  private val trackQueries: TrackQueries = TrackQueries(driver, trackEntityAdapter,
      raceEntityAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Reported to the driver as the current schema version, so migrate is only consulted when an
    // existing database is older.
    override val version: Long
      get() = 1

    // Each statement runs with a null identifier and zero bound parameters, so it is passed as
    // plain SQL with no placeholders.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE FavoriteTrackEntity(
          |    trackId TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // The cascade clauses mean that updating or deleting a TrackEntity trackId carries over to
      // matching featured rows while foreign keys are enforced.
      driver.execute(null, """
          |CREATE TABLE FeaturedTrackEntity (
          |    id INTEGER NOT NULL PRIMARY KEY,
          |    trackId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    races TEXT NOT NULL,
          |    FOREIGN KEY(trackId) REFERENCES TrackEntity(trackId) ON UPDATE CASCADE ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Races hang off a track by trackId with the same cascade rules; maxClaimPrice and grade are
      // the only nullable columns here.
      driver.execute(null, """
          |CREATE TABLE RaceEntity (
          |    raceId TEXT NOT NULL PRIMARY KEY,
          |    trackId TEXT NOT NULL,
          |    raceNumber INTEGER NOT NULL,
          |    mtp INTEGER NOT NULL,
          |    postTimestamp INTEGER NOT NULL,
          |    status TEXT NOT NULL,
          |    distance TEXT NOT NULL,
          |    surface TEXT NOT NULL,
          |    purse TEXT NOT NULL,
          |    formattedPurse TEXT NOT NULL,
          |    maxClaimPrice TEXT,
          |    name TEXT NOT NULL,
          |    shortDescription TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    raceType TEXT NOT NULL,
          |    grade TEXT,
          |    ageRestrictions TEXT NOT NULL,
          |    sexRestrictions TEXT NOT NULL,
          |    country TEXT NOT NULL,
          |    hasSilks INTEGER NOT NULL,
          |    FOREIGN KEY(trackId) REFERENCES TrackEntity(trackId) ON UPDATE CASCADE ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // raceId here carries no foreign key clause, so removing a race row does not cascade to its
      // runners; horseId and the jockey columns may be null.
      driver.execute(null, """
          |CREATE TABLE RunnerEntity (
          |    runnerId INTEGER NOT NULL PRIMARY KEY,
          |    raceId TEXT NOT NULL,
          |    horseId INTEGER,
          |
          |    postPosition INTEGER NOT NULL,
          |    programNumber TEXT NOT NULL,
          |    sortableProgramNumber REAL NOT NULL,
          |    bettingInterest INTEGER NOT NULL,
          |    isCoupled INTEGER NOT NULL,
          |    isField INTEGER  NOT NULL,
          |
          |    morningLineOdds TEXT NOT NULL,
          |    liveOdds TEXT NOT NULL,
          |    oddsRank INTEGER NOT NULL,
          |    isFavorite INTEGER NOT NULL,
          |
          |    name TEXT NOT NULL,
          |    equipment TEXT NOT NULL,
          |    medication TEXT NOT NULL,
          |
          |    trainerId INTEGER NOT NULL,
          |    trainerFirstName TEXT NOT NULL,
          |    trainerLastName TEXT NOT NULL,
          |    trainerMiddleName TEXT NOT NULL,
          |    trainerLastFirst TEXT NOT NULL,
          |
          |    jockeyId INTEGER,
          |    jockeyFirstName TEXT,
          |    jockeyLastName TEXT,
          |    jockeyMiddleName TEXT,
          |    jockeyLastFirst TEXT,
          |    isJockeyChange INTEGER  NOT NULL
          |)
          """.trimMargin(), 0)
      // TrackEntity is the parent table named by the foreign keys above; trackId is its primary
      // key.
      driver.execute(null, """
          |CREATE TABLE TrackEntity (
          |    trackId TEXT NOT NULL PRIMARY KEY,
          |    raceDate Text NOT NULL,
          |    name TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    currentRace INTEGER NOT NULL,
          |    surfaceConditions TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Creation returns the unit result once all five statements have been issued.
      return QueryResult.Unit
    }

    // With the version at 1 there is no earlier schema to move from; this runs no statements and
    // calls none of the AfterVersion callbacks.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

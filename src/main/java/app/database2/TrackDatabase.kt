/*
 * Sets up the track database as a TransacterImpl over the given driver. It builds the database
 * through DatabaseFactory.create with a column adapter for each entity table, then creates track,
 * bet type and runner query objects over it. The adapter arguments are positional, so their order
 * must match each adapter's constructor. For example, the race adapter takes ValueAdapter,
 * TextAdapter, two Int adapters, then enum adapters for RaceStatus and TrackSurface.
 */
package app.database2

import app.db.adapters.FavoriteTrackEntityAdapter
import app.db.adapters.FeaturedTrackEntityAdapter
import app.db.adapters.RaceEntityAdapter
import app.db.adapters.RunnerEntityAdapter
import app.db.adapters.TrackEntityAdapter
import app.network.RaceStatus
import app.network.TrackSurface
import queries.BetTypeQueries
import queries.RunnerQueries
import queries.TrackQueries

class TrackDatabase(driver: app.cash.sqldelight.db.SqlDriver) : app.cash.sqldelight.TransacterImpl(driver) {
    private val database = DatabaseFactory.create(
        driver = driver,
        featuredTrackEntityAdapter = FeaturedTrackEntityAdapter(TextAdapter, IntListAdapter),
        favoriteTrackEntityAdapter = FavoriteTrackEntityAdapter(TextAdapter),
        raceEntityAdapter = RaceEntityAdapter(
            ValueAdapter,
            TextAdapter,
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter,
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter,
            app.cash.sqldelight.EnumColumnAdapter<RaceStatus>(),
            app.cash.sqldelight.EnumColumnAdapter<TrackSurface>()
        ),
        runnerEntityAdapter = RunnerEntityAdapter(
            ValueAdapter,
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter,
            app.cash.sqldelight.adapter.primitive.FloatColumnAdapter,
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter,
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter
        ),
        trackEntityAdapter = TrackEntityAdapter(
            TextAdapter,
            app.cash.sqldelight.EnumColumnAdapter<RaceStatus>(),
            app.cash.sqldelight.adapter.primitive.IntColumnAdapter,
            WagerTypeMapAdapter
        )
    )

    /**
     * These are declared after database because Kotlin initialises properties in order; placed
     * earlier, they would see database as null.
     */
    private val trackQueries = TrackQueries(database = database)
    private val betTypeQueries = BetTypeQueries(database = database)
    private val runnerQueries = RunnerQueries(database = database)
}

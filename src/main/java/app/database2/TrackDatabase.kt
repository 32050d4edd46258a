package app.database2

import app.db.adapters.FavoriteTrackEntityAdapter
import app.db.adapters.FeaturedTrackEntityAdapter
import app.db.adapters.RaceEntityAdapter
import app.db.adapters.RunnerEntityAdapter
import app.db.adapters.TrackEntityAdapter
import app.network.RaceStatus
import app.network.TrackSurface
import queries.BetTypeQueries
import app.db.adapters.RunnerQueries
import app.db.adapters.TrackQueries

/**
 * Adapter arguments are positional, so swapping two of the same type still compiles. Keep each
 * argument in the order its adapter's constructor declares.
 */
class TrackDatabase(driver: e5.c_2) : c5.d_2(driver) {
    private val database = DatabaseFactory.create(
        driver = driver,
        featuredTrackEntityAdapter = FeaturedTrackEntityAdapter(TextAdapter, IntListAdapter),
        favoriteTrackEntityAdapter = FavoriteTrackEntityAdapter(TextAdapter),
        raceEntityAdapter = RaceEntityAdapter(
            ValueAdapter,
            TextAdapter,
            d5.b_2,
            d5.b_2,
            c5.c_2(RaceStatus.values()),
            c5.c_2(TrackSurface.values())
        ),
        runnerEntityAdapter = RunnerEntityAdapter(
            ValueAdapter,
            d5.b_2,
            d5.a_2,
            d5.b_2,
            d5.b_2
        ),
        trackEntityAdapter = TrackEntityAdapter(
            TextAdapter,
            c5.c_2(RaceStatus.values()),
            d5.b_2,
            WagerTypeMapAdapter
        )
    )

    /**
     * All three query objects share the one database built above, so they use the same driver and
     * adapters.
     */
    private val trackQueries = TrackQueries(database = database)
    private val betTypeQueries = BetTypeQueries(database = database)
    private val runnerQueries = RunnerQueries(database = database)
}

/*
 * Exercises TrackRepository against the database and API that RepositoryTestBed builds, filled
 * from BackendStandIn. It fetches today's tracks, then reads one track's races, one race and that
 * race's runners back through the observe and sort queries. The order matters: each read only
 * finds what an earlier fetch stored, so fetchRunners must come before the runner queries.
 */
package com.zalrolin.android.data.repositories

import android.app.Application
import app.race.RacecardColumn
import app.repositories.RepositoryTestBed
import app.util.AppExecutors
import backend.BackendStandIn
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The track, race and runner DAO queries the program jobs read, on an in-memory database filled from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackRepositoryDaoTest {

    /**
     * JUnit builds a new instance for each test method, so the backend starts once per test, and
     * stop() ends it after each one.
     */
    private val bed = RepositoryTestBed(BackendStandIn.start())
    private val tracks = TrackRepository(bed.api, bed.db, bed.userRepository(), AppExecutors.instance, bed.events)

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun aTracksRacesAndRunnersAreStoredAndReadBack() {
        bed.run { tracks.fetchTodaysTracks() }
        val today = bed.run { tracks.observeTodaysTracks().first() }
        val maple = today.single { it.track.name == "Maple Downs" }
        assertTrue(maple.races.size >= 3)

        val stored = bed.run { tracks.fetchCompleteTrack(maple.track.brisCode, TrackType.Thoroughbred, maple.track.raceDate) }!!
        assertEquals(maple.races.map { it.raceNumber }.sorted(), stored.races.map { it.raceNumber })
        val race2 = stored.races.single { it.raceNumber == 2 }
        assertEquals(race2.raceKey, bed.run { tracks.fetchRace(race2.raceKey) }?.raceKey)

        bed.run { tracks.fetchRunners(race2, true) }
        // Runners 1 to 4 are all starters, while 3 also appears as a scratch, so a scratched
        // runner stays in the starters list. The descending sort by program number reverses that
        // same order.
        assertEquals(listOf("1", "2", "3", "4"), bed.run { tracks.observeRaceStarters(race2.raceKey).first() }.map { it.programNumber })
        assertEquals(listOf("3"), bed.run { tracks.observeRaceScratches(race2.raceKey).first() }.map { it.programNumber })
        assertEquals(listOf("4", "3", "2", "1"),
            bed.run { tracks.sortedRunners(race2, RacecardColumn.PROGRAM_NUMBER, SortOrder.DESC).first() }.map { it.programNumber })
    }
}

/*
 * Logs testuser in at BackendStandIn with STABLE_ALERTS on, then checks that FavoritesRepository
 * copies the server's stable into the local database, stores notes changed at the server, mirrors
 * adds and removes on both sides, and reports a network failure as a BrineZoException. The toggle
 * is global, so its value is saved first and restored after each test.
 */
package app.repositories

import android.app.Application
import app.favorites.FavoritePerson
import app.favorites.StableAlertType
import app.util.AppExecutors
import backend.BackendStandIn
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.exceptions.BrineZoException
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stable (favorites) of testuser on the backend stand-in, kept in the local database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesRepositoryTest {

    /**
     * Read when the class is built, before the Before step switches it on.
     */
    private val stableAlerts = FeatureToggles.STABLE_ALERTS.enabled
    private val bed = RepositoryTestBed(BackendStandIn.start())
    private val favorites = FavoritesRepository(bed.api, bed.db, AppExecutors.instance)
    /**
     * A trainer with id 7101, used by the add, remove and failure tests.
     */
    private val trainer = FavoritePerson("", 7101, "Hal", "", "Whitcombe", null, StableAlertType.TRAINER)

    @Before
    fun login() {
        FeatureToggles.STABLE_ALERTS.enabled = true
        // Each test starts logged in, so the API sends a token.
        bed.run { bed.userRepository().login("testuser", "Racing#2026") }
    }

    @After
    fun stop() {
        // Stops the server first, then puts the toggle back.
        BackendStandIn.stop()
        FeatureToggles.STABLE_ALERTS.enabled = stableAlerts
    }

    @Test
    fun fetchListsTheStableFromTheServer() {
        // Both fetches run before reading, since jockeys and runners come from separate calls.
        bed.run { favorites.fetchFavoritePersons(); favorites.fetchFavoriteRunners() }

        val jockeys = bed.run { favorites.getFavoriteItems(StableAlertType.JOCKEY).first() }
        // The server lists exactly one jockey, 7001, and one runner, 5002.
        assertEquals(listOf(7001L), jockeys.map { it.favoriteItem.id })
        assertEquals("Rosa Alvarez", jockeys.single().favoriteItem.displayName)
        assertTrue(jockeys.single().races.isNotEmpty())
        val runners = bed.run { favorites.getFavoriteItems(StableAlertType.RUNNER).first() }
        assertEquals(listOf(5002L), runners.map { it.favoriteItem.id })
        // the drawer's and the race screen's indicator: every favorite with its races today
        val races = bed.run { favorites.getFavoriteRacesAsFlow().first() }
        // Compares race keys as sets, so order in either list does not matter.
        assertEquals(jockeys.single().races.map { it.raceKey }.toSet(), races.entries.single { it.key.id == 7001L }.value.map { it.raceKey }.toSet())
    }

    @Test
    fun aNoteEditedElsewhereIsStoredAtTheNextFetch() {
        bed.run { favorites.fetchFavoritePersons() }
        // A fetch must come first, or there is no local row to observe.
        val jockey = bed.run { favorites.observeFavoritePerson(7001).first() }!!
        // the note is changed at the server, as from another device
        bed.run { bed.api.fetchAccountNumber(jockey.summary, "Strong finisher") }
        bed.run { favorites.fetchFavoritePersons() }
        // The new text is read back from sourceKey after the second fetch.
        assertEquals("Strong finisher", bed.run { favorites.observeFavoritePerson(7001).first() }!!.sourceKey)
    }

    @Test
    fun addedAndRemovedItemsFollowTheServer() {
        bed.run { favorites.addFavoritePerson(trainer) }
        // Adding stores a local row, whose uuid the removal below needs.
        val added = bed.run { favorites.observeFavoriteRace(7101, StableAlertType.TRAINER).first() }
        assertNotNull(added)
        assertTrue(7101L in bed.run { favorites.getFavoriteItems(StableAlertType.TRAINER).first() }.map { it.favoriteItem.id })

        bed.run { favorites.removeFavoriteItem(7101, added!!.uuid, StableAlertType.TRAINER) }
        assertNull(bed.run { favorites.observeFavoriteRace(7101, StableAlertType.TRAINER).first() })
        // After removal the server's list also lacks person 7101, not only the local table.
        assertFalse(bed.run { bed.api.getFavoritePeople() }.values.any { it.personId == 7101L })
    }

    @Test
    fun aNetworkFailureIsReportedAsABrineZoError() {
        // With the server stopped the add cannot reach it.
        BackendStandIn.stop()
        val error = runCatching { bed.run { favorites.addFavoritePerson(trainer) } }.exceptionOrNull()
        assertTrue("$error", error is BrineZoException)
        // A failed add stores nothing locally.
        assertNull(bed.run { favorites.observeFavoriteRace(7101, StableAlertType.TRAINER).first() })
    }
}

/*
 * Logs in at BackendStandIn, places one bet there over plain HTTP, then checks that
 * AccountHistoryRepository fetches it into the database, reports it as the only active bet, has no
 * ended bets, and keeps nothing after logout. The repository is built from the same test bed as
 * the user repository, so both share its database and token store.
 */
package app.repositories

import android.app.Application
import app.settings.AccountHistoryPrefs
import backend.BackendStandIn
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL

/** Today's wagers (My Bets' tabs) stored in and read from the AccountTransaction table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountHistoryRepositoryTest {

    private val url = BackendStandIn.start()
    private val bed = RepositoryTestBed(url)
    private val users = bed.userRepository()
    /**
     * Shares the bed's API, database and user settings with the user repository, so login and
     * logout affect what it reads.
     */
    private val history = AccountHistoryRepository(bed.api, bed.db, bed.userInfo, AccountHistoryPrefs(bed.app), bed.events)

    @After
    fun stop() = BackendStandIn.stop()

    /** A $2 win bet on Maple Downs' race 2 (open), placed at the stand-in as the wager job would. */
    private fun placeWinBet() {
        // Sends the stored token, so it needs a login first.
        val post = URL("$url/adw/wager/betslip").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("authorization", bed.tokens.getToken())
        post.setRequestProperty("content-type", "application/json")
        post.outputStream.use {
            it.write("""{"bets":[{"track":"MPD","race":"2","betType":"WN","runList":"1","amount":"2"}]}""".toByteArray())
        }
        assertEquals(200, post.responseCode)
        // The reply's text must mention success, case ignored, besides the 200 status.
        assertTrue(post.inputStream.reader().readText().contains("SUCCESS", ignoreCase = true))
    }

    @Test
    fun todaysOpenBetsAreActiveAndTheyGoAtLogout() {
        bed.run { users.login("testuser", "Racing#2026") }
        placeWinBet()

        // Fetches from the server into the table; the loads below read only the table.
        bed.run { history.fetchTodayBets() }

        val active = bed.run { history.loadTransactions().first() }
        assertEquals(1, active.size)
        assertTrue(active.single().pending)
        assertEquals(2, active.single().raceNumber)
        // An open bet's net amount is its stake taken off, like a lost one's.
        assertEquals(0, BigDecimal("-2").compareTo(active.single().amount))
        // loadTransactionList holds no rows while the only bet is still open.
        assertEquals(emptyList<Any>(), bed.run { history.loadTransactionList().first() })

        bed.run { users.logout() }
        // Logout leaves the active list empty.
        assertEquals(emptyList<Any>(), bed.run { history.loadTransactions().first() })
    }
}

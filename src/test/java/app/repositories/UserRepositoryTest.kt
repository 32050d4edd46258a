/*
 * Checks UserRepository's login against BackendStandIn: a wrong password is refused, a normal
 * login stores the session and user info, a login needing a one-time code stores nothing until
 * mfaLogin, and an expired token on an account fetch logs out and clears the user's data, local
 * favorites included.
 */
package app.repositories

import android.app.Application
import app.favorites.FavoriteEntity
import app.favorites.StableAlertType
import backend.BackendStandIn
import com.zalrolin.android.exceptions.AuthenticationException
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login state and logout on session expiry, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {

    private val bed = RepositoryTestBed(BackendStandIn.start())
    private val users = bed.userRepository()

    @After
    fun stop() = BackendStandIn.stop()

    @Test
    fun loginStoresTheSessionAndAWrongPasswordIsRefused() {
        val loggedIn = mutableListOf<Boolean>()
        // Records every loginState value from here on.
        users.loginState.observeForever { loggedIn += it }

        val wrong = runCatching { bed.run { users.login("testuser", "wrong") } }.exceptionOrNull()
        // A refused login throws AuthenticationException and leaves the user signed out.
        assertTrue("$wrong", wrong is AuthenticationException)
        assertFalse(users.isSignedIn())

        val result = bed.run { users.login("testuser", "Racing#2026") }
        assertFalse(result.mfaRequired)
        assertTrue(users.isSignedIn())
        assertEquals(1000001L, users.getUserInfo()?.camId)
        assertEquals("testuser", bed.run { users.getUsername().first() })
        assertEquals(1000001L, bed.run { users.getCamId() })
        // Only two values arrive: false and then true.
        assertEquals(listOf(false, true), loggedIn)
    }

    @Test
    fun aLoginWithMfaWaitsForTheOneTimeCode() {
        val result = bed.run { users.login("mfauser", "Racing#2026") }
        assertTrue(result.mfaRequired)
        // No user info until the one-time code is sent.
        assertNull(users.getUserInfo())

        // Sends back values from the first reply together with the code.
        val info = bed.run { users.mfaLogin("mfauser", result.unitedStates!!, result.mfaCode!!, "246810") }
        assertEquals(1000002L, info.camId)
        assertTrue(users.isSignedIn())
        assertEquals(1000002L, users.getUserInfo()?.camId)
    }

    @Test
    fun anExpiredSessionLogsOutAndClearsTheUsersData() {
        bed.run { users.login("testuser", "Racing#2026") }
        // A favorite row, to show logout clears the database too.
        bed.run { bed.db.roleDao().insert(FavoriteEntity("u1", 7001, StableAlertType.JOCKEY)) }
        // Replaces the token with one the server refuses.
        bed.tokens.saveToken("Bearer expired")

        // The account fetch meets the refusal and logs out.
        bed.run { users.fetchMyAccount() }

        assertNull(bed.tokens.getToken())
        assertNull(users.getUserInfo())
        // peek reads the logout event's value without using it up.
        assertEquals(true, users.onUserLoggedOut().value?.peek())
        assertEquals(null, bed.run { users.getCamId() })
        assertNull(bed.run { bed.db.roleDao().observeByIdAndRole(7001, StableAlertType.JOCKEY).first() })
        // The account number flow is reset to an empty string.
        assertEquals("", users.getAccountNumberFlow().value)
    }
}

/*
 * Checks that FeatureToggleRepository stores the server's toggles, reports them by flow and
 * applies them to the global FeatureToggles values, and that a refresh with the server down
 * applies the stored values again instead of failing.
 */
package app.repositories

import android.app.Application
import app.util.AppExecutors
import backend.BackendStandIn
import com.zalrolin.android.data.enums.FeatureToggles
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Feature toggles from the backend stand-in, stored and applied to FeatureToggles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureToggleRepositoryTest {

    /**
     * Saves every toggle's value before any test, since toggles are global state shared by all
     * tests.
     */
    private val defaults = FeatureToggles.values().associateWith { it.enabled }
    private val bed = RepositoryTestBed(BackendStandIn.start())
    private val toggles = FeatureToggleRepository(bed.api, bed.db, bed.events, AppExecutors.instance)

    @After
    fun stop() {
        BackendStandIn.stop()
        // Restores each saved value, undoing what the refreshes applied.
        defaults.forEach { (toggle, enabled) -> toggle.enabled = enabled }
    }

    @Test
    fun refreshStoresTheServersTogglesAndAppliesThem() {
        bed.run { toggles.refreshFeatureToggles() }

        // STABLE_ALERTS is off by default and on at the server; BRAZE the other way round
        assertEquals(true, bed.run { toggles.getToggle(FeatureToggles.STABLE_ALERTS).first() })
        assertEquals(false, bed.run { toggles.getToggle(FeatureToggles.BRAZE).first() })
        assertTrue(FeatureToggles.STABLE_ALERTS.enabled)
        // Both toggles are also applied to FeatureToggles, not only stored.
        assertEquals(false, FeatureToggles.BRAZE.enabled)
    }

    @Test
    fun storedTogglesAreKeptWhenTheServerIsDown() {
        bed.run { toggles.refreshFeatureToggles() }
        BackendStandIn.stop()
        // Cleared by hand, so the check below shows the refresh set it again.
        FeatureToggles.STABLE_ALERTS.enabled = false

        // bed.run rethrows failures, so this refresh with the server down completes without an
        // exception.
        bed.run { toggles.refreshFeatureToggles() }

        // The stored value was applied again even though the server could not be reached.
        assertTrue(FeatureToggles.STABLE_ALERTS.enabled)
    }
}

package endoflife

import analytics.EventManager
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.FirebaseConfig
import app.settings.DataStoreManager
import com.zalrolin.android.data.models.AppEndOfLifeConfig
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker
import java.util.concurrent.TimeUnit
import app.network.parsing.ResponseParser

/**
 * Decides from the remote config whether this version of the app has reached its end of life, and
 * keeps the answer in the data store, where the screens read it.
 */
class AppEndOfLifeManager(
    private val firebaseConfig: FirebaseConfig,
    private val dataStoreManager: DataStoreManager,
    private val eventManager: EventManager
) {

    companion object {
        private const val TAG = "End of Life"
        private const val WORK_NAME = "AppEndOfLife"

        // Remote config key holding the AppEndOfLifeConfig JSON
        const val CONFIG_KEY = "app_end_of_life"

        // The app-state value that ends this version
        const val END_OF_LIFE_STATE = "end-of-life"

        /**
         * Schedules the end-of-life check to run once a day while the device is online. The work is
         * unique, so calling this on every start keeps the one schedule already enqueued.
         */
        fun register(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = PeriodicWorkRequestBuilder<AppEndOfLifeWorker>(1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .addTag(WORK_NAME)
                .build()

            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    /**
     * Reads the end-of-life config from the activated remote config, stores whether this version
     * has reached its end of life and returns it. With no config set the app is not ended; a
     * config that cannot be parsed throws, and the stored answer stays as it was.
     */
    suspend fun checkEndOfLifeStatus(): Boolean {
        // Gson gives null for an empty string, which is what remote config returns for a missing key
        val config = firebaseConfig.getJson(CONFIG_KEY, object : ResponseParser<AppEndOfLifeConfig>() {}) as AppEndOfLifeConfig?
        val appState = config?.appState
        eventManager.log(TAG, "app-state: $appState")

        val hasEndOfLife = appState == END_OF_LIFE_STATE
        dataStoreManager.setEndOfLife(hasEndOfLife)
        return hasEndOfLife
    }
}

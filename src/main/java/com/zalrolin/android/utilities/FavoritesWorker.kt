/*
 * Runs a background job that refreshes three favorites collections at the same time and reports
 * their combined progress. enqueue schedules a one-time request that needs a network connection.
 * doWork launches the three fetches on the IO dispatcher. Each fetch publishes 0 and then 100
 * under its own key through mergeProgress, which keeps a mutex-guarded map so that concurrent
 * updates merge into a single progress Data. The lateinit repository and event manager fields must
 * be assigned before doWork runs, or accessing them throws.
 */
package com.zalrolin.android.utilities

import android.content.Context
import analytics.EventManager
import analytics.LogCategory
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.notifications.NotificationChannelType
import app.repositories.FavoritesRepository
import com.zalrolin.android.appComponents.notifications.NotificationFactory
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.exceptions.JwtExpiredException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FavoritesWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    companion object Scheduler {
        fun enqueue(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<FavoritesWorker>()
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag("Favorites")
                .build()

            WorkManager.getInstance(appContext.applicationContext).enqueue(request)
        }
    }

    lateinit var trackRepo: TrackRepository

    lateinit var favoritesRepo: FavoritesRepository

    lateinit var eventManager: EventManager

    /**
     * Keeps the putAll and setProgress steps together, so one fetch cannot publish a snapshot that
     * is missing another fetch's latest key.
     */
    private val progressLock = Mutex()

    /**
     * Holds the latest value for each progress key. For example, tracks at 100 and runners at 0
     * publish {favoriteTrackProgress=100, favoriteRunnerProgress=0}.
     */
    private val progressValues = mutableMapOf<String, Any?>()

    private suspend fun mergeProgress(data: Data) = progressLock.withLock {
        progressValues.putAll(data.keyValueMap)
        setProgress(Data.Builder().putAll(progressValues).build())
    }

    private suspend fun fetchFavoritePersons(): Result {
        mergeProgress(workDataOf("favoritePersonProgress" to 0))
        val progressPersons = workDataOf("favoritePersonProgress" to 100)
        return try {
            favoritesRepo.fetchFavoritePersons()
            mergeProgress(progressPersons)
            Result.success()
        } catch (cex: CdiNetworkException) {
            // Progress is set to 100 before rethrowing so observers do not see this key stuck at
            // 0. The exception is not caught here, so it fails the withContext scope in doWork and
            // cancels the other fetches.
            if (cex.isUnauthorized) {
                mergeProgress(progressPersons)
                throw JwtExpiredException("Jwt is expired!", cex)
            }
            // Other network errors are only logged and turned into a failure, so the sibling
            // fetches keep running.
            eventManager.log(cex, LogCategory.FAVORITES)
            mergeProgress(progressPersons)
            Result.failure()
        }
    }

    private suspend fun fetchFavoriteRunners(): Result {
        val progressRunners = workDataOf("favoriteRunnerProgress" to 100)
        return try {
            mergeProgress(workDataOf("favoriteRunnerProgress" to 0))
            favoritesRepo.fetchFavoriteRunners()
            mergeProgress(progressRunners)
            Result.success()
        } catch (cex: CdiNetworkException) {
            if (cex.isUnauthorized) {
                mergeProgress(progressRunners)
                throw JwtExpiredException("Jwt is expired!", cex)
            }
            eventManager.log(cex, LogCategory.FAVORITES)
            mergeProgress(progressRunners)
            Result.failure()
        }
    }

    private suspend fun fetchFavoriteTracks(): Result {
        mergeProgress(workDataOf("favoriteTrackProgress" to 0))
        val progressTracks = workDataOf("favoriteTrackProgress" to 100)
        return try {
            trackRepo.fetchTracks()
            mergeProgress(progressTracks)
            Result.success()
        } catch (cex: CdiNetworkException) {
            if (cex.isUnauthorized) {
                mergeProgress(progressTracks)
                throw JwtExpiredException("Jwt is expired!", cex)
            }
            eventManager.log(cex, LogCategory.FAVORITES)
            mergeProgress(progressTracks)
            Result.failure()
        }
    }

    override suspend fun doWork(): Result {
        var resultFavoriteTracks: Result? = null
        var resultRunners: Result? = null
        var resultPersons: Result? = null

        return try {
            // withContext returns only after all three launched children have finished, so the
            // result variables are set before they are compared.
            withContext(Dispatchers.IO) {
                // Fetch user's favorite tracks
                launch { resultFavoriteTracks = fetchFavoriteTracks() }

                // Fetch user's favorite runners
                launch { resultRunners = fetchFavoriteRunners() }

                // Fetch user's favorite track persons
                launch { resultPersons = fetchFavoritePersons() }
            }

            // A success from any one fetch makes the whole job succeed. For example, tracks
            // failing, runners succeeding and persons failing gives success. Only three failures
            // give failure.
            if (resultFavoriteTracks == Result.success() || resultRunners == Result.success() ||
                resultPersons == Result.success()) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (ex: JwtExpiredException) {
            eventManager.log(ex, LogCategory.FAVORITES)
            // Callers can read isJwtExpired from the output data to tell an expired token apart
            // from ordinary failures.
            Result.failure(Data.Builder().putBoolean("isJwtExpired", true).build())
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val syncNotification = NotificationFactory.buildNotification(applicationContext, NotificationChannelType.Sync,
            "Sync", "Sync favorites").build()
        // Uses a fixed notification id of 1 for the notification that is shown while the work runs
        // in the foreground.
        return ForegroundInfo(1, syncNotification)
    }
}

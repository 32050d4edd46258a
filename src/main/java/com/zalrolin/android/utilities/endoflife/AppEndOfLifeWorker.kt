/*
 * Background WorkManager job that refreshes remote configuration, asks the end-of-life manager for
 * the app's status, and logs the start, outcome and end through the event manager. Any exception
 * in the first two steps turns the run into a failure result.
 */
package com.zalrolin.android.utilities.endoflife

import analytics.EventManager
import analytics.LogCategory
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.analytics.FirebaseConfig
import endoflife.AppEndOfLifeManager
import javax.inject.Inject

class AppEndOfLifeWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * These are field-injected and must be assigned before doWork runs, or reading them throws.
     */
    @Inject lateinit var endOfLifeManager: AppEndOfLifeManager
    @Inject lateinit var eventManager: EventManager
    @Inject lateinit var configuration: FirebaseConfig

    override suspend fun doWork(): Result {
        eventManager.logStart("End of Life Worker")
        // The config refresh and the status check share one try, so an exception from either
        // yields Result.failure, which WorkManager does not retry.
        val status = try {
            configuration.fetchAndActivate()
            val hasEndOfLife = endOfLifeManager.checkEndOfLifeStatus()
            eventManager.logInfo("End of Life Worker", "hasEndOfLife", hasEndOfLife.toString())
            Result.success()
        } catch (e: Exception) {
            eventManager.logError(e, LogCategory.APP)
            Result.failure()
        }

        // Only success or failure can come out of the try, so any non-success result is logged as
        // Failed.
        val statusName = if(status is Result.Success) "Success" else "Failed"
        eventManager.logInfo("End of Life Worker", "Result", statusName)
        eventManager.logEnd("End of Life Worker")
        return status
    }
}

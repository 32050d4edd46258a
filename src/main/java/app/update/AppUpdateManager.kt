/*
 * Drives Play in-app updates. Construction registers this object as the install-state listener, so
 * unregisterListener must be called to release it. Both check methods fetch AppUpdateInfo
 * asynchronously and ask calculateUpdateType for 1 (immediate), 0 (flexible) or null. When the
 * answer is not null, they start the matching flow on the context cast to an AppCompatActivity.
 * The outcome comes back through onActivityResult, matched by request code, where failures are
 * reported to the EventManager and a failed immediate flow closes the app. A finished download,
 * seen by the listener or by the in-progress check, shows a snackbar whose action installs it.
 * With the IN_APP_UPDATES toggle off, no flow starts and no snackbar appears.
 */
package app.update

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.util.DateUtils.daysSince
import app.util.finishApp
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.zalrolin.android.R
import com.zalrolin.android.ZalrolinApp
import com.zalrolin.android.data.enums.FeatureToggles
import java.util.Date
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AppUpdateManager(
    context: Context,
    private val eventManager: EventManager
) : com.google.android.play.core.install.InstallStateUpdatedListener {
    companion object {
        fun log(message: String) {
            Log.d("APP_UPDATES", message)
        }
    }
    private val appContext = context
    /**
     * One Play update manager per instance; init registers this listener on it, and every check
     * and flow goes through it.
     */
    private val updateManager: com.google.android.play.core.appupdate.AppUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(context)
    /**
     * Null unless the application object is a ZalrolinApp; the minimum-version rule then falls
     * back to Int.MAX_VALUE.
     */
    private val firebaseConfig = (context.applicationContext as? ZalrolinApp)?.firebaseConfig

    init {
        log("Update class created. Registering status listener.")
        // From here on onStateUpdate can fire at any time, until unregisterListener removes it.
        updateManager.registerListener(this)
    }

    /**
     * Called after an immediate flow fails to launch, or returns from its activity with any result
     * other than RESULT_OK.
     */
    private fun relaunchApp () {
        appContext.finishApp()
    }

    /**
     * Precondition: the constructor's context must be an AppCompatActivity, or launching a flow or
     * showing the snackbar throws ClassCastException.
     */
    private fun getActivity(): AppCompatActivity {
        return appContext as AppCompatActivity
    }

    private fun isInAppUpdatesEnabled(): Boolean {
        return FeatureToggles.IN_APP_UPDATES.enabled
    }

    /**
     * Returns 1 for an immediate update, 0 for a flexible one, or null for none.
     */
    private fun calculateUpdateType (
        appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo,
        lastVersionUserPrompted: Int?,
        lastTimeUserPrompted: Date?
    ): Int? {
        val availability = appUpdateInfo.updateAvailability()
        // A missing prompt time becomes Int.MAX_VALUE, so the seven-day wait counts as already
        // passed.
        val daysSinceLastPrompt = if (lastTimeUserPrompted != null) {
            lastTimeUserPrompted.daysSince()
        } else {
            Int.MAX_VALUE
        }
        // Without config the minimum is Int.MAX_VALUE, which an available code can reach only if
        // it is Int.MAX_VALUE itself, so the forced-update rule is effectively off.
        val minimumPlayStoreVersion = firebaseConfig?.getLong("min_play_store_version_code")?.toInt() ?: Int.MAX_VALUE
        // When no update is offered, the installed code is used, though the first branch below
        // already returns null for that case.
        val availableVersionCode = when (availability) {
            2, 3 -> appUpdateInfo.availableVersionCode()
            else -> 103170001
        }
        val installedVersionCode = 103170001

        log("Calculating update type. availability: $availability, daysSinceLastPrompt: $daysSinceLastPrompt, availableVersionCode: $availableVersionCode, minVersionCode: $minimumPlayStoreVersion, installedVersionCode: $installedVersionCode...")
        // Branch order matters. The updatePriority() >= 4 check forces an immediate update before the
        // older-version check runs. The minimum-version rule then overrides the prompt throttling.
        // Example: min 103170005, installed 103170001, available 103170010 gives 1.
        val updateType = when {
            // Only availability values 2 and 3 go on to the rules below.
            availability != 3 && availability != 2 -> null
            appUpdateInfo.updatePriority() >= 4 -> 1
            // Reject updates older than the installed version.
            installedVersionCode > availableVersionCode -> null
            minimumPlayStoreVersion > installedVersionCode && minimumPlayStoreVersion <= availableVersionCode -> 1
            // Same version already prompted: offer flexible again only after seven days, e.g. 8
            // days since gives 0, 3 days gives null from the next branch.
            lastVersionUserPrompted != null && lastVersionUserPrompted == availableVersionCode  && daysSinceLastPrompt >= 7 -> 0
            lastVersionUserPrompted != null && lastVersionUserPrompted == availableVersionCode -> null
            else -> 0
        }
        log("Update type is: $updateType")
        return updateType
    }

    /**
     * RESULT_CANCELED counts as a user cancel event; any other non-OK code is tracked as an error
     * tagged with the code and the type label.
     */
    private fun handleUpdateFailure (
        resultCode: Int,
        updateType: String
    ) {
        Log.w("APP_UPDATE", "App update failed. Result Code: $resultCode")
        if (resultCode == Activity.RESULT_CANCELED) {
            eventManager.trackEvent(AnalyticsEvent.InAppUpdateCanceled())
        } else {
            eventManager.trackError(
                Exception("In-App Update Failed"),
                LogCategory.UPDATES,
                mapOf(
                    "resultCode" to resultCode,
                    "updateType" to updateType
                )
            )
        }
    }

    /**
     * Prompts the user to restart and install the downloaded update.
     */
    private fun showInstallSnackbar () {
        // Indefinite length keeps the prompt on the activity's content root until the action is
        // tapped or it is dismissed.
        val snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Update is ready to install.", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.ok_action) {
            // Installs the downloaded update, and the app restarts as part of the install.
            updateManager.completeUpdate()
        }
        snackbar.show()
    }

    /**
     * Start an update flow based on update type.
     */
    private fun startUpdateFlowForResult (
        appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo,
        updateType: Int
    ) {
        log("Starting update flow for result. UpdateType: $updateType")
        // onActivityResult uses these codes to tell the flows apart: 4000 for immediate, 4001 for
        // anything else.
        val requestCode = when (updateType) {
            1 -> 4000
            else -> 4001
        }
        // updateType is passed on as the Play update type, so 1 and 0 must keep matching immediate
        // and flexible.
        updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, getActivity(), requestCode)
    }

    /**
     * Passes no prompt history, so throttling never applies. An immediate result relaunches the
     * flow; a flexible one only matters if its download already finished.
     */
    fun checkForInProgressUpdate () {
        if (!isInAppUpdatesEnabled()) return
        log("Checking for an in progress update...")
        updateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                val updateType = calculateUpdateType(appUpdateInfo, null, null)
                when {
                    updateType != null && updateType == 1 -> {
                        log("Found an in progress update, starting update flow for update type: $updateType.")
                        try {
                            appUpdateInfo.let { startUpdateFlowForResult(it, updateType) }
                        } catch (e: IntentSender.SendIntentException) {
                            // An immediate flow that cannot launch closes the app after tracking
                            // the error.
                            log("failed to start immediate update flow, closing the app.")
                            eventManager.trackError(e, LogCategory.UPDATES)
                            relaunchApp()
                        }
                    }
                    appUpdateInfo.installStatus() == 11 -> { // Status == InstallStatus.DOWNLOADED
                        log("Found a downloaded update, prompting the user to install.")
                        showInstallSnackbar()
                    }
                    else -> log("No in progress update found. InstallStatus: ${appUpdateInfo.installStatus()}")
                }
            }
    }

    /**
     * availableVersion is set whenever a flow was attempted, even if its launch failed;
     * updateFlowSuccess is true only when the launch call returned normally.
     */
    data class CheckForUpdateResult(
        val availableVersion: Int?,
        val updateFlowSuccess: Boolean
    )

    suspend fun checkForAvailableUpdate (
        lastVersionUserPrompted: Int,
        lastTimeUserPrompted: Date?
    ): CheckForUpdateResult {
        /**
         * Each path resumes once: toggle off, task success or task failure; a failed task resumes
         * with an empty result and tracks nothing.
         */
        return suspendCancellableCoroutine {
            if (!isInAppUpdatesEnabled()) {
                it.resume(CheckForUpdateResult(null, false))
            } else {
                log("Checking for an available update...")
                updateManager
                    .appUpdateInfo
                    .addOnSuccessListener { appUpdateInfo ->
                        val updateType = calculateUpdateType(appUpdateInfo, lastVersionUserPrompted, lastTimeUserPrompted)
                        val result = when {
                            updateType != null -> {
                                log("Update found, starting update flow for update type: $updateType.")
                                try {
                                    startUpdateFlowForResult(appUpdateInfo, updateType)
                                    // True only means the flow was launched, not that the update
                                    // was accepted or installed.
                                    CheckForUpdateResult(appUpdateInfo.availableVersionCode(), true)
                                } catch (exception: IntentSender.SendIntentException) {
                                    eventManager.trackError(exception, LogCategory.UPDATES)
                                    CheckForUpdateResult(appUpdateInfo.availableVersionCode(), false)
                                }
                            }
                            else -> CheckForUpdateResult(null, false)
                        }
                        if (result.availableVersion == null) {
                            log("No update found.")
                        }
                        it.resume(result)
                    }
                    .addOnFailureListener { exception ->
                        it.resume(CheckForUpdateResult(null, false))
                    }
            }
        }
    }

    /**
     * Logs every state, but only status 11 (downloaded) acts; this covers downloads started by
     * flexible flows.
     */
    override fun onStateUpdate(state: InstallState) {
        log("Listener got a new update state: ${state.installStatus()}.")
        if (!isInAppUpdatesEnabled()) return
        when {
            state.installStatus() == 11 -> {
                log("Prompting user to install.")
                showInstallSnackbar()
            }
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int
    ) {
        if (!isInAppUpdatesEnabled()) return
        when (resultCode) {
            // Success needs nothing here; a flexible download's progress arrives through
            // onStateUpdate.
            Activity.RESULT_OK -> {}
            else -> {
                when (requestCode) {
                    4000 -> {
                        handleUpdateFailure(
                            resultCode,
                            "IMMEDIATE"
                        )
                        // Any non-OK result from an immediate flow, including a cancel, closes the
                        // app.
                        relaunchApp()
                    }
                    // A failed or cancelled flexible flow is only reported, and the app keeps
                    // running.
                    4001 -> {
                        handleUpdateFailure(
                            resultCode,
                            "FLEXIBLE"
                        )
                    }
                }
            }
        }
    }

    /**
     * Undoes the registration made in init, which otherwise keeps this object, and through it the
     * context, referenced by the Play manager.
     */
    fun unregisterListener() {
        updateManager.unregisterListener(this)
    }
}

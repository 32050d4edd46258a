/*
 * Runs a repeating suspend poll while a lifecycle is at or above a chosen state, waiting the
 * number of seconds each poll returns before polling again. registerPollingState stores the target
 * state and subscribes to lifecycle events. onStateChanged starts or cancels the loop, isActive
 * pauses or resumes it, and refreshPolling restarts it at once. Poll failures are posted as events
 * to the errors LiveData.
 */
package com.zalrolin.android.utilities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import app.util.CoroutineRunner
import app.util.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.math.max

abstract class LifecyclePoller : LifecycleEventObserver {

    companion object {
        private val TAG = LifecyclePoller::class.java.simpleName
    }

    private var lifecycleRef: WeakReference<Lifecycle>? = null
    private var pollingJob: Job? = null
    /**
     * Used until registerPollingState sets it; that method defaults to RESUMED, not STARTED.
     */
    private var pollingState = Lifecycle.State.STARTED

    private val pollSignal = CoroutineRunner<Int>()
    private var lastInterval = 0
    /**
     * Counts consecutive failed polls; a successful poll resets it to zero.
     */
    protected var failureCount = 0

    protected val mutableErrors = MutableLiveData<Event<PollingException>>()
    fun getErrors(): LiveData<Event<PollingException>> = mutableErrors

    /**
     * Turning this off cancels the loop. Turning it on restarts the loop only if the lifecycle is
     * still reachable and at or above pollingState.
     */
    var isActive: Boolean = true
        set(value) {
            if (field == value) return

            field = value
            if (!value) {
                pollingJob?.cancel()
            } else {
                lifecycleRef?.get()?.let {
                    if (it.currentState.isAtLeast(pollingState)) {
                        startPolling()
                    }
                }
            }
        }

    /**
     * True until the lifecycle first reaches pollingState, and again after it drops below; while
     * true, refreshPolling does nothing.
     */
    private var stopped = true

    fun registerPollingState(
        lifecycleOwner: LifecycleOwner,
        pollingState: Lifecycle.State = Lifecycle.State.RESUMED
    ) {
        this.pollingState = pollingState
        lifecycleRef = WeakReference(lifecycleOwner.lifecycle)

        // Skips the observer once the lifecycle is DESTROYED. Adding it replays events up to the
        // current state, so polling may start straight away.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState.isAtLeast(pollingState)) {
            stopped = false

            if(isActive) {
                startPolling()
            }
        }
        else {
            pollingJob?.cancel()
            stopped = true
        }
    }

    protected abstract suspend fun poll(): Int

    /**
     * Forces an immediate poll. If polling is paused, re-enabling it starts the loop; otherwise
     * the running job is cancelled and a new loop starts, skipping the remaining delay.
     */
    fun refreshPolling() {
        if (stopped) return
        if (!isActive) {
            isActive = true
        } else {
            lifecycleRef?.get()?.let {
                if (it.currentState.isAtLeast(pollingState)) {
                    pollingJob?.cancel()
                    pollingJob = null
                    startPolling()
                }
            }
        }
    }

    private fun startPolling() {
        // Launches only when no loop is running, so repeated calls never start a second loop. The
        // job lives in the lifecycle's scope and is cancelled when that lifecycle is destroyed.
        if (pollingJob == null || pollingJob!!.isCompleted) {
            pollingJob = lifecycleRef?.get()?.coroutineScope?.launch {
                // Checks the pause flag, the stopped flag and coroutine cancellation on each pass.
                while(this@LifecyclePoller.isActive && !stopped && isActive) {
                    lastInterval = try {
                        val interval = pollSignal.cancelPreviousThenRun { poll() }
                        failureCount = 0

                        interval
                    } catch (e: Exception) {
                        failureCount++
                        mutableErrors.value =
                            Event(PollingException("Error running poll in LifecyclePoller.", e, failureCount))

                        // Reuses the previous interval; if no poll has succeeded yet it is 0,
                        // which ends polling.
                        lastInterval
                    }

                    // The poll returns seconds, so 5 gives a 5000 ms delay; negative values clamp
                    // to 0.
                    val interval = max(lastInterval.toLong() * 1000, 0L)

                    // A zero interval means polling should stop.
                    if (interval == 0L) {
                        // The setter cancels this same job, so the loop ends.
                        this@LifecyclePoller.isActive = false
                    } else {
                        delay(interval)
                    }
                }
            }
        }
    }

    class PollingException(message: String, error: Exception, private val failureCount: Int)
        : Exception(message, error)
}

/*
 * Schedules repeated network fetches, taking each next delay from the fetch itself or, after a CDI
 * error, from the poll interval in the response headers.
 */
package com.zalrolin.android.data.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Event
import com.zalrolin.android.utilities.LifecyclePoller

/**
 * Wraps a suspend lambda as a poller whose delay is the lambda's result.
 */
fun createPoller(poll: suspend () -> Int): LifecycleNetworkPoller {
    return object : LifecycleNetworkPoller() {
        override suspend fun fetchDelay(): Int {
            return poll()
        }
    }
}

abstract class LifecycleNetworkPoller : LifecyclePoller() {
    override suspend fun poll(): Int {
        return try {
            // Success resets the failure run; other exception types propagate and leave the count
            // unchanged.
            fetchDelay().also { failureCount = 0 }

        } catch (e: CdiNetworkException) {
            val pollInterval: Int = e.responseHeaders.pollInterval ?: 0

            failureCount++

            // Back off the poll interval as consecutive failures grow
            val delay: Int = when (failureCount) {
                in 4..10 -> pollInterval * 2
                in 11..Int.MAX_VALUE -> 0
                else -> pollInterval
            }

            mutableErrors.value = Event(PollingException("Error polling network endpoint.", e, failureCount))

            delay
        }
    }

    abstract suspend fun fetchDelay(): Int

    abstract class ObservablePoller<T> : LifecycleNetworkPoller() {
        protected val mutableData = MutableLiveData<T>()
        val liveData: LiveData<T> = mutableData
    }
}

/*
 * Attaches the request LiveData from createRequestSource to a MediatorLiveData and repeats the
 * request on a timer while that LiveData has active observers. fetch, schedulePoll, the poll
 * runnable and the mediator's onActive share the polling, pollingStopped, errorCount and
 * pollIntervalMs state, all on the Handler's thread. observe or activate must run first, and
 * polling turns on only when it is passed true. After that it stays on. Intervals come from
 * response headers or from the last successful interval, with backoff after repeated errors.
 */
package app.data.remote

import android.os.Handler
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.DateUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A generic class that polls a network request source while it has active observers.
 *
 * @param RequestType type for the data from network
 */
abstract class PollingResource<RequestType> {

    companion object {
        private val TAG = PollingResource::class.java!!.getSimpleName()
    }

    // flags for state
    private var polling = false
    private var pollingStopped = false

    // poll interval information & backoff strategy
    private var errorCount = 0
    private var pollIntervalMs = 0

    // poll update expired handler
    private val handler = Handler()

    /**
     * If every observer has gone when the timer fires, it sets pollingStopped instead of fetching,
     * so onActive fetches again when an observer returns.
     */
    private val pollRunnable = Runnable{
        if(polling) {
            if(result.hasActiveObservers()) fetch()
            else pollingStopped = true
        }
    }

    // States
    // internally observable response
    private val result = object : MediatorLiveData<Resource<RequestType>>() {

        override fun onActive() {
            super.onActive()
            if (isActive()){
                val currentValue = value
                // A returning observer triggers a new fetch if polling had lapsed, there is no
                // value yet, or the last result was an error. Otherwise the timer restarts from
                // the last value. pollingStopped is cleared in every case.
                if (pollingStopped || currentValue == null) fetch()
                else if (currentValue.status == Status.ERROR) fetch()
                else schedulePoll(currentValue)
            }

            pollingStopped = false
        }
    }

    // atomic state for in flight request
    private val fetchInProgress = AtomicBoolean(false)

    @MainThread
    fun observe(enable: Boolean): LiveData<Resource<RequestType>> {
        activate(enable)
        return result
    }

    @MainThread
    protected fun isActive(): Boolean = polling

    @MainThread
    protected fun activate(enable: Boolean) {
        // Once polling is true, later calls do nothing. When enable is false, each call still
        // performs a single fetch.
        if (!polling) {
            polling = enable
            fetch()
        }
    }

    @MainThread
    private fun fetch() {
        //State Lock
        if (fetchInProgress.compareAndSet(false, true)) {

            val apiResponse = createRequestSource()
            result.addSource(apiResponse, {response ->
                if(response != null) {
                    schedulePoll(response)

                    when (response.status) {
                        Status.SUCCESS -> {
                            result.removeSource(apiResponse)
                            fetchInProgress.set(false)
                            onFetchSuccess(response)
                        }
                        Status.ERROR -> {
                            result. removeSource(apiResponse)
                            fetchInProgress.set(false)
                            onFetchError(response)
                        }
                        Status.PENDING -> {
                            //Do Nothing
                        }
                    }
                    result.value = response
                }
            })
        }
    }

    private fun schedulePoll(currentValue: Resource<RequestType>){
        // The header interval, in seconds, takes precedence over the last successful one. Example:
        // a success with 30 stores 30. Errors without headers keep 30 for counts 1–3 and use 60
        // for counts 4–10, since the doubling is not cumulative. The 11th error stops polling
        // until an observer returns.
        var nextPollMs = currentValue.headers?.pollInterval ?: pollIntervalMs
        Log.d(TAG, "pollInterval: $nextPollMs")
        if (result.hasActiveObservers() && polling && nextPollMs > 0) {

            //Backoff polling
            when (currentValue.status) {
                Status.SUCCESS -> {
                    errorCount = 0
                    pollIntervalMs = nextPollMs
                }
                Status.ERROR -> {
                    errorCount += 1
                    if (errorCount in 4 until 11) nextPollMs *= 2
                    else if (errorCount in 11..Integer.MAX_VALUE) {
                        nextPollMs = 0
                        pollingStopped = true
                    }
                }
                else -> nextPollMs = 0
            }

            if (nextPollMs > 0) {
                // Clearing first keeps at most one poll queued.
                handler.removeCallbacks(pollRunnable)
                handler.postDelayed(pollRunnable, DateUtils.secondsToMillis(nextPollMs).toLong())
            }
        }
    }

    @MainThread
    abstract fun createRequestSource(): LiveData<Resource<RequestType>>

    protected open fun onFetchSuccess(data: Resource<RequestType>){}

    protected open fun onFetchError(data: Resource<RequestType>){}
}

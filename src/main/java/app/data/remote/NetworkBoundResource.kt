package app.data.remote

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.AppExecutors
import com.zalrolin.android.exceptions.NoDataAvailableException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A generic class that can provide a resource backed by both the local database and the network.
 *
 * @param ResultType type for the resource data
 * @param RequestType type for the data from network
 */
abstract class NetworkBoundResource<ResultType, RequestType>
/**
 * Must be built on the main thread, because it creates LiveData and the polling handler. Network
 * responses arrive through the inherited observe().
 */
@MainThread constructor(private val appExecutors: AppExecutors) : PollingResource<RequestType>() {

    // Is initialized, used to determine if the data is coming from the local source
    private var initialized = false

    // Determines where the data is coming from, we only want to update the database
    // if the data is from the network not if from the local DB
    private var fetchRequested = false

    // result that gets passed out to UI, accounts for changing data source
    private val result2 = MediatorLiveData<Resource<ResultType>>()

    // current DB source for temporal retrieval of alternate source
    private lateinit var currentDbSource: LiveData<ResultType>

    // atomic compound states
    private val dbLoading = AtomicBoolean(false)
    /**
     * Ensures the network LiveData is added to result2 only once. It is cleared on SUCCESS or
     * error but stays set while PENDING.
     */
    private val fetchInProgress2 = AtomicBoolean(false)

    @MainThread
    fun load(fetch: Boolean) : LiveData<Resource<ResultType>> {
        if (!initialized) observeLocalSource(fetch)
        else {
            val currentResult = result2?.value?.data
            // All four combinations are handled. fetchRequested tells whether the network source
            // is already attached to result2.
            when (Pair(fetch, fetchRequested)){
                // The network source is already attached, so this only starts polling. activate()
                // does nothing once polling is on.
                Pair(true, true) -> activate(fetch)
                // Fetching is wanted but the network source was never attached, so attach it now.
                Pair(true, false) -> fetchNetworkSource(fetch)
                Pair(false, true) -> {
                    // Decides using the last data emitted, which may be null.
                    if (shouldFetch(currentResult)) {
                        // When not already polling, this triggers a single fetch without turning
                        // polling on.
                        activate(false)
                    }
                }
                Pair(false, false) -> {
                    if (shouldFetch(currentResult)) {
                        fetchNetworkSource(false)
                    }
                }
            }
        }
        return result2
    }

    @MainThread
    private fun observeLocalSource(fetch: Boolean) {
        initialized = true
        currentDbSource = loadFromDb()
        // This DB source keeps feeding result2 until the first network response removes it.
        result2.addSource(currentDbSource, { data ->
            if (shouldFetch(data)) {
                // Cached data is shown while the network fetch starts.
                if (data != null) {
                    result2.value = Resource.success(data)
                }
                fetchNetworkSource(fetch)
            } else if (data != null) {
                result2.value = Resource.success(data)
            } else {
                result2.value = Resource.error(NoDataAvailableException("No data available and not fetching from API"), null)
            }
        })
    }

    @MainThread
    private fun observeDb() {
        currentDbSource = loadFromDb()
        result2.addSource(currentDbSource, { data ->
            result2.value = Resource.success(data)
        })
    }

    @MainThread
    private fun fetchNetworkSource(fetch: Boolean) {
        fetchRequested = true
        val apiResponse = observe(fetch)
        if (fetchInProgress2.compareAndSet(false, true)) {
            result2.addSource(apiResponse, { response ->
                result2.removeSource(currentDbSource)

                when (response?.status) {
                    Status.SUCCESS -> {
                        fetchInProgress2.set(false)
                        // The save runs on the disk executor. result2 updates later through
                        // observeDb().
                        saveResponseAsync(response!!)
                    }
                    Status.PENDING -> {
                        result2.value = Resource.pending(result2.value?.data)
                    }
                    else -> {
                        fetchInProgress2.set(false)
                        // On failure, a fresh DB source is loaded so the error carries local data
                        // as a fallback.
                        currentDbSource = loadFromDb()
                        result2.addSource(currentDbSource, { localData ->
                            result2.value = Resource.error(response.error ?: NoDataAvailableException("Unable to fetch from network."), localData)
                        })
                    }
                }
            })
        }
    }

    @MainThread
    private fun saveResponseAsync(response: Resource<RequestType>) {
        appExecutors.diskIO.execute {
            saveResponse(response)
        }
    }

    @WorkerThread
    private fun saveResponse(response: Resource<RequestType>) {
        // When the response has no data, nothing is saved, but the DB is still observed again.
        if (response?.data != null) saveCallResult(response.data)
        // addSource has to run on the main thread.
        appExecutors.mainThread.execute {
            observeDb()
        }
    }

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    companion object {
        private val TAG = NetworkBoundResource::class.java!!.getSimpleName()
    }
}

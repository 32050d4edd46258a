/*
 * Stores the feature toggles fetched from the racing API in the local database. It also copies
 * each stored toggle's enabled flag onto the matching FeatureToggles enum value, which is state
 * shared across the process. observeFeatureToggles wraps a NetworkBoundResource whose shouldFetch
 * asks for a fetch whatever is cached. refreshFeatureToggles runs a suspend loader that fetches
 * only when the table is empty. Both read through applyToggleStates, so the enum flags follow
 * whatever list the database returns.
 */
package app.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import account.models.FeatureToggle
import analytics.EventManager
import app.data.remote.CdiResult
import app.data.remote.NetworkBoundResource
import app.data.remote.NetworkBoundResourceLoader
import app.data.remote.RacingApi
import app.data.remote.Resource
import app.services.AppServices
import app.util.AppExecutors
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class FeatureToggleRepository(
        private val cdiApi: RacingApi,
        private val appDb: AppServices,
        private val eventManager: EventManager,
        private val appExecutors: AppExecutors
) {

    companion object {
        private val TAG = FeatureToggleRepository::class.java.simpleName
    }

    /**
     * Sets the enum flags from the response first, then passes the same list to insertMissing.
     */
    private fun storeFeatureToggles(response: FeatureTogglesResponse) {
        val toggles = FeatureToggle.fromResponse(response)
        applyToggleStates(toggles)
        appDb.entryDao().insertMissing(toggles)
    }

    /**
     * Matches on name == value. An enum entry with no matching toggle keeps its current flag, and
     * if two toggles share a name only the first counts. Example: toggles [A=true] against enum
     * values A and B set A.enabled to true and leave B as it was.
     */
    private fun applyToggleStates(toggles: List<FeatureToggle>) {
        for (featureToggle in FeatureToggles.values()) {
            toggles.firstOrNull { it.name == featureToggle.value }?.let {
                featureToggle.enabled = it.enabled
            }
        }
    }

    fun observeFeatureToggles(forceFetch: Boolean): LiveData<Resource<List<FeatureToggle>>> {
        return object : NetworkBoundResource<List<FeatureToggle>, FeatureTogglesResponse>(appExecutors) {
            override fun loadFromDb(): LiveData<List<FeatureToggle>> {
                // Each database emission also updates the enum flags as a side effect of the map,
                // then passes the list on unchanged.
                return appDb.entryDao().getAllLive().map {
                    applyToggleStates(it)
                    it
                }
            }

            override fun saveCallResult(apiResult: FeatureTogglesResponse) = storeFeatureToggles(apiResult)

            /**
             * Returns true for any cached data, including null or an empty list.
             */
            override fun shouldFetch(data: List<FeatureToggle>?): Boolean = true

            /**
             * Runs the API call inside the liveData builder's coroutine and wraps the body and
             * headers in Resource.success.
             */
            override fun createRequestSource(): LiveData<Resource<FeatureTogglesResponse>> =
                    liveData {
                        try {
                            val response = cdiApi.getFeatureToggles() as CdiResult.Success
                            emit(Resource.success(response.data, response.headers))
                        } catch (exception: CdiNetworkException) {
                            // a failed request emits nothing
                        }
                    }

        }.load(forceFetch)
    }

    /**
     * Builds a new loader on each call, so no loader state carries over between refreshes.
     */
    suspend fun refreshFeatureToggles() {
        FeatureToggleLoader().loadData()
    }

    /**
     * Emits the DAO's hasEntries result for the toggle's value string, read from the database
     * rather than from the enum flag.
     */
    fun observeToggle(name: FeatureToggles): Flow<Boolean> =
            appDb.entryDao().hasEntries(name.value)

    fun getToggle(name: FeatureToggles): Flow<Boolean> = observeToggle(name)

    private inner class FeatureToggleLoader(
    ): NetworkBoundResourceLoader<List<FeatureToggle>?, FeatureTogglesResponse?>() {

        override suspend fun fetchFromNetwork(): FeatureTogglesResponse? {
            val response = cdiApi.getFeatureToggles() as CdiResult.Success
            return response.data
        }

        override suspend fun loadFromDb(): List<FeatureToggle>? {
            val entries = appDb.entryDao().getAllEntries()
            applyToggleStates(entries)
            return entries
        }

        // Fetches only when the database returned null or no rows; any stored toggle list skips
        // the network.
        override fun shouldFetch(data: List<FeatureToggle>?): Boolean =
                data == null || data.isEmpty()

        // Unlike storeFeatureToggles, this leaves the enum flags alone; they change when
        // loadFromDb next reads the table. The insert runs on Dispatchers.IO.
        override suspend fun saveNetworkResult(response: FeatureTogglesResponse?) {
            val toggles = FeatureToggle.fromResponse(response!!)
            withContext(Dispatchers.IO) {
                appDb.entryDao().insertMissing(toggles)
            }
        }

    }

}

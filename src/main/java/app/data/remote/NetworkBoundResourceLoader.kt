/*
 * Returns the local copy unless shouldFetch asks for fresh data. In that case it fetches from the
 * network, saves the result on the IO dispatcher and reads the database again, so the caller
 * always receives what the database holds. Subclasses supply the four steps.
 */
package app.data.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class NetworkBoundResourceLoader<DataModel, NetworkModel>(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun loadData() : DataModel {
        val dbResult = loadFromDb()
        return if (shouldFetch(dbResult)){
            updateResourceFromNetwork()
            return loadFromDb()
        } else dbResult
    }

    /**
     * The save runs on ioDispatcher, while the fetch runs on the caller's context.
     */
    private suspend fun updateResourceFromNetwork() {
        val networkResult = fetchFromNetwork()
        withContext(ioDispatcher){
            saveNetworkResult(networkResult)
        }
    }

    protected abstract suspend fun loadFromDb() : DataModel

    protected abstract suspend fun fetchFromNetwork() : NetworkModel

    protected abstract fun shouldFetch(data: DataModel?): Boolean

    protected abstract suspend fun saveNetworkResult(networkResult: NetworkModel)


}

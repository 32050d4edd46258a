package app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Emits the locally stored values and, for each collection, fetches the remote values once and
 * saves them, which the local source then emits.
 */
abstract class OffersFlow<ResultType, RequestType> : Flow<ResultType> {

    abstract suspend fun fetchRemote(): RequestType

    abstract suspend fun loadLocal(): LiveData<ResultType>

    abstract suspend fun saveOffers(t: RequestType)

    override suspend fun collect(collector: FlowCollector<ResultType>) {
        coroutineScope {
            launch { saveOffers(fetchRemote()) }
            loadLocal().asFlow().collect(collector)
        }
    }
}

/*
 * Loads data from the API with a session key and builds GarsalixData for the given account. A
 * CdiNetworkException is rethrown as a GarsalixException that keeps the original message and
 * cause.
 */
package app.repositories

import account.models.GarsalixData
import app.data.remote.RacingApi
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.GarsalixException

class GarsalixRepository(private val cdiApi: RacingApi) {
    suspend fun fetchGarsalix(accountNumber: String, sessionKey: String): GarsalixData {
        return try {
            val garsalix = cdiApi.getGarsalix(sessionKey)
            GarsalixData.fromResponses(garsalix, accountNumber)
        } catch (e: CdiNetworkException) {
            throw GarsalixException(e.message, e)
        }
    }
}

/*
 * Builds racing product objects and download links from the racing API. Past performance responses
 * pass straight to PastPerformanceProduct.fromResponses. A results chart is fetched with a new
 * session key and then converted. A PDF link is assembled from an EcommProduct plus race details.
 * Each method that needs a session key asks the API for one on every call, and nothing is kept
 * between calls.
 */
package app.repositories

import app.data.remote.CdiResult
import app.data.remote.RacingApi
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.ResultsChartsResponse
import app.ecomm.EcommProduct
import app.ecomm.ResultsChartsProduct
import account.models.PastPerformanceProduct

class EcomProductRepo(private val cdiApi: RacingApi) {
    /**
     * The authKey parameter receives the session key from getProductPDFUrl. The affiliate and
     * source values are fixed, and every other value is placed into the query string as given.
     */
    private fun buildProductDownloadUrl(productCode: String, raceNumber: Int, authKey: String, trackType: String, raceDate: String, brisCode: String, dayEvening: String): String {
        return "https://www.bravotra-portal.example/api/ecomm/productdownload?affiliateId=2800&source=tux&productCode=$productCode&brisCode=$brisCode&dayEvening=$dayEvening&raceDate=$raceDate&trackType=$trackType&raceNumber=$raceNumber&authKey=$authKey"
    }

    suspend fun fetchPastPerformanceData(race: Int, track: String, trackType: String, raceDate: String): List<PastPerformanceProduct> {
        val responses = cdiApi.fetchPastPerformanceData(race, track, trackType, raceDate)

        return PastPerformanceProduct.fromResponses(responses)
    }

    suspend fun fetchResultsChartProduct(trackCode: String, trackType: TrackType, raceNumber: Int, authKey: String): ResultsChartsProduct? {
        val sessionKey = cdiApi.getSessionKey()

        // The result is expected to be a success; any other result fails the cast
        val response = cdiApi.getResultsCharts(sessionKey, authKey, trackCode, trackType, raceNumber) as CdiResult.Success<ResultsChartsResponse>
        return ResultsChartsProduct.fromResponse(response.data)
    }

    suspend fun getProductPDFUrl(product: EcommProduct, trackType: String, raceDate: String, brisCode: String): Pair<String, String> {

        val sessionKey = cdiApi.getSessionKey()
        val productCode = product.productCode
        val raceNumber = product.raceNumber

        // An empty session key, an empty product code or a null race number stops the call with an
        // exception before any URL is built.
        if (sessionKey.isEmpty() || productCode.isEmpty() || raceNumber == null)
            throw Exception("Missing required parameter(s).")

        val url = buildProductDownloadUrl(productCode, raceNumber, sessionKey, trackType, raceDate, brisCode, product.dayEvening)

        // The second value is the MIME type the link is expected to return.
        return Pair(url, "application/pdf")
    }
}

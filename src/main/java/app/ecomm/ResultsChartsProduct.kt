/*
 * Builds a ResultsChartsProduct from a network response, rejecting responses that lack customer
 * availability or day/evening and filling other absent fields with empty values or zero.
 */
package app.ecomm

import app.util.getEmpty
import com.zalrolin.android.data.network.models.ResultsChartsResponse

data class ResultsChartsProduct(
    private val productStatus: String,
    private val purchaseStatus: String,
    private val customerAvailability: String,
    override val dayEvening: String,
    private val country: String,
    override val raceNumber: Int,
    override val productCode: String
): EcommProduct {

    companion object Factory {
        /**
         * Every product built here gets this product code, whatever the response holds.
         */
        private const val INC_STATUS = "INC"

        /**
         * Returns null when either required field is null, so a response with dayEvening null
         * yields null even if every other field is set.
         */
        fun fromResponse(response: ResultsChartsResponse): ResultsChartsProduct? {
            //Check required values
            return if(response.customerAvailability == null
                || response.dayEvening == null) {
                null
            } else {
                // A missing raceNumber becomes 0, so products from this factory never carry a null
                // raceNumber even though EcommProduct allows one.
                ResultsChartsProduct(
                    productStatus = response.productStatus ?: String.getEmpty(),
                    purchaseStatus = response.purchaseStatus ?: String.getEmpty(),
                    customerAvailability = response.customerAvailability ?: String.getEmpty(),
                    dayEvening = response.dayEvening ?: String.getEmpty(),
                    country = response.country ?: String.getEmpty(),
                    raceNumber = response.raceNumber ?: 0,
                    productCode = INC_STATUS
                )
            }
        }
    }
}

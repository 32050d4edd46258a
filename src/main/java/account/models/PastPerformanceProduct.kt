/*
 * Turns past-performance responses into purchasable product entries, keeping the list order. It
 * fills missing text fields with empty strings.
 */
package account.models

import app.ecomm.EcommProduct
import app.util.empty
import com.zalrolin.android.data.network.models.PastPerformanceResponse

data class PastPerformanceProduct(val title: String,
                                  val description: String,
                                  override val productCode: String,
                                  override var raceNumber : Int?,
                                  override val dayEvening: String = "D") : EcommProduct {

    companion object {
        /**
         * Null title, description or productCode become ""; raceNumber stays null when absent, and
         * dayEvening is never passed, so every product gets "D".
         */
        fun fromResponses(response: List<PastPerformanceResponse>) : List<PastPerformanceProduct> {
            return response.map {
                PastPerformanceProduct(
                    title = it.title ?: String.empty(),
                    description = it.description ?: String.empty(),
                    productCode = it.productCode ?: String.empty(),
                    raceNumber = it.raceNumber
                )
            }
        }
    }
}

/*
 * Maps delivery-method responses into DeliveryMethod values, filling defaults for missing fields,
 * and flags zero-cost methods as free.
 */
package app.funding

import app.util.getEmpty
import app.util.orZero
import app.util.parseRoundUp
import com.zalrolin.android.data.network.models.funding.DeliveryMethodResponse
import java.math.BigDecimal

data class DeliveryMethod(
    val id: Int,
    val code: String,
    val displayName: String,
    val cost: BigDecimal
) {
    /**
     * Computed once at construction. Kotlin == on BigDecimal calls equals, which also compares
     * scale, so 0 and 0.00 differ.
     */
    val isFree: Boolean = cost == BigDecimal.ZERO.parseRoundUp()

    companion object {
        // A null list maps to an empty list; fromResponse substitutes 0, empty code and a fixed
        // fallback name.
        fun mapAll(items: List<DeliveryMethodResponse>?): List<DeliveryMethod> {
            return items?.map { fromResponse(it) } ?: emptyList()
        }

        fun fromResponse(responseItem: DeliveryMethodResponse): DeliveryMethod {
            return DeliveryMethod(
                id = responseItem.id ?: 0,
                code = responseItem.code ?: String.getEmpty(),
                displayName = responseItem.displayName ?: "Unknown Delivery Method",
                cost = responseItem.cost.orZero(0)
            )
        }
    }
}

/*
 * Holds the mailing address, contact details, account and customer ids, and available delivery
 * methods for a withdrawal. fromWithdrawInfo reads the optional address block of a withdraw-info
 * response and passes the delivery-method list on to DeliveryMethod.mapAll. displayAddress is
 * built once from the address fields.
 */
package app.funding

import app.util.empty
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.DeliveryAddressResponse

/**
 * Withdrawal delivery options presented to the user.
 */
data class DeliveryOptions(
    val address1: String = String.empty,
    val address2: String = String.empty,
    val city: String = String.empty,
    val stateCode: String = String.empty,
    val zipCode: String = String.empty,
    val email: String = String.empty,
    val phoneNumber: String = String.empty,
    val accountNumber: Long = 0,
    val camId: Long = 0,
    val deliveryMethods: List<DeliveryMethod> = emptyList(),
) {
    /**
     * Computed once at construction, not on each read. All five fields are always joined, so
     * separators stay even when a part is blank. For example, "12 Oak", "Apt 4", "Springfield",
     * "IL", "62701" gives "12 Oak Apt 4\nSpringfield, IL 62701".
     */
    val displayAddress: String =
        "$address1 $address2\n$city, $stateCode $zipCode"

    companion object {
        /** Maps the withdraw-info response's address + delivery-method block. */
        fun fromWithdrawInfo(response: CheckWithdrawInfoResponse): DeliveryOptions {
            // The address block may be absent, in which case every address and contact field falls
            // back to its default.
            val address: DeliveryAddressResponse? = response.address
            return DeliveryOptions(
                address1 = address?.address1 ?: String.empty,
                address2 = address?.address2 ?: String.empty,
                city = address?.city ?: String.empty,
                stateCode = address?.stateCode ?: String.empty,
                zipCode = address?.zipCode ?: String.empty,
                email = address?.email ?: String.empty,
                phoneNumber = address?.phoneNumber ?: String.empty,
                accountNumber = address?.accountId ?: 0,
                camId = address?.customerId ?: 0,
                deliveryMethods = DeliveryMethod.mapAll(response.miscInfo?.deliveryMethods),
            )
        }
    }
}

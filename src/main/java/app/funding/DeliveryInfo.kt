/*
 * Holds a delivery address with contact email and phone. fromForm copies each DeliveryOptions
 * field, taking state from stateCode, zip from zipCode and phone from phoneNumber.
 */
package app.funding

data class DeliveryInfo(
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val zip: String,
    val email: String,
    val phone: String
) {
    companion object {
        fun fromForm(options: DeliveryOptions): DeliveryInfo {
            return DeliveryInfo(
                address1 = options.address1,
                address2 = options.address2,
                city = options.city,
                state = options.stateCode,
                zip = options.zipCode,
                email = options.email,
                phone = options.phoneNumber
            )
        }
    }
}

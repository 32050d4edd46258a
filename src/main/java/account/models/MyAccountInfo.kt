/*
 * Holds a user's account profile and credential fields as plain strings that all default to empty,
 * and builds one from a network response. The builder runs every response field through
 * toStringOrNull and falls back to an empty string when that call gives null, so no field of the
 * result is ever null. The display getter derives a "#"-prefixed account number for showing to the
 * user.
 */
package account.models

import app.util.empty
import app.util.toStringOrNull
import com.zalrolin.android.data.network.models.MyAccountResponse

data class MyAccountInfo(
    val accountNumber: String = String.empty(),
    val userName: String = String.empty(),
    val address1: String = String.empty(),
    val address2: String = String.empty(),
    val city: String = String.empty(),
    val state: String = String.empty(),
    val zip: String = String.empty(),
    val emailAddress: String = String.empty(),
    val cellPhone: String = String.empty(),
    val currentPassword: String = String.empty(),
    val password: String = String.empty(),
    val currentPin: String = String.empty(),
    val pin: String = String.empty()
) {
    /**
     * For accountNumber "12345" this gives "#12345"; for "" or "   " it gives an empty string, so
     * a lone "#" is never shown.
     */
    val displayAccountNumber: String get() {
        return if(accountNumber.isNotBlank()) "#" + accountNumber else String.empty()
    }

    companion object {
        /**
         * Response names differ from the fields in three places: username feeds userName, email
         * feeds emailAddress and phone feeds cellPhone; the rest map by matching name.
         */
        fun fromResponse(myAccountResponse: MyAccountResponse) : MyAccountInfo {
            return MyAccountInfo(
                accountNumber = myAccountResponse.accountNumber.toStringOrNull() ?: String.empty(),
                userName = myAccountResponse.username.toStringOrNull() ?: String.empty(),
                address1 = myAccountResponse.address1.toStringOrNull() ?: String.empty(),
                address2 = myAccountResponse.address2.toStringOrNull() ?: String.empty(),
                city = myAccountResponse.city.toStringOrNull() ?: String.empty(),
                state = myAccountResponse.state.toStringOrNull() ?: String.empty(),
                zip = myAccountResponse.zip.toStringOrNull() ?: String.empty(),
                emailAddress = myAccountResponse.email.toStringOrNull() ?: String.empty(),
                cellPhone = myAccountResponse.phone.toStringOrNull() ?: String.empty(),
                currentPassword = myAccountResponse.currentPassword.toStringOrNull() ?: String.empty(),
                password = myAccountResponse.password.toStringOrNull() ?: String.empty(),
                currentPin = myAccountResponse.currentPin.toStringOrNull() ?: String.empty(),
                pin = myAccountResponse.pin.toStringOrNull() ?: String.empty()
            )
        }
    }

}

/*
 * Wraps a failure from editing one account-profile field as an exception logged under the
 * MY_ACCOUNT category, whose log map names the field and, when the cause carries a CDI error
 * response, its error code.
 */
package com.zalrolin.android.data.models.account

import com.zalrolin.android.data.models.account.AccountProfileEditField
import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.data.network.CdiNetworkException

class AccountProfileException(
    private val accountProfileEditField: AccountProfileEditField,
    cause: Throwable?,
) : Exception(cause), Loggable {

    override val loggableType = LogCategory.MY_ACCOUNT
    override val logInfo: HashMap<String, Any?>
        get() {
            val map = hashMapOf<String, Any?>(
                "editField" to accountProfileEditField.name
            )
            // The explicit cast is needed because cause is an open Throwable property, so the
            // is-check cannot smart-cast it.
            if (cause is CdiNetworkException) {
                (cause as CdiNetworkException).cdiErrorResponse?.let {
                    map["errorCode"] = it.errorCode.toString()
                }
            }
            return map
        }

}

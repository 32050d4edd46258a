/*
 * Holds the navigation arguments for the funding-method screen and rebuilds them from a Bundle.
 * `fromBundle` reads each key on its own. When a key is absent it falls back to the same default
 * the constructor declares. `fundingAction` and `amount` are non-null, so a key that is present
 * but holds null is rejected instead of defaulted.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import androidx.navigation.NavArgs

data class FundingMethodFragmentArgs(
    val fundingAction: String = "DEPOSIT",
    val fundingMethod: String? = null,
    val amount: String = "-1.0",
    val replaceAccount: Boolean = false,
    val amountWarningText: String? = null
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FundingMethodFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = FundingMethodFragmentArgs::class.java.classLoader
            val __fundingAction : String?
            if (bundle.containsKey("fundingAction")) {
                __fundingAction = bundle.getString("fundingAction")
                // An explicit null fails here, while a missing key quietly becomes "DEPOSIT".
                if (__fundingAction == null) {
                    throw IllegalArgumentException("Argument \"fundingAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                __fundingAction = "DEPOSIT"
            }
            val __fundingMethod : String?
            if (bundle.containsKey("fundingMethod")) {
                // Unlike the non-null arguments, a stored null passes straight through as null.
                __fundingMethod = bundle.getString("fundingMethod")
            } else {
                __fundingMethod = null
            }
            val __amount : String?
            if (bundle.containsKey("amount")) {
                __amount = bundle.getString("amount")
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The amount travels as a string, so its default is the text "-1.0" rather than a
                // number.
                __amount = "-1.0"
            }
            val __replaceAccount : Boolean
            if (bundle.containsKey("replaceAccount")) {
                __replaceAccount = bundle.getBoolean("replaceAccount")
            } else {
                __replaceAccount = false
            }
            val __amountWarningText : String?
            if (bundle.containsKey("amountWarningText")) {
                __amountWarningText = bundle.getString("amountWarningText")
            } else {
                __amountWarningText = null
            }
            return FundingMethodFragmentArgs(__fundingAction, __fundingMethod, __amount,
                        __replaceAccount, __amountWarningText)
        }
    }
}

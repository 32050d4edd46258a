/*
 * Builds the navigation targets that leave the funding-method screen. The constructor is private,
 * so callers get directions only from the companion factories. Each private action pairs its
 * navigation action id with its string arguments, stored in a Bundle under fixed keys.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class FundingMethodFragmentDirections private constructor() {
    private data class ActionPayNearMe(
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_PayNearMe

        /**
         * A new Bundle is built on every read, so changing one returned bundle does not change the
         * next one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }
    }

    private data class ActionPayPal(
        val url: String,
        val resultCode: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_PayPal

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("resultCode", this.resultCode)
                return result
            }
    }

    companion object {
        fun actionPayNearMe(url: String): NavDirections = ActionPayNearMe(url)

        fun actionPayPal(url: String, resultCode: String): NavDirections = ActionPayPal(url, resultCode)
    }
}

/*
 * Supplies NavDirections for the action_accountFragment_to_accountHistoryFragment action.
 */
package com.zalrolin.android.features.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class AccountFragmentDirections {
    companion object {
        /**
         * Carries only the action id, with no arguments.
         */
        fun actionAccountFragmentToAccountHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_accountHistoryFragment)
    }
}

/*
 * Names the two funding directions and resolves text to one of them.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class FundingActions(
    val displayName: String
) {
    DEPOSIT("Deposit"),
    WITHDRAW("Withdraw");

    companion object {
        private val displayNameMap = values().associateBy(FundingActions::displayName)
        private val nameMap = values().associateBy(FundingActions::name)

        /**
         * Tries the constant name first, after uppercasing, so "deposit" finds DEPOSIT. It then
         * tries an exact display name match. Any other text gives null.
         */
        fun fromString(fundingType: String): FundingActions? {
            return nameMap[fundingType.uppercase(Locale.ROOT)] ?: displayNameMap[fundingType]
        }
    }
}

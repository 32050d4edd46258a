/*
 * Maps offer template ids to enum values that carry a description and flags for deposit-based,
 * registration and promo offers.
 */
package com.zalrolin.android.data.enums.offers

import java.util.Locale

/**
 * Only the entries that pass extra arguments set these flags. For example, RegDeposit sets both
 * depositBased and registration, and Promo sets only isPromo.
 */
enum class OfferTemplates (val id: String, val description: String, val depositBased: Boolean = false, val registration: Boolean = false, val isPromo: Boolean = false) {
    CashDrop("cdr", "Cash Drop"),
    DepositCashDrop("dcd", "Deposit Cash Drop", true),
    NonDeposit("dno", "Non-Deposit"),
    Deposit("doi", "Deposit"),
    RegCashDrop("suc", "Signup Cash Drop", false, true),
    RegDeposit("sud", "Signup Deposit", true, true),
    RegNonDeposit("sun", "Signup Non-Deposit", false, true),
    Promo("vip", "Promo", false, false, true),
    WagerDaily("wga", "Wager Daily"),
    Custom("voi", "Custom"),
    Leaderboard("con", "Contest Leaderboard")
    ;

    companion object {
        private val idMap: Map<String, OfferTemplates> = values().associateBy(OfferTemplates::id);

        @JvmStatic
        fun fromId(id: String?): OfferTemplates {
            // The word "promo" in any letter case maps to Promo even though its id is "vip". The
            // lowercase conversion uses the device locale.
            return if (id?.lowercase(Locale.getDefault()) == "promo") {
                Promo
            } else {
                // A null or unrecognised id becomes Custom.
                idMap[id] ?: Custom
            }
        }

        @JvmStatic
        fun toString(template: OfferTemplates): String {
            // Returns the id rather than the name, so fromId(toString(x)) gives x back.
            return template.id
        }
    }
}

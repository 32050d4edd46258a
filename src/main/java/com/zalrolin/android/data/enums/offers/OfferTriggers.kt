/*
 * Resolves an offer trigger id to its enum value, with Unknown as the result for a null or
 * unmatched id.
 */
package com.zalrolin.android.data.enums.offers

enum class OfferTriggers(val id: String, val description: String) {
    OnSubmit("cod", "On code submission"),
    OnDeposit("dep", "On Deposit"),
    Unknown("voi", "Unknown trigger")
    ;

    companion object {
        private val idMap: Map<String, OfferTriggers> = values().associateBy(OfferTriggers::id)
        fun fromId(id: String?): OfferTriggers {
            return idMap[id] ?: Unknown
        }
    }
}

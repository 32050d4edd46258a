/*
 * Holds one saved card token with its type, last four digits, primary flag and status.
 */
package com.zalrolin.android.data.network.models.funding

data class CardToken(
    val cardTypeID: Int,
    val cardTypeName: String?,
    val lastFour: String?,
    val primary: Boolean,
    val statusID: Int,
    val token: String?
) {
    companion object {
        fun empty(): CardToken {
            // Zero IDs, blank type name, null digits and null token.
            return CardToken(0, "", null, false, 0, null)
        }
    }
}

/*
 * Holds one attribute of a click event; fromPair copies the Pair's first value into attrId and its
 * second into data.
 */
package com.zalrolin.android.data.network.models

data class ClickAttribute(
    val attrId: Int,
    val data: String,
) {
    companion object {
        fun fromPair(attributePair: Pair<Int, String>): ClickAttribute {
            return ClickAttribute(
                attrId = attributePair.first,
                data = attributePair.second
            )
        }
    }
}

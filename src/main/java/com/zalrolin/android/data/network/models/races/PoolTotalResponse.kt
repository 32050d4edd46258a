/*
 * Turns a raw pool-total record into the PoolTotal model: DecimalParser converts the Amount and
 * Base strings, and the other four strings pass through unchanged in constructor order.
 */
package com.zalrolin.android.data.network.models.races

import app.race.PoolTotal
import app.util.DecimalParser

data class PoolTotalResponse(
    val Amount: String,
    val Base: String,
    val PoolType: String,
    val Race: String,
    val Track: String,
    val Type: String
) {
    fun toModel(): PoolTotal {
        return PoolTotal(
            DecimalParser.parse(Amount),
            DecimalParser.parse(Base),
            PoolType,
            Race,
            Track,
            Type
        )
    }

    companion object {
        fun toModel(list: List<PoolTotalResponse>?): List<PoolTotal> {
            // A null input list gives an empty list rather than null, so callers never need a null
            // check.
            return list?.map { it.toModel() } ?: emptyList()
        }
    }
}

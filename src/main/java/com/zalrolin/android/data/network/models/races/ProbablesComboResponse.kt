/*
 * Probables combination entry holding Amount as a string and an Int With.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesComboResponse(
    val Amount: String,
    val With: Int
)

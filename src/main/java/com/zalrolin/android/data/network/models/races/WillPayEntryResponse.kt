/*
 * One runner's will pay in a pool; value and partialPayout may be null.
 */
package com.zalrolin.android.data.network.models.races

data class WillPayEntryResponse(
    val programNumber: String,
    val value: String?,
    val partialPayout: String?
)

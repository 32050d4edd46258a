/*
 * One pool's will pays: type, base amount, qualifier and non-null runner entries.
 */
package com.zalrolin.android.data.network.models.races

data class WillPayPoolResponse(
    val pooltype: String,
    val baseAmount: String?,
    val qualifier: String,
    val entries: List<WillPayEntryResponse>
)

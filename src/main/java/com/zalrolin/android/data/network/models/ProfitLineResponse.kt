/*
 * Holds the profit line entries, each a horse id with its odds.
 */
package com.zalrolin.android.data.network.models

data class ProfitLineResponse(val entries: List<ProfitLineEntry>)

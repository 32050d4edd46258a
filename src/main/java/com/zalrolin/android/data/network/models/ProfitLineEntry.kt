/*
 * Pairs a horse id with its fair value odds, which are kept as text.
 */
package com.zalrolin.android.data.network.models

data class ProfitLineEntry(val horseId: Int, val plFairValueOdds: String)

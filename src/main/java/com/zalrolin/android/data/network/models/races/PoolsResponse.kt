/*
 * Pools reply in the legacy wrapper carrying pool totals, their race context and the WPS pools.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PoolsResponse(
    val PoolTotals: List<PoolTotalResponse>,
    val PoolTotalsContext: PoolsResponseRaceInfo,
    val WPSPools: WPSPoolsResponse
) : LegacyApiResponseWrapper()

package com.zalrolin.android.data.network.models.races.brinolix

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

/**
 * Wraps a single, non-null BaseTrackStatsResponse in the legacy response envelope.
 */
data class TrackStatsResponse(
        val TrackStats: BaseTrackStatsResponse
) : LegacyApiResponseWrapper()

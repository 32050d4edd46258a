/*
 * Wraps track statistics read from the TrackStats JSON key, extending LegacyApiResponseWrapper.
 */
package com.zalrolin.android.data.network.models.races.brinolix

import com.google.gson.annotations.SerializedName

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class TrackStatsResponse(
        @SerializedName("TrackStats") val trackStats: BaseTrackStatsResponse
) : LegacyApiResponseWrapper()

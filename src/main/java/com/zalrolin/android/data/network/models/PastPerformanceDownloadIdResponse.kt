/*
 * Wraps a possibly null download identifier in the legacy API response wrapper.
 */
package com.zalrolin.android.data.network.models

data class PastPerformanceDownloadIdResponse(
    val DownloadID: String?
) : LegacyApiResponseWrapper()

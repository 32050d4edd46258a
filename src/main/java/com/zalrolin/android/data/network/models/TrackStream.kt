/*
 * Describes one video stream: provider, provider type, video type and URL, none nullable.
 */
package com.zalrolin.android.data.network.models

data class TrackStream(
    val providerType: String,
    val provider: String,
    val videoType: String,
    val url: String
)

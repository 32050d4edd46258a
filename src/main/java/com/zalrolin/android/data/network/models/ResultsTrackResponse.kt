/*
 * Holds a track's optional code, type and display name, each defaulting to null.
 */
package com.zalrolin.android.data.network.models

data class ResultsTrackResponse(
        val brisCode: String? = null,
        val trackType: String? = null,
        val displayName: String? = null
)

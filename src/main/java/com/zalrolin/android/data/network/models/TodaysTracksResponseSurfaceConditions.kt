/*
 * Holds a surface type and its condition, either of which may be null.
 */
package com.zalrolin.android.data.network.models

data class TodaysTracksResponseSurfaceConditions(
    val type: String?,
    val condition: String?
)

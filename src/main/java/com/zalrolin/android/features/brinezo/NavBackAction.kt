/*
 * A back-navigation request that may carry the saved item's id and type ordinal.
 */
package com.zalrolin.android.features.brinezo

import app.favorites.StableAlertType

data class NavBackAction(
    val navigateBack: Boolean = false,
    val stableItemId: Long? = null,
    private val favoriteTypeOrdinal: Int = StableAlertType.RUNNER.ordinal
)

/*
 * An immutable snapshot of the past-performance screen that the view model replaces through copy;
 * the ViewState error is read from pPProductError.
 */
package com.zalrolin.android.features.races.handicapping

import account.models.PastPerformanceProduct
import app.util.empty
import com.zalrolin.android.features.ViewState

data class PastPerformanceState(
    val loading: Boolean = false,
    val pPProductError: EcommProductError? = null,
    val showLogin: Boolean = false,
    val showProduct: Boolean = false,
    val pastPerformanceProducts: List<PastPerformanceProduct> = emptyList(),
    val productUrl: Pair<String, String> = Pair(String.empty, String.empty)
) : ViewState {

    /**
     * True only during the first fetch. For example, loading with an empty list and no error gives
     * true, but a loaded list or an error gives false.
     */
    fun isInitialLoad(): Boolean =
        error == null && !hasData && loading

    val hasData: Boolean
        get() = pastPerformanceProducts.isNotEmpty()

    override val error: Exception?
        get() = pPProductError?.error
}

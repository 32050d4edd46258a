/*
 * View state for an e-commerce product, holding visibility, the product, an optional error and a
 * URL pair whose parts are empty by default.
 */
package app.ecomm

import app.util.getEmpty
import com.zalrolin.android.features.ViewState
import com.zalrolin.android.features.races.handicapping.EcommProductError

data class ECommProductState(
    val showProduct: Boolean = false,
    val ecommProduct: EcommProduct? = null,
    val productError: EcommProductError? = null,
    val url: Pair<String, String> = String.getEmpty() to String.getEmpty()
) : ViewState {

    /**
     * This is null when productError is null, and otherwise it is the error that productError
     * wraps.
     */
    override val error: Exception?
        get() = productError?.error
}

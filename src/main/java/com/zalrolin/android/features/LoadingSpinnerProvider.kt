package com.zalrolin.android.features

/**
 * An activity that shows one loading spinner for any number of requests: the spinner stays while
 * any id shown is not yet hidden.
 */
interface LoadingSpinnerProvider {
    fun showLoadingSpinner(id: Int)

    fun hideLoadingSpinner(id: Int)
}

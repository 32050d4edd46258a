/*
 * Contract for view states that carry an optional error, from which hasError is derived.
 */
package com.zalrolin.android.features

interface ViewState {
    val error: Exception?

    val hasError get() = error != null
}

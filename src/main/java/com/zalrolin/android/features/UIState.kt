/*
 * Generic screen state that starts out loading with no data or error; once an error is set,
 * hasData is false even if data is present.
 */
package com.zalrolin.android.features

data class UIState<T>(
    val loading: Boolean = true,
    val data: T? = null,
    val error: Exception? = null
) {

    val hasData get() = data != null && !hasError

    val hasError get() = error != null
}

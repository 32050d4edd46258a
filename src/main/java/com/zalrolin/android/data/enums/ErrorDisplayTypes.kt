/*
 * Lists how an error is shown: not at all, snackbar, or full screen.
 */
package com.zalrolin.android.data.enums

enum class ErrorDisplayTypes {
    NONE,
    SNACKBAR,
    FULLSCREEN
}

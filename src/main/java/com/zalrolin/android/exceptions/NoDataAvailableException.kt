/*
 * Plain exception with only an optional message; it is not Loggable.
 */
package com.zalrolin.android.exceptions

class NoDataAvailableException(message: String? = null) : Exception(message)

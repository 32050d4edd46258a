/*
 * Exception for polling failures, carrying an optional message and cause.
 */
package com.zalrolin.adw.internal.common.polling

class PollingException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    private var retryable: Boolean = true
}

/*
 * Exception raised when a response cannot be converted; the message is optional.
 */
package com.zalrolin.android.exceptions

class UnableToConvertResponseException(message: String? = null) : Exception(message)

/*
 * Carries an optional exception and an optional Int message, both defaulting to null.
 */
package com.zalrolin.android.features.races.handicapping

data class EcommProductError(val error: Exception? = null, val errorMessage: Int? = null)

/*
 * Receives each form edit by key and value, and whether the field has been interacted with.
 */
package com.zalrolin.android.features

interface ResetPasswordFormUpdateListener {

    fun onInputUpdated(key: String, value: String, hasBeenInteractedWith: Boolean)
}

/*
 * Carries the nullable Boolean result of an ID scan call.
 */
package com.zalrolin.android.data.network.models

data class IDScanApiResponse(
    val result: Boolean?
)

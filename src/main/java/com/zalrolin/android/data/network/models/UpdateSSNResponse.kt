/*
 * Carries an SSN update result: a response code, a response string and a nullable success flag.
 */
package com.zalrolin.android.data.network.models

data class UpdateSSNResponse (
    val responseCode: String?,
    val responseString: String?,
    val updateSucceeded: Boolean?
)

/*
 * Groups a reset-password reply: nullable response text, nested error object and numeric error
 * code.
 */
package com.zalrolin.android.data.network.models

data class ResetPasswordResponse(
	val response: String?,
	val Error: ResetPasswordErrorResponse?,
	val ErrorCode: Int?
)

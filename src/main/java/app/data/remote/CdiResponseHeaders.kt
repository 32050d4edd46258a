/*
 * Optional JWT and poll interval, plus an authentication flag defaulting false.
 */
package app.data.remote

data class CdiResponseHeaders(
	val jwt: String? = null,
	val pollInterval: Int? = null,
	val requiresAuthentication: Boolean = false
)

package app.data.remote

import com.zalrolin.android.data.network.CdiNetworkException

/**
 * CdiResult represents the result of a CDI API request.
 * CdiResult<T> can be in one of two states: Failure or Success.
 *
 * [CdiResult.Failure] contains a [CdiNetworkException] on error
 * [CdiResult.Success] contains data on success
 *
 * @param T defines the type of data for CdiResult.Success.
 */
sealed class CdiResult<out T> {

	/**
	 * Only success carries response headers; constructors are internal, so results are built
	 * inside this module.
	 */
	class Success<out T> internal constructor(
		val data: T,
		val headers: CdiResponseHeaders
	) : CdiResult<T>() {
		operator fun component1() = data
		operator fun component2() = headers
	}

	class Failure<out T> internal constructor(
		val error: CdiNetworkException
	) : CdiResult<T>()
}

/*
 * Wraps a value with a SUCCESS, ERROR or PENDING status; the private constructor forces callers
 * through the three factories, and only error carries a Throwable, while pending never carries
 * headers.
 */
package app.data.remote

class Resource<out T> private constructor(
  val status: Status,
  val data: T? = null,
  val error: Throwable? = null,
  val headers: CdiResponseHeaders? = null
) {
  companion object {
    fun <D> success(data: D?, headers: CdiResponseHeaders? = null) = Resource(Status.SUCCESS, data, headers = headers)

    fun <D> error(error: Throwable, data: D?, headers: CdiResponseHeaders? = null) =
        Resource(Status.ERROR,  data, error, headers)

    fun <D> pending(data: D?) = Resource(Status.PENDING, data)
  }
}

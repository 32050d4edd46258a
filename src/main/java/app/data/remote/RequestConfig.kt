package app.data.remote

/**
 * authenticated has no default and must always be given. followRedirects is nullable but defaults
 * to false.
 */
class RequestConfig(
  val apiEndpointName: String, // friendly version of the endpoint methods path
  val url: String, // the request final url
  val timeout: Int, //time out
  val followRedirects: Boolean? = false, // setting for if we want to follow HTTP redirects
  val verbose: Boolean = false, // enable if wanting a more verbose result
  val cached: Boolean = false, // enable if you want caching of the contents
  val logged: Boolean = false, // enable if you want to have the details of the request logged
  val retryable: Boolean = false, // enable if the request can be retried upon failed completion
  val authenticated: Boolean, // enable if the request needs to be authenticated
  val acceptHeader: String = "application/json"
)

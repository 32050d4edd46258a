package app.data.remote

/**
 * authenticated has no default and must always be given. followRedirects is nullable but defaults
 * to false.
 */
class RequestConfig(
  val apiEndpointName: String, // friendly version of the endpoint methods path
  val url: String, // the request final url
  val method: Int, // the request method (com.android.volley.Request.Method)
  val followRedirects: Boolean? = false, // setting for if we want to follow HTTP redirects
  val isVerbose: Boolean = false, // enable if wanting a more verbose result
  val isCached: Boolean = false, // enable if you want caching of the contents
  val isLogged: Boolean = false, // enable if you want to have the details of the request logged
  val isRetryable: Boolean = false, // enable if the request can be retried upon failed completion
  val authenticated: Boolean, // enable if the request needs to be authenticated
  val acceptHeader: String = "application/json"
) {
  val isAuthenticated get() = authenticated
}

// The request builders below name the same settings in other words; each maps its words onto the ones above.
// Fully named builders take their parameters in an order that keeps their signatures apart.
fun RequestConfig(requestId: String, method: Int, url: String, includeJwt: Boolean? = null, owner: Boolean = false, logRequest: Boolean = false, userCriticalRequest: Boolean) =
  RequestConfig(requestId, url, method, includeJwt, isCached = owner, isLogged = logRequest, authenticated = userCriticalRequest)
fun RequestConfig(cacheKey: String, method: Int, url: String, shouldCache: Boolean?, postData: Boolean = false, bpToken: Boolean) =
  RequestConfig(cacheKey, url, method, shouldCache, isVerbose = postData, authenticated = bpToken)
fun RequestConfig(tag: String, endpoint: String, requestMethod: Int, isAuthenticated: Boolean?, jwtTrackId: Boolean, retryOnForbidden: Boolean = false) =
  RequestConfig(tag, endpoint, requestMethod, isAuthenticated, isLogged = jwtTrackId, isRetryable = retryOnForbidden, authenticated = isAuthenticated == true)
fun RequestConfig(apiEndpointName: String, url: String, method: Int, followRedirects: Boolean, verbose: Boolean = false, useCaching: Boolean = false, allowRetries: Boolean) =
  RequestConfig(apiEndpointName, url, method, followRedirects, verbose, useCaching, isRetryable = allowRetries, authenticated = followRedirects)
fun RequestConfig(channel: String, method: Int, url: String, authRequired: Boolean, refererRequired: Boolean = false, authBearerRequired: Boolean) =
  RequestConfig(channel, url, method, authRequired, isLogged = refererRequired, authenticated = authBearerRequired)
fun RequestConfig(requestMethod: Int, tag: String, url: String, hasSession: Boolean = false, requiresDeviceManagerParams: Boolean = false, useJsonBody: Boolean = false, includeAffid: Boolean) =
  RequestConfig(tag, url, requestMethod, hasSession, isVerbose = useJsonBody, isLogged = requiresDeviceManagerParams, isRetryable = !includeAffid, authenticated = hasSession)
fun RequestConfig(requestType: Int, serviceName: String, endpoint: String, requiresAuthorization: Boolean? = null, jsonBody: Boolean = false, trackErrors: Boolean) =
  RequestConfig(serviceName, endpoint, requestType, requiresAuthorization, isVerbose = jsonBody, isLogged = trackErrors, authenticated = requiresAuthorization == true)
fun RequestConfig(tagPrefix: String, baseUrl: String, method: Int, addAffId: Boolean? = null, addCdiParams: Boolean = true, addPasswordHashParams: Boolean = false, cacheReply: Boolean) =
  RequestConfig(tagPrefix, baseUrl, method, null, isCached = cacheReply, isLogged = addPasswordHashParams, isRetryable = !addCdiParams, authenticated = addAffId == true)

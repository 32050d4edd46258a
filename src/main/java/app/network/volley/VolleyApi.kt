package app.network.volley

// The user agent the Volley requests send, for other HTTP clients (image loading) to send too.
object VolleyApi {
    val userAgent: String
        get() = VolleyCdiApi.buildUserAgent()
}

package app.network.volley

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the suspended stream lookup with the URL the video request resolved.
class StreamUrlContinuation(private val continuation: Continuation<String>) : (String) -> Unit {
    override fun invoke(url: String) = continuation.resume(url)
}

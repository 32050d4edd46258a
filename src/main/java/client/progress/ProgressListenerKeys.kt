@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)
package client.progress

import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.utils.observable
import io.ktor.http.contentLength

/**
 * Attribute key for a request progress listener.
 */
internal val UploadProgressListenerKey: io.ktor.util.AttributeKey<io.ktor.client.content.ProgressListener> =
    io.ktor.util.AttributeKey("UploadProgressListenerAttributeKey")

/**
 * Attribute key for a response progress listener.
 */
internal val DownloadProgressListenerKey: io.ktor.util.AttributeKey<io.ktor.client.content.ProgressListener> =
    io.ktor.util.AttributeKey("DownloadProgressListenerAttributeKey")

/**
 * Registers a download listener for this response.
 */
public fun io.ktor.client.statement.HttpResponse.withProgressListener(
    listener: io.ktor.client.content.ProgressListener
): io.ktor.client.statement.HttpResponse {
    // The body is read once here, then passed with this call's coroutineContext and the listener
    // into the object built below.
    val engineBody = rawContent

    return call.wrapWithContent(engineBody.observable(coroutineContext, contentLength(), listener)).response
}

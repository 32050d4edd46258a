/*
 * Sends a fixed byte array as outgoing content, reporting the array's size as its length.
 */
package net.velsania

import io.ktor.http.ContentType

class BytesContent(
    private val bytes: ByteArray,
    override val contentType: ContentType? = null,
    private val status: io.ktor.http.HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes
}

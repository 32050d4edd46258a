package net.velsania

import io.ktor.http.ContentType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Sealed, so every content is one of the four nested kinds and a when over them can be exhaustive.
 */
sealed class OutgoingContent {
    /**
     * Content provided with a [ByteReadChannel].
     */
    abstract class ReadChannelContent : OutgoingContent() {
        /**
         * Provide an input channel for this content
         */
        abstract fun readFrom(): ByteReadChannel
    }

    /**
     * Content written directly into a [ByteWriteChannel].
     */
    abstract class WriteChannelContent : OutgoingContent() {
        abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    /**
     * Content held as a [ByteArray].
     */
    abstract class ByteArrayContent : OutgoingContent() {
        /**
         * Provide an array of bytes for this content.
         */
        abstract fun bytes(): ByteArray
    }

    /**
     * Has no body; length and type stay null unless a subclass overrides them.
     */
    abstract class NoContent : OutgoingContent()

    /**
     * Content length if known.
     */
    open val contentLength: Long? get() = null

    /**
     * Content type if known.
     */
    open val contentType: ContentType? get() = null

    open val protocol: io.ktor.http.HttpProtocolVersion get() = io.ktor.http.HttpProtocolVersion.HTTP_1_1
}

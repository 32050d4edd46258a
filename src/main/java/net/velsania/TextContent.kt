/*
 * Encodes the text once, at construction, using the content type's charset or UTF-8 when none is
 * set, then serves those bytes with their exact length.
 */
package net.velsania

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray
import kotlin.text.Charsets

class TextContent(
    private val text: String,
    override val contentType: ContentType,
    private val status: io.ktor.http.HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    private val bytes = (contentType.charset() ?: Charsets.UTF_8).let { charset ->
        if (charset == Charsets.UTF_8) {
            // Kotlin's toByteArray encodes as UTF-8 by default, so no encoder is needed here.
            text.toByteArray()
        } else {
            val encoder = charset.newEncoder()

            encoder.encodeToByteArray(text, 0, text.length)
        }
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun bytes(): ByteArray = bytes
    /**
     * Shows only the first 30 characters, so long bodies keep the string short.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}

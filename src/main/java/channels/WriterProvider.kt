package channels

import io.ktor.utils.io.WriterJob
import io.ktor.utils.io.ByteChannel

/**
 * Represents a provider of a writer for a channel.
 */
public interface WriterProvider {
    /**
     * Creates a new writer for the provided [channel]
     */
    public fun createWriter(channel: ByteChannel): WriterJob
}

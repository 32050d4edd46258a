package channels

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ReaderJob

/**
 * Represents a provider of a reader for a channel.
 */
public interface ReaderProvider {
    /**
     * Creates a new reader for the provided [channel]
     */
    public fun createReader(channel: ByteChannel): ReaderJob
}

package channels

import io.ktor.utils.io.c_2
import io.ktor.utils.io.x_2

/**
 * Represents a provider of a reader for a channel.
 */
public interface ReaderProvider {
    /**
     * Creates a new reader for the provided [channel]
     */
    public fun createReader(channel: c_2): x_2
}

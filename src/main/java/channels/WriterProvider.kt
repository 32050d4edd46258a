package channels

import io.ktor.utils.io.a0_2
import io.ktor.utils.io.c_2

/**
 * Represents a provider of a writer for a channel.
 */
public interface WriterProvider {
    /**
     * Creates a new writer for the provided [channel]
     */
    public fun createWriter(channel: c_2): a0_2
}

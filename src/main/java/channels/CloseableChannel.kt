package channels

import java.io.Closeable
import lifecycle.Disposable

public interface CloseableChannel : Closeable, Disposable {
    /**
     * Abstract here, so every implementation must define dispose itself.
     */
    public override fun dispose()
}

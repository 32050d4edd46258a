/*
 * Lets one object be closed as Closeable and disposed as DisposableHandle.
 */
package channels

import java.io.Closeable
import kotlinx.coroutines.DisposableHandle

public interface CloseableChannel : Closeable, DisposableHandle {
    public override fun dispose()
}

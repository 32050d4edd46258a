@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package channels

import io.ktor.network.sockets.*

public fun create(
    selector: io.ktor.network.selector.SelectorManager
): SocketBuilder {
    return SocketBuilder(
        selector = selector,
        options = SocketOptions.create()
    )
}

public fun <T> T.configureDefaults(): T where T : Configurable<out T, *> {
    return configure {
        // The block only enables SocketOptions.TCPClientSocketOptions receivers; for any other type it does nothing.
        if (this is SocketOptions.TCPClientSocketOptions) {
            this.noDelay = true
        }
    }
}

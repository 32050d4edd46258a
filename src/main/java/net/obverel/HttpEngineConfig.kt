package net.obverel

import java.net.Proxy

/**
 * Open so that engines can subclass it with their own settings.
 */
public open class HttpEngineConfig {

    /**
     * Number of threads that should be used by this engine.
     */
    public var threadCount: Int = 4

    /**
     * Custom proxy to use with this engine.
     */
    public var proxy: Proxy? = null

    /**
     * Defaults to false, so redirects are not followed unless enabled.
     */
    public var followRedirects: Boolean = false
}

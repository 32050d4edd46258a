/*
 * Builds a Ktor client engine from a configurable HttpEngineConfig subtype; an omitted block keeps
 * defaults.
 */
package net.obverel

public interface EngineFactory<out T : HttpEngineConfig> {
    public fun create(configBlock: T.() -> Unit = {}): io.ktor.client.engine.HttpClientEngine
}

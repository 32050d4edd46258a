/*
 * Creates a Ktor simple logger under the DefaultRequest plugin's logger name.
 */
package client.progress

internal val DefaultRequestKey: org.slf4j.Logger = io.ktor.util.logging.KtorSimpleLogger("io.ktor.client.plugins.DefaultRequest")

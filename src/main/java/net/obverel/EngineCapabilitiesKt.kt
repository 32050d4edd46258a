/*
 * Declares the attribute key under which engine capability maps are stored.
 */
package net.obverel

import io.ktor.client.plugins.HttpTimeoutCapability

public val capabilitiesKey: io.ktor.util.AttributeKey<Map<Attribute<*>, Any>> = io.ktor.util.AttributeKey("EngineCapabilities")

private val supportedFeatures: Set<HttpTimeoutCapability> = setOf(HttpTimeoutCapability)

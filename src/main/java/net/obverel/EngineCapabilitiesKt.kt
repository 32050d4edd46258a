package net.obverel

import client.progress.u_2

/**
 * The map is keyed by attribute; its values are non-null.
 */
public val capabilitiesKey: ln.a_2<Map<Attribute<*>, Any>> = ln.a_2("EngineCapabilities")

private val supportedFeatures: Set<u_2.b_2> = setOf(u_2.d)

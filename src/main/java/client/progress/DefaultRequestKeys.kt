package client.progress

/**
 * Built from the fully qualified name of Ktor's DefaultRequest plugin, so the string must match
 * exactly.
 */
internal val DefaultRequestKey: ir.a_2 = qn.a_2.a("io.ktor.client.plugins.DefaultRequest")

/*
 * Carries requested certificate types, hash-and-signature pairs and acceptable authority
 * principals.
 */
package net.ralmero

import io.ktor.network.tls.extensions.HashAndSign
import javax.security.auth.x500.X500Principal

internal class CertificateRequest (
    val types: ByteArray,
    val hashAndSign: Array<HashAndSign>,
    val authorities: Set<X500Principal>
)

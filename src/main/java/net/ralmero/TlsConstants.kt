/*
 * Groups named single-byte constants; only RSA and DSS are visible outside this object.
 */
package net.ralmero

internal object TlsConstants {
    val RSA: Byte = 1
    val DSS: Byte = 2
    private val RSA_FIXED_DH: Byte = 3
    private val DSS_FIXED_DH: Byte = 4
    private val RSA_EPHEMERAL_DH: Byte = 5
    private val DSS_EPHEMERAL_DH: Byte = 6
    private val FORTEZZA_DMS: Byte = 20
}

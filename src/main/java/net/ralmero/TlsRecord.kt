package net.ralmero

import io.ByteBuffer2

/**
 * Defaults give a handshake record at TLS 1.2 with an empty packet.
 */
internal class TlsRecord(
    val type: ContentType = ContentType.Handshake,
    val version: TlsVersion = TlsVersion.TLS12,
    val packet: ByteBuffer2 = ByteBuffer2.Empty
)

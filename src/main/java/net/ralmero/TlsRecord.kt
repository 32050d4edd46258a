package net.ralmero

import io.ktor.network.tls.*
import io.ktor.utils.io.core.*

/**
 * Defaults give a handshake record at TLS 1.2 with an empty packet.
 */
internal class TlsRecord(
    val type: TLSRecordType = TLSRecordType.Handshake,
    val version: TLSVersion = TLSVersion.TLS12,
    val packet: ByteReadPacket = ByteReadPacketEmpty
)

/*
 * Holds an optional certificate chain and private key, null until set inside the class.
 */
package net.ralmero

import java.security.PrivateKey
import java.security.cert.X509Certificate

internal class Credentials {
    var certificateChain: kotlin.Array<X509Certificate>? = null
        private set
    var privateKey: PrivateKey? = null
        private set
}

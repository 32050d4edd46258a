/*
 * Registers a JCA provider named "AndroidKeyStore" that maps the keystore type to Store and AES
 * key generation to AesGenerator. Both share one in-memory map from alias to key: AesGenerator
 * writes a new random key under the alias from its KeyGenParameterSpec, and Store reads, lists and
 * deletes them. install must run before any code asks for that provider by name.
 */
package app.util

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the device's "AndroidKeyStore" provider, which Robolectric lacks: AES keys made by
 * KeyGenerator.getInstance("AES", "AndroidKeyStore") with a KeyGenParameterSpec, kept in memory
 * under the spec's alias. Call [install] before the app's CredentialCipher runs.
 */
object AndroidKeyStoreStandIn {
    /**
     * Shared by all Store and AesGenerator instances and kept for the life of the process, so keys
     * made in one test are still there in the next.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Adds the provider only when none by that name exists, so calling install again does
        // nothing.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(StandInProvider())
    }

    /**
     * The entries map "KeyStore.AndroidKeyStore" and "KeyGenerator.AES" to the class names below,
     * which the provider framework instantiates on request.
     */
    class StandInProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for tests") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    /**
     * Holds only secret keys; certificate lookups give null or false, and load and store do
     * nothing, so loading with a null stream works.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        /**
         * Keys given as raw bytes and certificate entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec that is not a KeyGenParameterSpec throws ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * These forms set no alias, so the key made afterwards is returned but not stored.
         */
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            // 32 random bytes give a 256-bit AES key.
            val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }
}

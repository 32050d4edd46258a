package app.settings

import app.login.CiphertextWrapper
import javax.crypto.Cipher

/**
 * Encrypts the credentials kept for biometric login with a key in the Android key store, and
 * keeps the encrypted result in the app's data store.
 */
interface CryptographyManager {

    fun getEncryptionCipher(keyName: String): Cipher

    fun getDecryptionCipher(keyName: String, initializationVector: ByteArray): Cipher

    fun encrypt(data: String, cipher: Cipher): CiphertextWrapper

    fun decrypt(ciphertext: ByteArray, cipher: Cipher): String

    suspend fun persistCiphertextWrapperToDataStore(ciphertextWrapper: CiphertextWrapper)

    suspend fun getCiphertextWrapperFromDataStore(): CiphertextWrapper?

    suspend fun hasCiphertextWrapper(): Boolean

    suspend fun clearEncryptedData()
}

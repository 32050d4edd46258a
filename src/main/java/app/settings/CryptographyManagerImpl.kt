/*
 * Encrypts text with ciphers built on a key-store AES key and keeps the resulting
 * CiphertextWrapper as JSON under one data store key. To encrypt, callers run getEncryptionCipher,
 * then encrypt, then persistCiphertextWrapperToDataStore. To decrypt, they read the stored
 * wrapper, pass its IV to getDecryptionCipher and hand that cipher to decrypt.
 */
package app.settings

import analytics.EventManager
import analytics.LogCategory
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.datastore.preferences.core.stringPreferencesKey
import app.login.CiphertextWrapper
import app.login.toJson2
import com.zalrolin.android.data.enums.CryptographyErrors
import com.zalrolin.android.exceptions.CryptographyException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.first

/**
 * AES/GCM with a key that needs the user's biometric authentication before each use. Every failure
 * is thrown as a CryptographyException; an invalidated key carries INVALID_KEY.
 */
class CryptographyManagerImpl(
    private val application: Context,
    private val eventManager: EventManager
) : CryptographyManager {

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val KEY_SIZE = 256
        private const val TAG_LENGTH = 128
        private val CIPHERTEXT_WRAPPER = stringPreferencesKey("biometric_ciphertext_wrapper")
    }

    /**
     * Init without parameters lets the cipher choose a fresh IV, which encrypt reads back from
     * cipher.iv, so this same cipher object must be the one passed to encrypt.
     */
    override fun getEncryptionCipher(keyName: String): Cipher = cryptography {
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName)) }
    }

    /**
     * The IV must be the one saved with the ciphertext; a different IV or key makes doFinal in
     * decrypt fail its tag check.
     */
    override fun getDecryptionCipher(keyName: String, initializationVector: ByteArray): Cipher = cryptography {
        Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(TAG_LENGTH, initializationVector))
        }
    }

    /**
     * Keeps the ciphertext, which in GCM ends with its authentication tag, together with the IV
     * needed to decrypt it.
     */
    override fun encrypt(data: String, cipher: Cipher): CiphertextWrapper = cryptography {
        CiphertextWrapper(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), cipher.iv)
    }

    override fun decrypt(ciphertext: ByteArray, cipher: Cipher): String = cryptography {
        String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }

    override suspend fun persistCiphertextWrapperToDataStore(ciphertextWrapper: CiphertextWrapper) {
        application.dataStore.setValue(CIPHERTEXT_WRAPPER, ciphertextWrapper.toJson2()) {
            eventManager.reportError(it, LogCategory.CRYPTOGRAPHY)
        }
    }

    /**
     * Returns null when nothing is stored; stored text that fails to parse throws
     * CryptographyException rather than returning null.
     */
    override suspend fun getCiphertextWrapperFromDataStore(): CiphertextWrapper? {
        val json = application.dataStore.getValue(CIPHERTEXT_WRAPPER, null) {
            eventManager.reportError(it, LogCategory.CRYPTOGRAPHY)
        }.first() ?: return null
        return cryptography { CiphertextWrapper.fromJson2(json) }
    }

    /**
     * This parses the stored value too, so a malformed entry throws instead of answering false.
     */
    override suspend fun hasCiphertextWrapper(): Boolean = getCiphertextWrapperFromDataStore() != null

    /**
     * Writing null is how the stored wrapper is removed; the key-store key itself is left in
     * place.
     */
    override suspend fun clearEncryptedData() {
        application.dataStore.setValue(CIPHERTEXT_WRAPPER, null) {
            eventManager.reportError(it, LogCategory.CRYPTOGRAPHY)
        }
    }

    /**
     * Reuses the key stored under keyName and generates one only when none exists.
     */
    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        (keyStore.getKey(keyName, null) as? SecretKey)?.let { return it }

        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(true)
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE).run {
            init(spec)
            generateKey()
        }
    }

    /**
     * KeyPermanentlyInvalidatedException is caught before the general Exception branch so it keeps
     * its own error code, and an existing CryptographyException is rethrown as is rather than
     * wrapped twice.
     */
    private inline fun <T> cryptography(block: () -> T): T = try {
        block()
    } catch (e: KeyPermanentlyInvalidatedException) {
        throw CryptographyException(CryptographyErrors.INVALID_KEY, e, message = e.message)
    } catch (e: CryptographyException) {
        throw e
    } catch (e: Exception) {
        throw CryptographyException(cause = e, message = e.message)
    }
}

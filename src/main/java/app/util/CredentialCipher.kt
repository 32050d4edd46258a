/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android KeyStore, creating the key
 * on first use. encrypt puts a fresh random 12-byte IV in front of the ciphertext and
 * Base64-encodes both. decrypt splits that IV back off. Values too short to hold an IV plus the
 * 16-byte tag, or whose tag fails to verify, are retried with the fixed IV used for values stored
 * without one.
 */
package app.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class CredentialCipher
{
	companion object
	{
		private const val AES_ALGORITHM = "AES/GCM/NoPadding"
		private val IV = "dsfgS 646$%^".toByteArray()
		private const val IV_LENGTH = 12
		private const val TAG_LENGTH_BITS = 128
		private const val KEY_STORE_NAME = "AndroidKeyStore"
		private const val KEY_STORE_KEY = "com.zalrolin.android.credentialsKey"
	}
	
	private fun createCipher(mode : Int, ivBytes : ByteArray) : Cipher
	{
		// The key store is reloaded on every call, so the key is created if needed before the
		// cipher is initialised.
		val key = getKeyStore().getKey(KEY_STORE_KEY, null)
		// per-value iv for key encryption
		val iv = GCMParameterSpec(TAG_LENGTH_BITS, ivBytes)
		return Cipher.getInstance(AES_ALGORITHM).apply { init(mode, key, iv) }
	}
	
	/**
	 * Loads the Android KeyStore, generating the credentials key if it doesn't already exist
	 */
	private fun getKeyStore() = KeyStore.getInstance(KEY_STORE_NAME)
		.apply { load(null) }
		.also { keyStore ->
			// Generate the key and save it
			if (!keyStore.containsAlias(KEY_STORE_KEY)) {
				val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_NAME)
				// Randomized encryption is turned off so that init accepts the IV passed in by
				// encrypt.
				val keyGenSpec = KeyGenParameterSpec
					.Builder(KEY_STORE_KEY, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
					.setRandomizedEncryptionRequired(false)
					.build()
				keyGenerator.init(keyGenSpec)
				keyGenerator.generateKey()
			}
		}
	
	fun encrypt(value : String) : String
	{
		val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
		val cipher = createCipher(Cipher.ENCRYPT_MODE, iv)
		val encryptedText = cipher.doFinal(value.toByteArray())
		// Example: a 5-byte value gives 12 IV bytes + 5 ciphertext bytes + 16 tag bytes = 33
		// bytes, which encode to 44 Base64 characters.
		return Base64.encodeToString(iv + encryptedText, Base64.NO_WRAP)
	}
	
	fun decrypt(value : String) : String
	{
		val decodedText = Base64.decode(value, Base64.DEFAULT)
		// 12 + 128 / 8 = 28 bytes is the shortest possible IV-prefixed value.
		val decryptedValue = if (decodedText.size >= IV_LENGTH + TAG_LENGTH_BITS / 8) {
			try {
				val cipher = createCipher(Cipher.DECRYPT_MODE, decodedText.copyOfRange(0, IV_LENGTH))
				cipher.doFinal(decodedText, IV_LENGTH, decodedText.size - IV_LENGTH)
			} catch (e : AEADBadTagException) {
				// A failed tag check means the bytes may be a value stored without a leading IV.
				decryptLegacy(decodedText)
			}
		} else {
			decryptLegacy(decodedText)
		}
		
		return String(decryptedValue)
	}
	
	/**
	 * Decrypts values stored without a leading iv
	 */
	private fun decryptLegacy(decodedText : ByteArray) : ByteArray
	{
		val cipher = createCipher(Cipher.DECRYPT_MODE, IV)
		return cipher.doFinal(decodedText)
	}
}

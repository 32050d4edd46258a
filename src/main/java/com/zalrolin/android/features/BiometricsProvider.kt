/*
 * Wraps a CryptographyManager and the AndroidX BiometricPrompt so credentials can be stored
 * encrypted behind a biometric check and read back after one. Enrolment gets an encryption cipher,
 * shows the prompt, then encrypts and persists the credentials. Authentication loads the stored
 * ciphertext wrapper, builds a decryption cipher from its initialization vector, shows the prompt,
 * then decrypts. The prompt is bridged into a suspend call whose callback resumes the coroutine
 * with the result or a BiometricException. Cryptography failures are rethrown as
 * BiometricException, and anything needing UI works only when biometricsContext is an
 * AppCompatActivity.
 */
package com.zalrolin.android.features

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.CryptographyErrors
import com.zalrolin.android.exceptions.BiometricException
import com.zalrolin.android.exceptions.CryptographyException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.login.CiphertextWrapper
import app.settings.CryptographyManager
import app.util.getEmpty
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface BiometricsProvider {
    /**
     * Maps BiometricPrompt error codes to the cases the app reacts to; message is a string
     * resource to show, or null when there is none. KEY_INVALIDATED has no code and is raised only
     * from cryptography failures.
     */
    enum class BiometricError(val errorCode: Int?, val message: Int?) {
        TOO_MANY_ATTEMPTS(BiometricPrompt.ERROR_LOCKOUT, R.string.biometrics_error_message_too_many_attempts),
        TOO_MANY_ATTEMPTS_PERMANENT(BiometricPrompt.ERROR_LOCKOUT_PERMANENT, R.string.biometrics_error_message_too_many_attempts_permanent),
        KEY_INVALIDATED(null, null),
        USER_CANCELLED(BiometricPrompt.ERROR_USER_CANCELED, null),
        NEGATIVE_BUTTON_CLICKED(BiometricPrompt.ERROR_NEGATIVE_BUTTON, null);
        companion object {
            /**
             * Keyed by errorCode, so KEY_INVALIDATED sits under the null key; fromCode takes a
             * non-null Int and so never returns it. Unlisted codes give null.
             */
            private val codeMap: Map<Int?, BiometricError> = values().associateBy { it.errorCode }
            fun fromCode(code: Int): BiometricError? = codeMap[code]
        }
    }

    val biometricsContext: Context
    val cryptographyManager: CryptographyManager
    /**
     * True only when the context is an AppCompatActivity and weak biometrics can authenticate now.
     * It is false otherwise, including when no biometric is enrolled.
     */
    val isBiometricReady: Boolean
        get() = getActivityContext()?.let { BiometricManager.from(it).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS } ?: false

    @Throws(BiometricException::class)
    private suspend fun persistCredentials(credentials: String, encryptionCipher: Cipher) {
        // Blank credentials are refused before any encryption, so an empty value is never stored.
        if (credentials.isBlank()) {
            throw BiometricException(errorMessage = "could not activate biometrics!")
        }
        val ciphertextWrapper = try {
            cryptographyManager.encrypt(
                data = credentials,
                cipher = encryptionCipher
            )
        } catch (e: CryptographyException) {
            // Rethrown as BiometricException so callers handle one exception type, with the
            // original kept as the cause.
            throw BiometricException(errorMessage = e.message ?: String.getEmpty(), cause = e)
        }
        // The stored wrapper is what authenticate and hasCiphertextWrapper read later. Its
        // initialization vector is needed to rebuild the decryption cipher.
        cryptographyManager.persistCiphertextWrapperToDataStore(
            ciphertextWrapper = ciphertextWrapper
        )
    }

    /**
     * Activates biometric authentication.
     * @param credentials The credentials to encrypt and store.
     * @param titleRes The title to use in the biometric prompt.
     * @param subtitleRes The subtitle to use in the biometric prompt.
     * @param descriptionRes The description to use in the biometric prompt.
     * @param negativeButtonRes The negative button text.
     */
    @Throws(BiometricException::class)
    suspend fun activateBiometric(
        credentials: String,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes negativeButtonRes: Int,
    ) {
        // The cipher is fetched before the prompt, so an unusable key fails at once as
        // KEY_INVALIDATED without showing any UI.
        val encryptionCipher = getCipher()
        val context = getActivityContext()
        val appName = context?.getString(R.string.app_name)
        // Each text resource is formatted with the app name as its argument. Without an activity
        // all texts become empty, and building the prompt then fails.
        val title = context?.getString(titleRes, appName) ?: String.getEmpty()
        val subtitle = context?.getString(subtitleRes, appName) ?: String.getEmpty()
        val description = context?.getString(descriptionRes, appName) ?: String.getEmpty()
        val negativeButtonText = context?.getString(negativeButtonRes) ?: String.getEmpty()
        // The authentication result is not used. The prompt acts as a gate: an error or a
        // dismissal throws here, so nothing is persisted.
        showBiometricPrompt(
            title = title,
            subtitle = subtitle,
            description = description,
            negativeButton = negativeButtonText
        )
        persistCredentials(credentials = credentials, encryptionCipher = encryptionCipher)
    }

    /**
     * Authenticates the user via biometrics, to get their credentials.
     * @param titleRes The title to use in the biometric prompt.
     * @param subtitleRes The subtitle to use in the biometric prompt.
     * @param descriptionRes The description to use in the biometric prompt.
     * @param negativeButtonRes The negative button text.
     * @param fragment The fragment hosting the prompt, or null to use the activity.
     * @return The decrypted credentials.
     */
    @Throws(BiometricException::class)
    suspend fun authenticate(
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes negativeButtonRes: Int,
        fragment: Fragment?,
    ): String {
        // Data store read failures become BiometricException. A null wrapper means there is
        // nothing to decrypt, so the prompt is never shown.
        val ciphertextWrapper = try {
            cryptographyManager.getCiphertextWrapperFromDataStore()
        } catch (e: CryptographyException) {
            throw BiometricException(errorMessage = e.message ?: String.getEmpty(), cause = e)
        }
        if (ciphertextWrapper == null) {
            throw BiometricException(errorMessage = "cannot authenticate with biometrics, no ciphertextWrapper!")
        }
        // The key alias must match the one getCipher uses for encryption, and the IV saved with
        // the ciphertext is needed to decrypt it.
        val decryptionCipher = try {
            cryptographyManager.getDecryptionCipher(
                "biometric_encryption_key",
                ciphertextWrapper.initializationVector
            )
        } catch (e: CryptographyException) {
            // Only INVALID_KEY is tagged KEY_INVALIDATED, which lets callers tell a dead key apart
            // from other failures; any other failure carries a null biometricError.
            val biometricError = if (e.errorType == CryptographyErrors.INVALID_KEY) {
                BiometricError.KEY_INVALIDATED
            } else {
                null
            }
            throw BiometricException(biometricError, e.message ?: String.getEmpty(), e)
        }
        val context = getActivityContext()
        val appName = context?.getString(R.string.app_name)
        val title = context?.getString(titleRes, appName) ?: String.getEmpty()
        val subtitle = context?.getString(subtitleRes, appName) ?: String.getEmpty()
        val description = context?.getString(descriptionRes, appName) ?: String.getEmpty()
        val negativeButtonText = context?.getString(negativeButtonRes) ?: String.getEmpty()
        // Key problems have already surfaced before this point without any UI. When a fragment is
        // given, it hosts the prompt instead of the activity.
        showBiometricPrompt(
            title = title,
            subtitle = subtitle,
            description = description,
            negativeButton = negativeButtonText,
            fragment = fragment
        )
        // Reached only after a successful prompt; decryption errors are wrapped like the others.
        return getDecryptedData(decryptionCipher, ciphertextWrapper)
    }

    @Throws(BiometricException::class)
    suspend fun updateCredentials(credentials: String) {
        // Re-encrypts and stores new credentials with a fresh encryption cipher and shows no
        // prompt. Blank credentials throw.
        persistCredentials(credentials = credentials, encryptionCipher = getCipher())
    }

    private fun getActivityContext(): AppCompatActivity? = biometricsContext as? AppCompatActivity

    private suspend fun showBiometricPrompt(
        title: String,
        subtitle: String,
        description: String,
        negativeButton: String,
        fragment: Fragment? = null
    ): BiometricPrompt.AuthenticationResult {
        // Suspends until the callback resumes the continuation: success returns the result and an
        // error throws BiometricException. If no prompt could be built, initBiometricPrompt has
        // already resumed with an exception, and the null-safe call skips authenticate.
        return suspendCancellableCoroutine<BiometricPrompt.AuthenticationResult> { continuation ->
            val promptInfo = setBiometricPromptInfo(title, subtitle, description, negativeButton)
            val biometricPrompt = initBiometricPrompt(continuation, fragment)
            biometricPrompt?.authenticate(promptInfo)
        }
    }

    private fun initBiometricPrompt(
        continuation: Continuation<BiometricPrompt.AuthenticationResult>,
        fragment: Fragment?
    ): BiometricPrompt? {
        return getActivityContext()?.let { context ->
            val executor = ContextCompat.getMainExecutor(context)
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Every terminal error, including cancel and the negative button, resumes with
                    // an exception. fromCode gives null for codes not in BiometricError, so for
                    // example ERROR_HW_UNAVAILABLE yields a null biometricError.
                    continuation.resumeWithException(
                        BiometricException(
                            biometricError = BiometricError.fromCode(errorCode),
                            errorMessage = errString.toString()
                        )
                    )
                }

                // A rejected attempt does not resume the continuation. The prompt stays open for
                // another try, and the coroutine stays suspended until success or error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    continuation.resume(result)
                }
            }
            // A fragment host ties the prompt to that fragment; otherwise the activity hosts it.
            if (fragment != null) {
                BiometricPrompt(fragment, executor, callback)
            } else {
                BiometricPrompt(context, executor, callback)
            }
        } ?: run {
            // Resuming here makes the suspend call fail at once instead of hanging, since without
            // a prompt no callback would ever fire.
            val exception = BiometricException(errorMessage = "Failed to initialize biometric prompt!")
            continuation.resumeWithException(exception)
            null
        }
    }

    private fun setBiometricPromptInfo(
        title: String,
        subtitle: String,
        description: String,
        negativeButton: String
    ): BiometricPrompt.PromptInfo {
        // The builder requires a non-empty negative button text, because no device credential
        // fallback is allowed here.
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(title)
            setSubtitle(subtitle)
            setNegativeButtonText(negativeButton)
            setDescription(description)
        }.build()
    }

    @Throws(BiometricException::class)
    private fun getDecryptedData(cipher: Cipher, ciphertextWrapper: CiphertextWrapper): String {
        return try {
            cryptographyManager.decrypt(
                ciphertext = ciphertextWrapper.ciphertext,
                cipher = cipher
            )
        } catch (e: CryptographyException) {
            throw BiometricException(errorMessage = e.message ?: String.getEmpty(), cause = e)
        }
    }

    /**
     * True when the manager holds a stored wrapper, which authenticate needs in order not to
     * throw.
     */
    suspend fun hasCiphertextWrapper(): Boolean {
        return cryptographyManager.hasCiphertextWrapper()
    }

    @Throws(BiometricException::class)
    private fun getCipher(): Cipher = try {
        // Shared by enrolment and updateCredentials. Any failure to get the cipher is reported as
        // an invalidated key.
        cryptographyManager.getEncryptionCipher("biometric_encryption_key")
    } catch (e: CryptographyException) {
        throw BiometricException(BiometricError.KEY_INVALIDATED, e.message ?: String.getEmpty(), e)
    }

    suspend fun clearEncryptedData() {
        cryptographyManager.clearEncryptedData()
    }

    companion object {
        /**
         * True only for the two user-initiated dismissals, so callers can treat them differently
         * from real errors. A null exception or any other error gives false.
         */
        fun isBiometricDismissed(biometricException: BiometricException?): Boolean =
            biometricException?.let {
                it.biometricError == BiometricError.USER_CANCELLED || it.biometricError == BiometricError.NEGATIVE_BUTTON_CLICKED
            } ?: false
    }
}

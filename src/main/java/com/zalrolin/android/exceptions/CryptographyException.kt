/*
 * Cryptography failure with an optional CryptographyErrors type, logged under CRYPTOGRAPHY. The
 * message parameter comes last, after logInfo.
 */
package com.zalrolin.android.exceptions

import analytics.LogCategory
import analytics.Loggable
import com.zalrolin.android.data.enums.CryptographyErrors

class CryptographyException(
    val errorType: CryptographyErrors? = null,
    cause: Throwable? = null,
    override val logInfo: HashMap<String, Any?> = hashMapOf(),
    message: String? = null
) : Exception(message, cause), Loggable {
    override val loggableType = LogCategory.CRYPTOGRAPHY
}

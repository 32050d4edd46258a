/*
 * Holds encrypted bytes with their initialization vector and rebuilds one from a JSON string.
 */
package app.login

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

data class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray) {
    companion object {
        @Throws(JsonSyntaxException::class)
        fun fromJson2(json: String): CiphertextWrapper {
            // Reads back the field names that toJson2 writes.
            return Gson().fromJson(json, CiphertextWrapper::class.java)
        }
    }
}

/*
 * Serializes a CiphertextWrapper to JSON, the form fromJson2 reads back.
 */
package app.login

import com.google.gson.Gson

fun CiphertextWrapper.toJson2(): String {
    return Gson().toJson(this)
}

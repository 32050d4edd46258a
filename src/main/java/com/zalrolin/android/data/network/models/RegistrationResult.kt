/*
 * Models a registration outcome parsed from JSON with Gson on a chosen dispatcher, and derives
 * success from the credential and failure fields without looking at error.
 */
package com.zalrolin.android.data.network.models

import app.util.getEmpty
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RegistrationResult(
  val error: String = String.getEmpty(),
  val username: String? = null,
  val password: String? = null,
  val camId: String? = null,
  val offerCode: String? = null,
  val offerType: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val email: String? = null,
  val city: String? = null,
  val state: String? = null,
  val zip: String? = null,
  val failReason: String? = null,
  val failType: String? = null
) {
  
  /**
   * True only when username and password are non-blank and both failReason and failType are null
   * or empty; e.g. username "a", password "b", failType "" gives true, while a blank password
   * gives false.
   */
  val success: Boolean
    get() = !username.isNullOrBlank() && !password.isNullOrBlank() && failReason.isNullOrEmpty() && failType.isNullOrEmpty()
  
  companion object {
    // A null json returns null; otherwise Gson parses it on the given dispatcher.
    suspend fun fromJson(json: String?, context: CoroutineDispatcher = Dispatchers.IO): RegistrationResult? = withContext(context) {
      json?.let { Gson().fromJson(it, RegistrationResult::class.java) }
    }
  }
}

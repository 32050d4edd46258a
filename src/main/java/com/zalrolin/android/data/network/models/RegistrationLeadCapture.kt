/*
 * Holds a single email address read from JSON by Gson, with the parsing done on a coroutine
 * dispatcher that defaults to IO.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RegistrationLeadCapture(
  val email: String
) {
  
  companion object {
    /**
     * A null json returns null without calling Gson; otherwise parsing runs inside withContext on
     * the given dispatcher.
     */
    suspend fun fromJson(json: String?, context: CoroutineDispatcher = Dispatchers.IO): RegistrationLeadCapture? = withContext(context) {
      json?.let { Gson().fromJson(it, RegistrationLeadCapture::class.java) }
    }
  }
}

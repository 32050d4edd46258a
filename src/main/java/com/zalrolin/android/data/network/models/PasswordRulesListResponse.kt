/*
 * Parses a JSON rules list into a header and password match groups using Gson. Parsing runs in a
 * coroutine context that defaults to Dispatchers.IO. Null input and failed parsing both yield an
 * object with a null header and no items.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

data class PasswordRulesListResponse(val listHeader: String?, val listItems: List<PasswordMatchGroup> = emptyList()) {
    companion object {
        /**
         * The context parameter decides where parsing runs, so callers may supply another
         * dispatcher.
         */
        suspend fun fromJson(
            value: String?,
            context: CoroutineContext = Dispatchers.IO
        ) : PasswordRulesListResponse =
            withContext(context){
                try {
                    value?.let { Gson().fromJson(it, PasswordRulesListResponse::class.java) }
                        ?: PasswordRulesListResponse(null)
                }
                catch (e: Exception) {
                    // Any exception, including malformed JSON, returns the same fallback as null
                    // input, so callers cannot tell the two apart.
                    PasswordRulesListResponse(null)
                }

            }
    }
}

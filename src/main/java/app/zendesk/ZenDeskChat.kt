/*
 * Wraps the Zendesk messaging SDK behind a feature toggle and a non-blank channel key. The SDK is
 * initialized on construction only when both hold, and launchChat and registerChatListener also do
 * nothing unless they hold. With login requested, launchChat logs the current user out, then logs
 * in with a JWT fetched from the backend API. It then tags the conversation and opens the
 * messaging screen.
 */
package app.zendesk

import android.content.Context
import app.network.volley.VolleyCdiApi
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.network.CdiNetworkException
import zendesk.messaging.android.DefaultMessagingFactory
import zendesk.android.Zendesk

class ZenDeskChat(
    private val channelKey: String,
    private val appContext: Context,
    private val cdiApi: VolleyCdiApi
) {
    private val tag = ZenDeskChat::class.java.name

    init {
        if (isChatEnabled()) {
            Zendesk.initialize(appContext, channelKey, ::onInitSuccess, ::onInitError, DefaultMessagingFactory())
        }
    }

    private fun onInitSuccess(zendesk: Zendesk) {

    }

    private fun onInitError(error: Throwable) {
    }

    /**
     * Returns null when the backend call throws CdiNetworkException, so loginUser skips login
     * instead of failing; other exceptions still propagate.
     */
    private suspend fun fetchZendeskJwt(): String? {
        return try {
            cdiApi.fetchZendeskJwt()
        } catch (e: CdiNetworkException) {
            null
        }
    }

    private suspend fun loginUser() {
        if (!isChatEnabled()) {
            return
        }
        // Login runs only when a token was obtained.
        fetchZendeskJwt()?.let { jwt ->
            val zendesk = Zendesk.instance
            zendesk.loginUser(jwt)
        }
    }

    private fun onLogoutSuccess(it: Unit) {

    }

    private fun onLogoutError(it: Throwable) {

    }

    fun isChatEnabled(): Boolean {
        // A blank key such as "  " disables chat even with the toggle on.
        return FeatureToggles.SHOW_CHAT.enabled && channelKey.isNotBlank()
    }

    suspend fun launchChat(context: Context, contactOrigin: ContactOrigin?, withLogin: Boolean) {
        if (!isChatEnabled()) {
            return
        }
        // Logout runs before the token fetch, so a failed fetch leaves no user logged in.
        if (withLogin) {
            registerChatListener()
            loginUser()
        }
        // An origin with tagName "X" gives ["Android", "X"]; a null origin or tagName gives
        // ["Android"].
        val tags = mutableListOf("Android")

        contactOrigin?.tagName?.let {
            tags.add(it)
        }
        val zendesk = Zendesk.instance
        zendesk.messaging.setConversationTags(tags)
        zendesk.messaging.showMessaging(context)
    }

    fun registerChatListener() {
        if (isChatEnabled()) {
            Zendesk.instance.logoutUser(::onLogoutSuccess, ::onLogoutError)
        }
    }
}

// Stand-in for zendesk.android.Zendesk of the Zendesk messaging SDK (no registry here serves the
// SDK), with only what app/zendesk/ZenDeskChat.kt calls. There is no Zendesk service behind it:
// the chat shows a plain message (see Messaging), and login and logout report the error
// "not connected" through their failure callbacks.
package zendesk.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.messaging.android.DefaultMessagingFactory

class Zendesk private constructor() {

    val messaging = Messaging()

    fun loginUser(jwt: String, failureCallback: (Throwable) -> Unit = {}) {
        failureCallback(IllegalStateException("not connected"))
    }

    fun logoutUser(successCallback: (Unit) -> Unit, failureCallback: (Throwable) -> Unit) {
        failureCallback(IllegalStateException("not connected"))
    }

    companion object {
        val instance = Zendesk()

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: (Zendesk) -> Unit,
            failureCallback: (Throwable) -> Unit,
            messagingFactory: DefaultMessagingFactory
        ) {
            if (channelKey.isBlank()) {
                failureCallback(IllegalArgumentException("blank channel key"))
            } else {
                successCallback(instance)
            }
        }
    }
}

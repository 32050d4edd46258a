// Stand-in for the messaging part of the Zendesk messaging SDK (Zendesk.messaging; no registry here
// serves the SDK), with only what app/zendesk/ZenDeskChat.kt calls. The chat screen is a plain
// dialog saying that chat is not connected (a short toast when the context is no Activity).
package zendesk.android.messaging

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.Toast

class Messaging internal constructor() {

    private var tags: List<String> = emptyList()

    fun setConversationTags(tags: List<String>) {
        this.tags = tags.toList()
    }

    fun showMessaging(context: Context) {
        val message = "Chat is not connected."
        if (context is Activity) {
            AlertDialog.Builder(context)
                .setTitle("Chat")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Opens the chat contact channel, tagged as coming from a locked account, then runs the supplied
 * callback.
 */
package app.ui.login

import android.content.Context
import app.util.openContact
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin

/**
 * [Function0] that opens the chat contact option, then notifies
 */
private class ChatContactThenNotify(
    private val context: Context,
    private val onNotify: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        context.openContact(ContactMethod.Chat, ContactOrigin.AccountLocked)
        // Runs only after openContact returns.
        onNotify()
    }
}

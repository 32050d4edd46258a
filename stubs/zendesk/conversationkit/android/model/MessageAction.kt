// Stand-in for zendesk.conversationkit.android.model.MessageAction of the Zendesk messaging SDK (no
// registry here serves the SDK): app/messagelog/DefaultCallbacks.kt only names MessageAction.Reply.
package zendesk.conversationkit.android.model

interface MessageAction {
    interface Reply : MessageAction
}

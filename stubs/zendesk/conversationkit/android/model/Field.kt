// Stand-in for zendesk.conversationkit.android.model.Field of the Zendesk messaging SDK (no registry
// here serves the SDK): app/messagelog/DefaultCallbacks.kt only names the type.
package zendesk.conversationkit.android.model

interface Field

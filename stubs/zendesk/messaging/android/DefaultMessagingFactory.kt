// Stand-in for zendesk.messaging.android.DefaultMessagingFactory of the Zendesk messaging SDK (no
// registry here serves the SDK): app/zendesk/ZenDeskChat.kt only creates one and passes it to
// Zendesk.initialize.
package zendesk.messaging.android

class DefaultMessagingFactory

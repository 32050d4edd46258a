// Stand-in for the Zendesk messaging SDK's conversation list item type (no registry here serves the
// SDK), named as app/messagelog/DefaultCallbacks.kt imports it; it only names the type.
package conversation

interface ConversationItem

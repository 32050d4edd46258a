/*
 * Default callbacks for message log events, each a lambda that ignores its arguments and does
 * nothing, so every handler signature has a ready no-op value.
 */
package app.messagelog

import logentry.MessageLogEntry
import conversation.ConversationItem
import fields.FieldKey
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.MessageAction

internal val onItemClick: (ConversationItem) -> Unit = {}

internal val onFieldsChanged: (List<Field>, MessageLogEntry.MessageLogEntryItem) -> Unit = { _, _ -> }

internal val onStringEvent: (FieldKey, String) -> Unit = { _, _ -> }

internal val onAnnounce: (Boolean) -> Unit = {}

internal val onEntry: (MessageLogEntry.MessageLogEntryItem) -> Unit = { _ -> }

internal val onReply: (MessageAction.Reply) -> Unit = { _ -> }

internal val onRetry: () -> Unit = {}

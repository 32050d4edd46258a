/*
 * Bundles log entries, scroll and announce flags, and displayed fields keyed by string; copy()
 * shares the same mutable map.
 */
package app.messagelog

import logentry.MessageLogEntry
import fields.DisplayedField

data class MessageLogState(
    val messageLogEntryList: List<MessageLogEntry> = emptyList(),
    val shouldScrollToBottom: Boolean = false,
    val mapOfDisplayedFields: MutableMap<String, DisplayedField> = mutableMapOf(),
    val shouldAnnounceMessage: Boolean = false
)

// Stand-in for the Zendesk messaging SDK's message log entry type (no registry here serves the SDK),
// named as app/messagelog (DefaultCallbacks.kt, MessageLogState.kt) imports it; they only name the
// types.
package logentry

interface MessageLogEntry {
    interface MessageLogEntryItem : MessageLogEntry
}

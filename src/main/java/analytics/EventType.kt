/*
 * Six constants classifying events, with no data or behavior attached.
 */
package analytics

enum class EventType {
    CLICK,
    OPERATION,
    TRANSACTION,
    NAVIGATION,
    MESSAGES,
    APPLICATION
}

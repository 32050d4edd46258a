/*
 * Wraps a value that consume() returns once, then null; peek() reads it regardless.
 */
package app.util

open class Event<out T>(private val value: T) {
    private var consumed = false
    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
    fun peek(): T = value
    fun isConsumed(): Boolean = consumed
}

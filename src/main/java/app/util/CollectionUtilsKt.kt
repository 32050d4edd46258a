/*
 * Adds an element to a mutable collection only when it is non-null.
 */
package app.util

fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
    if(element != null) add(element)
}

/*
 * Turns an item mapper into an index lookup that applies mapper to items at that index.
 */
package brinezo

internal fun IndexedItemMapper(
    mapper: (Any) -> Any?,
    items: List<Any>
): (Int) -> Any? = { index ->
    mapper(items[index])
}

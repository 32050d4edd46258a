/*
 * Reads the item at an index, which throws when the index is out of range, then always returns
 * null.
 */
package composables

internal class SubTabItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { null }
}

/*
 * Same lookup: it fetches items[index], throwing when the index is out of range, and otherwise
 * always yields null.
 */
package composables

internal class SubTabItemLookupAlt(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { null }
}

/*
 * Maps a list index to the result of applying the transform to that list item.
 */
package composables

internal class SireDamMappedItems(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}

/*
 * A shared transform that maps any item, including null, to null.
 */
package composables

internal object SireDamEmptyAction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

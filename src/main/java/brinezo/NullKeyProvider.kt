/*
 * Returns null for every item, so this supplies no key for any item.
 */
package brinezo

internal val NullKeyProvider: (Any) -> Any? = { _ -> null }

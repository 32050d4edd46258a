/*
 * Returns null for every item, so no item gets a content type.
 */
package brinezo

internal val NullContentTypeProvider: (Any) -> Any? = { _ -> null }

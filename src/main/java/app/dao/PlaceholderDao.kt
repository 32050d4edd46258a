/*
 * Binds BaseDao to Any and adds no members of its own.
 */
package app.dao

abstract class PlaceholderDao : BaseDao<Any>()

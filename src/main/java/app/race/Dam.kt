/*
 * Value type holding a dam's numeric id and name.
 */
package app.race

data class Dam(val id: Long, val name: String)

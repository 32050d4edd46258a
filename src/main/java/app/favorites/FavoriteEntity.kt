/*
 * Identifies a favorite by uuid, numeric id and alert type.
 */
package app.favorites

data class FavoriteEntity(
    val uuid: String,
    val id: Long,
    val type: StableAlertType
)

/*
 * Room access to FavoriteEntity rows: it observes them with their races, looks them up live by id
 * and role, and deletes them in bulk.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.favorites.FavoriteEntity
import app.favorites.FavoriteItemRace
import app.favorites.StableAlertType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RoleDao : BaseDao<FavoriteEntity>() {

    /**
     * The inner join leaves out entities that have no FavoriteItemRace whose favoriteId is their
     * id.
     */
    @Transaction
    @Query("SELECT * FROM FavoriteEntity JOIN FavoriteItemRace ON FavoriteEntity.id = FavoriteItemRace.favoriteId")
    abstract fun observeRoleCounts(): Flow<Map<FavoriteEntity, List<FavoriteItemRace>>>

    @Transaction
    @Query("SELECT * FROM FavoriteEntity WHERE id = :id AND role = :role")
    abstract fun observeByIdAndRole(id: Long, role: StableAlertType): Flow<FavoriteEntity?>

    /**
     * Deletes every entity whose role is not listed, and rows with listed roles stay unchanged.
     */
    @Transaction
    @Query("DELETE FROM FavoriteEntity WHERE role NOT IN (:updatedRoles)")
    abstract suspend fun updateRoles(updatedRoles: List<StableAlertType>)

    @Transaction
    @Query("DELETE FROM FavoriteEntity")
    abstract suspend fun clearAll()

}

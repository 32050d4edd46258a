/*
 * Room access to FavoritePerson rows. The role-filtered query stays protected, and observeJockeys
 * and observeTrainers expose it with a fixed StableAlertType. Each emits a person-to-races map
 * that refreshes when the tables change.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.favorites.FavoritePerson
import app.favorites.FavoriteItemRace
import app.favorites.StableAlertType
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PersonDao : BaseDao<FavoritePerson>() {

    /**
     * Filters on cachedRole, so a person appears only under the role stored on its row.
     */
    @Transaction
    @Query("SELECT * FROM FavoritePerson WHERE cachedRole = :role")
    protected abstract fun observeByRole(role: StableAlertType): Flow<Map<FavoritePerson, List<FavoriteItemRace>>>

    fun observeJockeys(): Flow<Map<FavoritePerson, List<FavoriteItemRace>>> {
        return observeByRole(StableAlertType.JOCKEY)
    }

    fun observeTrainers(): Flow<Map<FavoritePerson, List<FavoriteItemRace>>> {
        return observeByRole(StableAlertType.TRAINER)
    }

    @Query("UPDATE FavoritePerson SET name = :name WHERE id = :uuid")
    abstract suspend fun updatePersonName(uuid: String, name: String)

    @Query("SELECT * FROM FavoritePerson WHERE uuid=:id LIMIT 1")
    abstract fun getPersonById(id: Long): Flow<FavoritePerson?>
}

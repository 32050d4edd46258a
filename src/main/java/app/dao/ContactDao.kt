/*
 * Room data access for FavoriteRunner rows beyond the inherited BaseDao operations. The
 * runner-to-races query matches races on both uuid and type, and its outer join keeps runners that
 * have no matching race.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.favorites.FavoriteItemRace
import app.favorites.FavoriteRunner
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ContactDao : BaseDao<FavoriteRunner>() {

    /**
     * Observes every FavoriteRunner with its races. The flow emits again whenever either table changes.
     */
    @Transaction
    @Query("SELECT * FROM FavoriteRunner fr LEFT OUTER JOIN FavoriteItemRace fs on fs.uuid = fr.uuid AND fs.type = fr.type")
    abstract fun observeAllContacts(): Flow<Map<FavoriteRunner, List<FavoriteItemRace>>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM FavoriteRunner WHERE id = :id LIMIT 1")
    abstract fun getContactById(id: Long): Flow<FavoriteRunner?>

    @Query("UPDATE FavoriteRunner SET runnerName = :name WHERE id = :uuid")
    abstract suspend fun updateContactName(uuid: String, name: String)

}

/*
 * Exposes only the inherited BaseDao operations for FavoriteItemRace rows.
 */
package app.dao

import androidx.room.Dao
import app.favorites.FavoriteItemRace

@Dao
abstract class RecordDao : BaseDao<FavoriteItemRace>() {

}

/*
 * Stores FeaturedTrack rows and deletes a batch of them by id.
 */
package app.dao

import app.race.FeaturedTrack

abstract class ScratchDao : BaseDao<FeaturedTrack>() {

    abstract suspend fun deleteByIds(ids: List<Long>)
}

/*
 * Supplies write helpers on top of abstract insert, lookup and update operations that each
 * subclass fills in for its row type T. The open helpers treat a returned id of -1 as the signal
 * for a second step: an update for a single item, or a second insert of just the batch items that
 * got -1.
 */
package app.dao

/**
 * Base class for the daos
 *
 * Example:
 * abstract class EntityDao : BaseDao<Entity>()
 * */
abstract class BaseDao<T> {

    // region Insertion

    // An id of -1 marks an item that still has to be written
    abstract fun insert(item: T): Long

    abstract fun lookupIds(items: List<T>): List<Long>

    abstract suspend fun updateSuspend(item: T)

    abstract suspend fun delete(item: T)

    abstract suspend fun insertAllAndGetIds(items: List<T>): List<Long>

    abstract suspend fun insertItem(t: T): Long

    abstract suspend fun insertItems(items: List<T>)

    open suspend fun insertIfNew(item: T) {
        if (insert(item) == -1L) {
            updateSuspend(item)
        }
    }

    /**
     * Expects one id per item in input order; for example, ids [3, -1] pass only the second item
     * to insertItems, and a result with no -1 makes no call.
     */
    open suspend fun insertAllIfNew(items: List<T>) {
        val result = arrayListOf<T>()
        insertAllAndGetIds(items).forEachIndexed { index, i ->
            if (i == -1L) {
                result.add(items[index])
            }
        }
        if (result.isEmpty()) {
            return
        }
        insertItems(result)
    }

    /**
     * Blocking counterpart of insertIfNew that falls back to update instead of updateSuspend.
     */
    open fun insertIfMissing(item: T) {
        if (insert(item) == -1L) {
            update(item)
        }
    }

    open fun insertMissing(items: List<T>) {
        val result = arrayListOf<T>()
        lookupIds(items).forEachIndexed { index, i ->
            if (i == -1L) {
                result.add(items[index])
            }
        }
        if (result.isEmpty()) {
            return
        }
        insertAll(result)
    }

    abstract fun update(t: T)

    abstract fun insertAll(items: List<T>)


    // endregion
}

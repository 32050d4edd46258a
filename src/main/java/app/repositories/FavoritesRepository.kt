package app.repositories

import app.data.remote.RacingApi
import app.services.AppServices
import app.util.AppExecutors
import com.zalrolin.android.data.enums.FeatureToggles
import app.favorites.FavoriteEntity
import app.favorites.FavoriteItemRace
import app.favorites.FavoriteItemWithRaces
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import app.favorites.StableAlertType
import app.favorites.toFavoriteEntities
import app.favorites.toFavoriteEntity
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.exceptions.BrineZoException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Handles stable alerts favorites data on CDI and in the local database.
 */
class FavoritesRepository(
    private val cdiApi: RacingApi,
    private val appDatabase: AppServices,
    private val appExecutors: AppExecutors,
) {
    companion object {}

    /**
     * Adds a [FavoritePerson] to the stable alerts on CDI and adds them to their persisted layer.
     */
    suspend fun addFavoritePerson(person: FavoritePerson) {
        try {
            val favorite = FavoriteItemWithRaces.fromPersonResponse(cdiApi.getFavoritePerson(person))
            // Safe cast: a null response or a non-person item skips both person inserts, but any
            // races are still stored.
            val favoritePerson = favorite?.favoriteItem as? FavoritePerson
            val races = favorite?.races.orEmpty()

            favoritePerson?.let {
                // The role row is inserted before the person row.
                appDatabase.roleDao().insert(it.toFavoriteEntity())
                appDatabase.personDao().insert(it)
            }
            // An empty race list skips the DAO call; the fetch methods always call insertAll, even
            // with an empty list.
            if (races.isNotEmpty()) {
                appDatabase.favoriteRaceDao().insertMissing(races)
            }
        } catch (e: CdiNetworkException) {
            // Only CdiNetworkException is converted, keeping its message and cause; other
            // exceptions pass through unchanged.
            throw BrineZoException(e.message, e)
        }
    }

    /**
     * Adds a [FavoriteRunner] to the stable alerts on CDI and adds them to their persisted layer.
     */
    suspend fun addFavoriteRunner(runner: FavoriteRunner, token: String) {
        try {
            val favorite = FavoriteItemWithRaces.fromRunnersResponse(cdiApi.getFavoriteRunner(runner, token))
            val favoriteRunner = favorite?.favoriteItem as? FavoriteRunner
            val races = favorite?.races.orEmpty()

            favoriteRunner?.let {
                appDatabase.roleDao().insert(it.toFavoriteEntity())
                appDatabase.contactDao().insert(it)
            }
            if (races.isNotEmpty()) {
                appDatabase.favoriteRaceDao().insertMissing(races)
            }
        } catch (e: CdiNetworkException) {
            throw BrineZoException(e.message, e)
        }
    }

    /**
     * Adds favorite runners to the stable alerts on CDI and adds the returned data to their
     * persisted layer.
     */
    suspend fun addFavoriteRunners(query: String) {
        try {
            val favorites = FavoriteItemWithRaces.fromRunnersResponseList(
                cdiApi.getFavoriteRunnersByQuery(query)
            )
            // Hard cast: a non-runner item throws ClassCastException before any insert.
            val runners = favorites.map { it.favoriteItem as FavoriteRunner }
            val favoriteRunners = runners.toFavoriteEntities()
            val races = favorites.flatMap { it.races }

            appDatabase.roleDao().insertMissing(favoriteRunners)
            appDatabase.contactDao().insertMissing(runners)
            if (races.isNotEmpty()) {
                appDatabase.favoriteRaceDao().insertMissing(races)
            }
        } catch (e: CdiNetworkException) {
            throw BrineZoException(e.message, e)
        }
    }

    /**
     * Fetches the current [FavoritePerson]s saved to the stable alerts for CDI and replaces the
     * jockeys and trainers in their persisted layer with them.
     */
    suspend fun fetchFavoritePersons() {
        // With the toggle off, no CDI call is made and updateRoles keeps only the runner role,
        // clearing jockeys and trainers.
        if (!FeatureToggles.STABLE_ALERTS.enabled) {
            appDatabase.roleDao().updateRoles(listOf(StableAlertType.RUNNER))
            return
        }

        // Network errors here are not wrapped: a CdiNetworkException reaches the caller as is,
        // unlike in the add, remove and update methods.
        val favorites = FavoriteItemWithRaces.fromPersonResponseMap(cdiApi.getFavoritePeople())
        // Hard cast: any item from fromPersonMap that is not a FavoritePerson throws
        // ClassCastException and nothing is written.
        val persons = favorites.map { it.favoriteItem as FavoritePerson }
        val favoritePersons = persons.toFavoriteEntities()
        val races = favorites.flatMap { it.races }

        // updateRoles runs before the inserts, so whatever it does to jockey and trainer rows
        // happens before the fresh rows are written.
        appDatabase.roleDao().updateRoles(listOf(StableAlertType.RUNNER))
        appDatabase.roleDao().insertMissing(favoritePersons)
        appDatabase.personDao().insertMissing(persons)
        appDatabase.favoriteRaceDao().insertMissing(races)
    }

    /**
     * Fetches the current [FavoriteRunner]s saved to the stable alerts for CDI and replaces the
     * runners in their persisted layer with them.
     */
    suspend fun fetchFavoriteRunners() {
        // With the toggle off, no CDI call is made and updateRoles keeps only the jockey and
        // trainer roles, clearing runners.
        if (!FeatureToggles.STABLE_ALERTS.enabled) {
            appDatabase.roleDao().updateRoles(listOf(StableAlertType.JOCKEY, StableAlertType.TRAINER))
            return
        }

        val favorites = FavoriteItemWithRaces.fromRunnersResponseList(cdiApi.getFavoriteRunners())
        // Hard cast: a non-runner item throws ClassCastException before any database write.
        val favoriteRunners = favorites.map { it.favoriteItem as FavoriteRunner }
        val runners = favoriteRunners.toFavoriteEntities()
        val races = favorites.flatMap { it.races }

        appDatabase.roleDao().updateRoles(listOf(StableAlertType.JOCKEY, StableAlertType.TRAINER))
        appDatabase.roleDao().insertMissing(runners)
        appDatabase.contactDao().insertMissing(favoriteRunners)
        appDatabase.favoriteRaceDao().insertMissing(races)
    }

    fun getFavoriteRacesAsFlow(): Flow<Map<FavoriteEntity, List<FavoriteItemRace>>> =
        appDatabase.roleDao().observeRoleCounts()

    fun observeFavoriteRace(id: Long, type: StableAlertType): Flow<FavoriteEntity?> =
        appDatabase.roleDao().observeByIdAndRole(id, type)

    fun getFavoriteItems(type: StableAlertType): Flow<List<FavoriteItemWithRaces>> {
        // The when has no else, so adding a StableAlertType value fails to compile until it gets a
        // branch here.
        val data = when (type) {
            StableAlertType.RUNNER -> observeFavoriteRunnerRaces()
            StableAlertType.JOCKEY -> appDatabase.personDao().observeJockeys()
            StableAlertType.TRAINER -> appDatabase.personDao().observeTrainers()
        }
        // Each map entry becomes one FavoriteItemWithRaces, in the map's iteration order.
        return data.map { map ->
            map.map { (favoriteItem, races) -> FavoriteItemWithRaces(favoriteItem, races) }
        }
    }

    fun observeFavoritePerson(id: Long): Flow<FavoritePerson?> =
        appDatabase.personDao().getPersonById(id)

    fun observeFavoriteRunner(id: Long): Flow<FavoriteRunner?> =
        appDatabase.contactDao().getContactById(id)

    fun observeFavoriteRunnerRaces(): Flow<Map<FavoriteRunner, List<FavoriteItemRace>>> =
        appDatabase.contactDao().observeAllContacts()

    fun favoritesByItem(): Flow<Map<FavoriteRunner, List<FavoriteItemRace>>> = observeFavoriteRunnerRaces()

    /**
     * The races of every favorite, in the order of getFavoriteRacesAsFlow's entries.
     */
    fun getFavoriteRaces(): Flow<List<FavoriteItemRace>> =
        getFavoriteRacesAsFlow().map { favorites -> favorites.values.flatten() }

    suspend fun removeFavoriteItem(item: IFavoriteItem) =
        removeFavoriteItem(item.id, item.summary, item.itemType)

    /**
     * Removes a [IFavoriteItem] from the stable alerts on CDI and updates their persisted layer.
     */
    suspend fun removeFavoriteItem(id: Long, uuid: String, type: StableAlertType) {
        try {
            when (type) {
                StableAlertType.RUNNER -> cdiApi.fetchAccountToken(uuid)
                StableAlertType.JOCKEY, StableAlertType.TRAINER -> cdiApi.fetchSecondaryToken(uuid)
            }
            // The local rows are deleted only after the token call returns; on CdiNetworkException
            // they stay. The lists and today's races read the item's own row and its races.
            appDatabase.roleDao().delete(FavoriteEntity(uuid, id, type))
            getFavoriteItems(type).first().filter { it.favoriteItem.summary == uuid }.forEach { favorite ->
                favorite.races.forEach { appDatabase.favoriteRaceDao().delete(it) }
                when (val item = favorite.favoriteItem) {
                    is FavoriteRunner -> appDatabase.contactDao().delete(item)
                    is FavoritePerson -> appDatabase.personDao().delete(item)
                }
            }
        } catch (e: CdiNetworkException) {
            throw BrineZoException(e.message, e)
        }
    }

    /**
     * Updates a [IFavoriteItem]'s data on CDI and updates their persisted layer.
     */
    suspend fun updateFavoriteItem(item: IFavoriteItem, token: String) {
        try {
            when (item) {
                is FavoriteRunner -> {
                    // The contact is updated locally only if the CDI call completes without
                    // throwing.
                    cdiApi.fetchLoginToken(item.uuid, token)
                    appDatabase.contactDao().updateContactName(item.uuid, token)
                }
                is FavoritePerson -> {
                    cdiApi.fetchAccountNumber(item.summary, token)
                    appDatabase.personDao().updatePersonName(item.summary, token)
                }
            }
        } catch (e: CdiNetworkException) {
            throw BrineZoException(e.message, e)
        }
    }
}

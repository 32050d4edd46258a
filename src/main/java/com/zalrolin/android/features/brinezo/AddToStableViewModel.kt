/*
 * Drives a modal that adds a runner or person to the user's favorites. On creation, if an item
 * came in through saved state, it watches the login status and, while logged in, whether the item
 * is already a favorite. It combines that with WorkManager jobs tagged "Favorites" and maps each
 * result to a new screen state, sending the user back or to login when needed. Saving checks the
 * required fields, calls the repository, then shows either success info or an error snackbar.
 * Navigation and login requests are Event-wrapped StateFlows, while screen and snackbar state are
 * Compose state read by the UI.
 */
package com.zalrolin.android.features.brinezo

import android.app.Application
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import analytics.AnalyticsEvent
import analytics.EventManager
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.favorites.StableAlertType
import app.repositories.FavoritesRepository
import app.repositories.UserRepository
import app.state.SnackbarState
import app.state2.BrineZoAddScreenState
import app.util.Event
import app.util.WorkInfoUtils.hasIncompleteProgressFor
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.exceptions.BrineZoException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Holds the state of the Add To Stable modal.
 */
class AddToStableViewModel(
    app: Application,
    private val favoritesRepo: FavoritesRepository,
    private val eventManager: EventManager,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app) {

    /**
     * Read once from the "stableItem" key; null makes init send the user back and makes any save
     * fail.
     */
    val stableItem: IFavoriteItem? = savedStateHandle["stableItem"]

    /**
     * Starts as loading, so the UI shows a loader until the first combined emission replaces it.
     */
    private var _uiState by mutableStateOf(BrineZoAddScreenState(loading = true))
    val uiState get() = _uiState

    /**
     * The initial event has navigateBack false, so an observer's first value is not a request to
     * leave.
     */
    private val _navigateBack = MutableStateFlow(Event(NavBackAction()))
    val navigateBack = _navigateBack.asStateFlow()

    /**
     * Set to Event(true) when the user is logged out, and reset to false by onLoginActivityClosed.
     */
    private val _launchLogin = MutableStateFlow(Event(false))
    val launchLogin = _launchLogin.asStateFlow()

    private var _snackBarState by mutableStateOf(SnackbarState())
    val snackBarState get() = _snackBarState

    /**
     * The collection launched here keeps running until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            if (stableItem != null) {
                collectFavoriteItemUiState(stableItem)
            } else {
                // If we don't have a stableItem passed to us, that means we open the modal but it's not
                // the state we intended. Kick them back to the screen.
                _navigateBack.value = Event(NavBackAction(navigateBack = true))
            }
        }
    }

    @Throws(BrineZoException::class)
    private suspend fun addFavoritePerson(item: FavoritePerson) {
        // The comment text is stored as sourceKey before the names are checked.
        val favorite = item.copy(sourceKey = _uiState.comment.value)
        // A blank name throws, and onSaveClicked catches that and shows the error snackbar.
        if (favorite.firstName.isBlank() || favorite.lastName.isBlank())
            throw BrineZoException("Missing required data for favorite person API call.")
        else
            favoritesRepo.addFavoritePerson(favorite)
    }

    @Throws(BrineZoException::class)
    private suspend fun addFavoriteRunner(item: FavoriteRunner) {
        // A yearOfBirth of 0 counts as missing, just like the blank text fields.
        if (
            item.runnerName.isBlank() ||
            item.breedType.isBlank() ||
            item.whereBred.isBlank() ||
            item.yearOfBirth == 0L
        ) throw BrineZoException("Missing required data for favorite runner API call.")
        else
            favoritesRepo.addFavoriteRunner(item, _uiState.comment.value)
    }

    /**
     * Suspends for the life of the scope; transformLatest cancels the previous combine whenever
     * the login status emits.
     */
    private suspend fun collectFavoriteItemUiState(item: IFavoriteItem) {
        userRepository.observeLoggedIn().asFlow().transformLatest {
            val favoriteFlow = if (it) {
                // When logged out, a single null stands in for the favorite so that combine can
                // still emit.
                favoritesRepo.observeFavoriteRace(item.id, item.itemType)
            } else {
                flowOf(null)
            }

            emitAll(
                combine(
                    favoriteFlow,
                    WorkManager.getInstance(getApp().applicationContext)
                        .getWorkInfosByTagLiveData("Favorites")
                        .asFlow()
                ) { favorite, workInfos ->
                    when {
                        // Branch order matters: once a save is running or done, the state is kept
                        // as is, so the item showing up as a favorite after saving does not send
                        // the user back.
                        _uiState.showSuccessInfo || _uiState.saveButtonState.loading -> _uiState
                        favorite != null -> {
                            // The item is already in the stable, so go back and keep the loader showing.
                            _navigateBack.value = Event(NavBackAction(navigateBack = true))
                            _uiState.copy(loading = true)
                        }
                        // Reached only with a null favorite, which is always the case when logged
                        // out, so this asks for login.
                        !it -> {
                            _launchLogin.value = Event(true)
                            _uiState.copy(loading = true)
                        }
                        else -> _uiState.copy(
                            name = item.displayName,
                            loading = workInfos.hasIncompleteProgressFor(item.itemType)
                        )
                    }
                }
            )
        }
            .collectLatest { _uiState = it }
    }

    private fun getApp() = getApplication<Application>()

    fun hideSuccessSecondaryButton() {
        _uiState = uiState.copy(showSuccessSecondaryButton = false)
    }

    fun onBackClicked() {
        // Back is ignored while a save is in flight.
        if (uiState.saveButtonState.loading) return
        _snackBarState = snackBarState.copy(isVisible = false)
        _navigateBack.value = Event(
            when (uiState.showSuccessInfo) {
                // With no stableItem, the id is null and the ordinal defaults to RUNNER.
                true -> NavBackAction(
                    navigateBack = true,
                    // After a successful save, pass back the item that was added.
                    stableItemId = stableItem?.id,
                    favoriteTypeOrdinal = stableItem?.itemType?.ordinal ?: StableAlertType.RUNNER.ordinal,
                )
                false -> NavBackAction(navigateBack = true)
            }
        )
    }

    fun onCancelClicked() {
        // Then behaves like back, so it is also ignored while saving.
        eventManager.trackEvent(AnalyticsEvent.BrineZoAddCancel())
        onBackClicked()
    }

    fun onLoginActivityClosed() {
        _launchLogin.value = Event(false)
        // If the user is still logged out when login closes, the modal is closed.
        if (!userRepository.isLoggedIn()) {
            _navigateBack.value = Event(NavBackAction(navigateBack = true))
        }
    }

    fun onSaveClicked() {
        // Tracked before any checks, even when stableItem is null.
        eventManager.trackEvent(AnalyticsEvent.BrineZoAddSave())
        viewModelScope.launch {
            try {
                // A missing item goes to the same catch path as a failed field check.
                val item = stableItem ?: throw BrineZoException("Missing required data for API call.")
                // Show loading state
                _uiState = uiState.copy(
                    saveButtonState = uiState.saveButtonState.copy(loading = true),
                    cancelButtonState = uiState.cancelButtonState.copy(enable = false),
                )
                // Make API call
                when (item) {
                    is FavoriteRunner -> addFavoriteRunner(item)
                    is FavoritePerson -> addFavoritePerson(item)
                }
            } catch (e: BrineZoException) {
                // Only BrineZoException is handled here, so other exceptions from the repository
                // are not caught by this block.
                eventManager.logException(e)
                // After this, Save stays disabled until onSnackbarDismissed enables it again.
                _snackBarState = snackBarState.copy(
                    messageText = getApp().getString(
                        R.string.stable_alerts_add_item_error_msg,
                        stableItem?.itemType?.run {
                            // Uses the singular quantity string of the item type's label;
                            // "favorite" is used when there is no item.
                            getApp().resources.getQuantityString(labelResId, 1) ?: "favorite"
                        } ?: "favorite"
                    ),
                    isVisible = true
                )
                // Restore the buttons after a failed save
                _uiState = uiState.copy(
                    saveButtonState = uiState.saveButtonState.copy(enable = false, loading = false),
                    cancelButtonState = uiState.cancelButtonState.copy(enable = true),
                )
                // Skips the success state below, which sets showSuccessInfo so that a later back
                // action carries the item.
                return@launch
            }
            // Success
            _uiState = uiState.copy(
                showSuccessInfo = true,
                saveButtonState = uiState.saveButtonState.copy(loading = false),
                cancelButtonState = uiState.cancelButtonState.copy(enable = true),
            )
        }
    }

    /**
     * The result is ignored; every dismissal hides the snackbar and enables Save.
     */
    fun onSnackbarDismissed(result: SnackbarResult) {
        _snackBarState = snackBarState.copy(isVisible = false)
        _uiState = uiState.copy(
            saveButtonState = uiState.saveButtonState.copy(enable = true),
        )
    }
}

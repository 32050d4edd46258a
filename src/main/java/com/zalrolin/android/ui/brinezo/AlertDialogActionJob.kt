package com.zalrolin.android.ui.brinezo

import app.state2.BrineZoResultStatus
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import com.zalrolin.android.exceptions.BrineZoException

internal suspend fun alertDialogActionJob(
    item: IFavoriteItem,
    model: BrineZoViewModel
) {
    try {
        // A blank summary takes the same catch path as a failed call, so no removal is attempted.
        if(item.summary.isBlank()) throw BrineZoException("Missing uuid for API call!")
        model.uiStateBridge = model.uiState.copy(isLoading = true)
        model.invokeDismissSnackBar()
        val favRepository = model.favoritesRepositoryBridge
        favRepository.removeFavoriteItem(item.id, item.summary, item.itemType)
    } catch (e: BrineZoException) {
        model.eventManagerBridge.logException(e)

        // A network error keeps loading on and empties both lists; other errors show a snackbar
        // and end loading.
        if (e.isNetworkError()) {
            model.uiStateBridge = model.uiState.copy(
                isLoading = true,
                activeFavoriteItems = emptyList(),
                inactiveFavoriteItems = emptyList()
            )

        } else {
            model.snackBarStateBridge = model.snackBarState.copy(
                messageText = model.invokeGetApplication().let {
                    // Quantity 1 picks the singular label of the selected tab, lowercased inside
                    // the message.
                    it.getString(
                        R.string.stable_alerts_update_item_error_msg,
                        it.resources.getQuantityString(
                            model.uiState.selectedTab.alertType.labelResId, 1
                        ).lowercase()
                    )
                },
                isVisible = true
            )
            model.uiStateBridge = model.uiState.copy(isLoading = false)
        }
        // Skips the success dialog below.
        return
    }

    // The title uses the singular type label when displayName is blank.
    model.brineZoStateBridge =
        model.brineZoState.copy(
            isVisible = true,
            title = model.invokeGetApplication().let { app ->
                app.getString(
                    R.string.stable_alerts_remove_info_success_title,
                    item.displayName.takeIf { it.isNotBlank() }
                        ?: app.resources.getQuantityString(item.itemType.labelResId, 1)
                )
            },
            message = String.getEmpty(),
            resultStatus = BrineZoResultStatus.RemoveAddItemSuccess
        )
    model.uiStateBridge = model.uiState.copy(isLoading = false)
}

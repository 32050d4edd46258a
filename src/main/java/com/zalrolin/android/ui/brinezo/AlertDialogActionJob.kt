/*
 * Removes one favorite item through the favorites repository and reports the outcome in the view
 * model's state. A failure is logged and ends the job early: a network error clears both favorite
 * lists, and any other error shows a snackbar. A successful removal opens the info screen with a
 * success title.
 */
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
        // A blank summary is raised as a BrineZoException, so it takes the same logging and error
        // path as a failed removal, before loading is switched on.
        if(item.summary.isBlank()) throw BrineZoException("Missing uuid for API call!")
        model.uiState = model.uiState.copy(loading = true)
        model.clearSnackBarIfShown()
        val favRepository = model.favoritesRepo
        favRepository.removeFavoriteItem(item.id, item.summary, item.itemType)
    } catch (e: BrineZoException) {
        model.eventManager.logException(e)

        // On a network error, loading stays true and both lists are emptied. Loading is not reset
        // on this path.
        if (e.isNetworkError()) {
            model.uiState = model.uiState.copy(
                loading = true,
                activeFavoriteItems = emptyList(),
                nonActiveFavoriteItems = emptyList()
            )

        } else {
            model.snackBarState = model.snackBarState.copy(
                messageText = model.getApp().let {
                    // Quantity 1 picks the singular form of the selected tab's label, which is
                    // lowercased to fit inside the sentence.
                    it.getString(
                        R.string.stable_alerts_update_item_error_msg,
                        it.resources.getQuantityString(
                            model.uiState.selectedTab.type.labelResId, 1
                        ).lowercase()
                    )
                },
                isVisible = true
            )
            model.uiState = model.uiState.copy(loading = false)
        }
        // Returning here keeps the success state below from being set after a failure.
        return
    }

    // The title uses the item's display name, or the singular label of its item type when that
    // name is blank.
    model.brineZoState =
        model.brineZoState.copy(
            showInfoScreen = true,
            title = model.getApp().let { app ->
                app.getString(
                    R.string.stable_alerts_remove_info_success_title,
                    item.displayName.takeIf { it.isNotBlank() }
                        ?: app.resources.getQuantityString(item.itemType.labelResId, 1)
                )
            },
            message = String.getEmpty(),
            resultStatus = BrineZoResultStatus.RemoveAddItemSuccess
        )
    model.uiState = model.uiState.copy(loading = false)
}

/*
 * Builds a Compose screen that shows carryover data in tabs, with a modal bottom sheet for
 * choosing a sort order. GarsalixScreen connects the view model to a bottom sheet whose body is
 * GarsalixScaffold, and every user action goes back to the view model through a callback. The view
 * model's sort state decides whether the sheet is shown, and the sheet's own state follows it. The
 * scaffold shows a spinner, an error view or the list, depending on the UI state. The sheet
 * content lists the sort types and highlights the selected one.
 */
package app.garsalix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.CdiBottomSheet
import app.ui.common.CdiInfoView
import app.ui.common.CdiTabRow
import app.ui.common.FullScreen as ScreenContainer
import app.ui.common.TextTab
import com.zalrolin.android.R
import account.models.CarryOver
import app.carryover.CarryoverBottomSheetState
import app.carryover.CarryoverSortType as CarryoverSortTypes
import app.carryover.CarryoverUIState
import com.zalrolin.android.ui.garsalix.GarsalixViewModel

@Composable
internal fun GarsalixScreen(
    viewModel: GarsalixViewModel,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on lifecycleOwner, so onViewInitialized runs once for each owner, and
    // again only if the owner changes.
    LaunchedEffect(lifecycleOwner) {
        viewModel.onViewInitialized(lifecycleOwner)
    }

    // confirmValueChange always returns true, so no change is blocked. When a swipe or a tap
    // outside hides the sheet, the view model is told first, so its sort state does not stay
    // visible while the sheet is gone.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                viewModel.onCloseBottomSheet()
            }
            true
        }
    )
    // Back closes the sheet first if it is open, and only then leaves through onClose. onBack is
    // not used here; it is passed to the app bar instead.
    BackHandler {
        if (viewModel.getSortState().isVisible) {
            viewModel.onCloseBottomSheet()
        } else {
            onClose()
        }
    }
    // The effect restarts whenever isVisible changes and animates the sheet to match. The view
    // model holds the visibility, and the sheet state only reflects it.
    LaunchedEffect(viewModel.getSortState().isVisible) {
        if (viewModel.getSortState().isVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // content fills the sheet, and bodyContent is the screen drawn behind it. Dismissing the sheet
    // goes through the same onCloseBottomSheet call as Back and as the hide check in
    // confirmValueChange.
    CdiBottomSheet(
        title = stringResource(R.string.garsalix_bottomsheet_title),
        sheetState = sheetState,
        onDismiss = {
            viewModel.onCloseBottomSheet()
        },
        content = {
            GarsalixBottomSheetContent(
                state = viewModel.getSortState(),
                onSortTypeSelected = {
                    viewModel.onSortTypeSelected(it)
                }
            )
        },
        bodyContent = {
            GarsalixScaffold(
                state = viewModel.getGarsalixState(),
                onTabSelected = {
                    viewModel.onTabSelected(it)
                },
                onBetRaceClick = {
                    viewModel.onBetRaceClick(it)
                },
                onSortIconClick = {
                    viewModel.onSortIconClick()
                },
                onBack = onBack
            )
        }
    )
}

@Composable
private fun GarsalixScaffold(
    state: CarryoverUIState = CarryoverUIState(),
    onTabSelected: (CarryoverTab) -> Unit = {},
    onBetRaceClick: (CarryOver) -> Unit = {},
    onSortIconClick: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    // The state is remembered, so it keeps the same scaffold state across recompositions.
    val scaffoldState = rememberScaffoldState()
    ScreenContainer {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                GarsalixAppBar(
                    stringResource(R.string.garsalix).uppercase(),
                    onBack,
                    onSortIconClick
                )
            }
        ) { paddings ->
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(paddings)) {
                // The tab row draws one TextTab for each tab entry, and a tap reports the cast tab
                // back through onTabSelected.
                CdiTabRow(state = state.tabRowState) {
                    // Assumes every tab in tabRowState is a GarsalixTabs. Any other tab type
                    // throws ClassCastException here.
                    val garsalixTab = it.tab as CarryoverTab
                    TextTab(
                        selected = it.isSelected,
                        onClick = { onTabSelected(garsalixTab) },
                        text = stringResource(garsalixTab.resId)
                    )
                }
                // loading is checked before showError, so when both flags are true only the
                // spinner is shown. The list appears only when neither flag is set.
                if (state.loading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colors.secondary)
                    }
                } else if (state.showError) {
                    GarsalixErrorContent()
                } else {
                    GarsalixList(
                        garsalixData = state.garsaLixData,
                        selectedTab = state.tabs,
                        onClick = onBetRaceClick
                    )
                }
            }
        }
    }
}

@Composable
private fun GarsalixErrorContent() {
    // The icon slot is an empty lambda, so the view shows only the uppercased title.
    CdiInfoView(
        modifier = Modifier.fillMaxSize(),
        icon = {},
        title = stringResource(R.string.garsalix_not_available_title).uppercase()
    )
}

@Composable
private fun GarsalixBottomSheetContent(
    state: CarryoverBottomSheetState = CarryoverBottomSheetState(),
    onSortTypeSelected: (CarryoverSortTypes) -> Unit = {}
) {
    LazyColumn {
        // Rows come from getSortTypes() in the order it returns them.
        items(state.getSortTypes()) {
            // Only the entry equal to selectedSortType gets the primary colour; the others keep
            // the surrounding content colour.
            val color = if (it == state.selectedSortType)
                MaterialTheme.colors.primary else LocalContentColor.current
            Text(
                text = stringResource(it.stringResId),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSortTypeSelected(it) }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                style = MaterialTheme.typography.body1.copy(color = color)
            )
        }
    }
}

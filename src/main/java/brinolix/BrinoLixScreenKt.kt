/*
 * Renders the race detail screen from the view model's race detail UI state. BrinoLixScreen reads
 * that state and passes the view model's handlers to BrinoLixScreenContent, which has no state of
 * its own. The content shows either a spinner or a scrolling layout: a header, an optional details
 * text and an optional stats panel. The race type modal sheet is always composed. It uses the same
 * MutableTransitionState whose target state also enables the back handler, so the sheet and
 * back-press handling stay in step.
 */
package brinolix

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.features.races.raceData.details.RaceDetailStatsTabs
import com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel
import app.ui.common.ScreenAppBar as CommonAppBar
import app.ui.common.RaceConditionsRow as raceConditionsRow
import jalranix.ModalJalraNix
import affiliate.theme.getOnBackgroundLow
import affiliate.theme.getSurfaceAccent
import app.races.details.RaceDetailUIState

/**
 * Shows the race type modal with the fixed BrinoLixScreenComposables.lambda1 content, so callers
 * only control its visibility and its close action. This function never changes visibleState
 * itself. With the default no-op onModalCancel, closing has no effect beyond what ModalJalraNix
 * does on its own.
 */
@Composable
fun BottomScreenContent(
    visibleState: MutableTransitionState<Boolean>,
    onModalCancel: () -> Unit = {}
) {
    ModalJalraNix(
        visible = visibleState,
        color = Color.White,
        title = stringResource(R.string.race_types),
        showHeader = true,
        content = BrinoLixScreenComposables.lambda1,
        onClose = onModalCancel
    )
}

/**
 * The back handler reads targetState rather than currentState, so it is enabled as soon as showing
 * the sheet is requested, before the animation finishes.
 */
@Composable
fun BrinoLixScreen(viewModel: BrinoLixViewModel) {
    // Back presses are routed to the view model while the race type info is shown
    BackHandler(viewModel.brinoLixUIState.showRaceTypeInfo.targetState, onBack = { viewModel.onBackClick() })
    // Method references bind to this viewModel instance, so every event from the content goes to
    // the same view model whose state is being drawn.
    BrinoLixScreenContent(
        uiState = viewModel.brinoLixUIState,
        onBackClick = viewModel::onBackClick,
        onTabSelected = viewModel::onTabSelected,
        onModalCancel = viewModel::onModalCancel,
        onToolTipClick = viewModel::onToolTipClick,
    )
}

/**
 * Every parameter has a default, so this can be called with no arguments. It then shows the
 * default RaceDetailUIState, and every callback does nothing.
 */
@Composable
fun BrinoLixScreenContent(
    uiState: RaceDetailUIState = RaceDetailUIState(),
    onBackClick: () -> Unit = {},
    onTabSelected: (RaceDetailStatsTabs) -> Unit = {},
    onModalCancel: () -> Unit = {},
    onToolTipClick: () -> Unit = {},
) {
    // Remembered so the scaffold state survives recomposition. It is used only by the Scaffold
    // below.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        topBar = {
            CommonAppBar(
                title = stringResource(id = R.string.race_details_header),
                navigationIcon = Icons.Filled.Close,
                onBackClick = onBackClick
            )
        },
        scaffoldState = scaffoldState,
    ) {
        // Created before the loading branch, so the same scroll state survives switching between
        // the spinner and the loaded layout while this content stays composed. It starts at offset
        // 0.
        val scrollState = remember { ScrollState(0) }
        // While loading, only the spinner is shown and no field of brinoLix is read.
        if (uiState.loading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box fills the whole area and does the real centering of the spinner. The
                // outer Column's center arrangement has only this single full-size child to place.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                }
            }
        } else {
            // The whole loaded layout scrolls vertically as one column, so the header, details and
            // stats panel move together.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the header applies the Scaffold's inner padding, which keeps it clear of
                // the top bar. The background comes before both paddings, so the accent colour
                // also fills the padded area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.getSurfaceAccent())
                        .padding(it)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Kotlin's uppercase() uses locale-invariant rules, so the track name is
                    // uppercased the same way on every device.
                    Text(
                        text = uiState.brinoLix.trackName.uppercase(),
                        modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.getOnBackgroundLow())
                    )
                    // The race number is put into the formatted string first, and the whole result
                    // is then uppercased, label included.
                    Text(
                        text = stringResource(id = R.string.race_details_race_indicator, uiState.brinoLix.raceNumber).uppercase(),
                        modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.getOnBackgroundLow())
                    )

                    Spacer(modifier = Modifier.size(16.dp))
                    // The conditions row appears only when raceConditionsState is non-null. Here
                    // it is centered, with the MTP value hidden.
                    uiState.raceConditionsState?.let { raceConditionsState ->
                        raceConditionsRow(
                            raceConditionsState = raceConditionsState,
                            backgroundColor = MaterialTheme.colors.getSurfaceAccent(),
                            showMtp = false,
                            textColor = MaterialTheme.colors.getOnBackgroundLow(),
                            horizontalArrangement = Arrangement.Center
                        )
                    }
                }
                // An empty details string skips both the text and the 48 dp spacer, so no gap is
                // left before the stats panel.
                if (uiState.brinoLix.details.isNotEmpty()) {
                    Text(
                        text = uiState.brinoLix.details,
                        modifier = Modifier.padding(12.dp)
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                }
                // The tooltip click handler is passed as onDismiss, so closing the panel reaches
                // the view model through onToolTipClick.
                if (uiState.showStatsBottomPanel)
                    BrinoLixBottomPanel.show(
                        state = uiState,
                        onTabSelected = onTabSelected,
                        onDismiss = onToolTipClick
                    )
            }
        }
    }
    // Emitted after the Scaffold rather than inside its content, so the race type sheet is present
    // in both the loading and loaded states. Its visibility follows the same transition state that
    // enables the BackHandler in BrinoLixScreen.
    BottomScreenContent(uiState.showRaceTypeInfo, onModalCancel)
}

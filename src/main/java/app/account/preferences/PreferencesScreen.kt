/*
 * Shows a preferences screen with switches for remembering the username, biometrics and the swipe
 * gesture. The public composable reads uiState from the view model and hands it, with the view
 * model's switch handlers, to a private stateless overload of the same name. That overload lays
 * out a scaffold with a back-arrow app bar and a column of switch rows. Each toggle goes straight
 * to its handler, and the rows show whatever the passed state says.
 */
package app.account.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.ScreenAppBar
import app.ui.common.ScreenContent
import app.ui.common.SwitchRow
import com.zalrolin.android.R
import com.zalrolin.android.ui.account.preferences.PreferencesViewModel

@Composable
fun PreferencesScreen(viewModel: PreferencesViewModel, onBackClick: () -> Unit = {}) {
    ScreenContent {
        // Named arguments pick the private overload, because this call passes no viewModel, so it
        // does not recurse into the enclosing function.
        PreferencesScreen(
            uiState = viewModel.uiState,
            onRememberUsernameChanged = viewModel::onRememberUsernameSwitchClicked,
            onRememberBiometricsChanged = viewModel::onRememberBiometricsSwitchClicked,
            onRememberSwipeChanged = viewModel::onRememberSwipeGestureClicked,
            onBackClick = onBackClick,
        )
    }
}

/**
 * Every parameter has a default, so a bare call renders all switches off, hides the biometrics row
 * and ignores clicks.
 */
@Composable
private fun PreferencesScreen(
    uiState: PreferencesUIState = PreferencesUIState(),
    onRememberUsernameChanged: (Boolean) -> Unit = {},
    onRememberBiometricsChanged: (Boolean) -> Unit = {},
    onRememberSwipeChanged: (Boolean) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    val scaffoldState = rememberScaffoldState()
    // Picks the text filled into the swipe label's format argument, so the label itself says
    // whether the gesture is on.
    val swipeText = if (uiState.rememberSwipeGesture) stringResource(R.string.enabled_text) else stringResource(R.string.disabled_text)
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ScreenAppBar(title = stringResource(R.string.my_account_preferences_header),
                         navigationIcon = Icons.Filled.ArrowBack,
                         onBackClick = onBackClick)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues = paddingValues)
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SwitchRow(
                stringResource(R.string.remember_username_checkbox_label),
                uiState.rememberUsername,
                onRememberUsernameChanged
            )
            // A hidden biometrics row is left out of the column entirely, so the swipe row sits
            // directly below the username row.
            if (uiState.showBiometricsSwitch) {
                SwitchRow(
                    stringResource(R.string.remember_biometrics_checkbox_label),
                    uiState.rememberBiometrics,
                    onRememberBiometricsChanged
                )
            }
            SwitchRow(
                stringResource(R.string.remember_swipe_gesture, swipeText),
                uiState.rememberSwipeGesture,
                onRememberSwipeChanged
            )
        }
    }
}

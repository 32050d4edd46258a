/*
 * Screens for writing a comment when an item is added to the stable, and for editing that comment
 * later. The add entry point connects an AddToStableViewModel to a stateless overload. That
 * overload shows a spinner while loading, a success panel after saving, or otherwise the comment
 * form. The edit screen builds its own button states from the comment input. Both forms render
 * through ScreenContent, which owns the scaffold, shows the snackbar while the state marks it
 * visible, and clears focus before invoking save.
 */
package brinezo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.features.brinezo.AddToStableViewModel
import java.util.Locale
import app.ui.buttons.cdiButton
import app.ui.buttons.cdiTextButton
import app.ui.common.CdiAppBar
import app.ui.common.CircularLoadingSpinner
import app.ui.common.SuccessSnackbar as SuccessSnackbarContent
import app.ui.common.ShowSnackbar as showSnackbar
import app.ui.forms.outlinedTextField
import forms.InputState
import app.signup.ButtonState
import app.state.SnackbarState
import app.state2.BrineZoAddScreenState
import app.state2.BrineZoEditScreenState

/**
 * Stateful entry point. The caller's onBackClicked is wired only to the success panel's close
 * action. The system back press and the app bar arrow both go to viewModel.onBackClicked instead.
 */
@Composable
fun BrineZoAddScreen(
    viewModel: AddToStableViewModel,
    onBackClicked: () -> Unit = {}
) {
    // Intercepts the system back press so it takes the same view model path as the toolbar arrow,
    // instead of letting navigation pop the screen directly.
    BackHandler { viewModel.onBackClicked() }

    BrineZoAddScreen(
        addScreenState = viewModel.uiState,
        snackbarState = viewModel.snackBarState,
        onSaveClicked = { viewModel.onSaveClicked() },
        onBackClicked = { viewModel.onBackClicked() },
        onCancelClicked = { viewModel.onCancelClicked() },
        onCloseClicked = onBackClicked,
        onSnackbarDismissed = { viewModel.onSnackbarDismissed(it) }
    )
}

/**
 * Stateless overload, whose defaults let it render from a state object alone. Loading takes
 * priority over showSuccessInfo, and the form appears only when both flags are false.
 */
@Composable
fun BrineZoAddScreen(
    addScreenState: BrineZoAddScreenState,
    snackbarState: SnackbarState = SnackbarState(),
    onSaveClicked: () -> Unit = {},
    onBackClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onCloseClicked: () -> Unit = {},
    onSnackbarDismissed: (SnackbarResult) -> Unit = {}
) {
    if (addScreenState.loading) {
        CircularLoadingSpinner()
    } else if (addScreenState.showSuccessInfo) {
        // A null name falls back to the plural resource with count 1, that is, its singular form.
        // The same fallback is used for the form title below.
        AddToStableSuccessInfo(
            addScreenState.name ?: pluralStringResource(
                id = R.plurals.stable_alerts_item_type_runner,
                count = 1
            ),
            addScreenState.showSuccessSecondaryButton,
            onBackClicked,
            onCloseClicked
        )
    } else {
        // titleResId must be a format string that takes the item name as its single argument.
        ScreenContent(
            title = stringResource(
                id = addScreenState.titleResId,
                addScreenState.name ?: pluralStringResource(
                    R.plurals.stable_alerts_item_type_runner,
                    1
                )
            ),
            inputState = addScreenState.comment,
            snackbarState = snackbarState,
            saveButtonState = addScreenState.saveButtonState,
            cancelButtonState = addScreenState.cancelButtonState,
            comment = stringResource(id = R.string.stable_alerts_comment_field_label),
            onBackClicked = onBackClicked,
            onSaveClicked = onSaveClicked,
            onCancelClicked = onCancelClicked,
            onSnackbarDismissed = onSnackbarDismissed
        )
    }
}

/**
 * Edit form, which has no BackHandler of its own. Here the caller's onBackClicked serves only the
 * app bar arrow.
 */
@Composable
fun BrineZoEditScreen(
    editScreenState: BrineZoEditScreenState,
    snackbarState: SnackbarState = SnackbarState(),
    onBackClicked: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onSnackbarDismissed: (SnackbarResult) -> Unit = {}
) {
    if (editScreenState.loading) {
        CircularLoadingSpinner()
    } else {
        // Save is enabled only while comment.isValid is true, so an invalid comment greys the
        // button out. Cancel is always enabled, and neither button ever shows a loading state
        // here.
        ScreenContent(
            title = stringResource(
                id = editScreenState.editPrefix,
                editScreenState.item?.displayName ?: pluralStringResource(
                    R.plurals.stable_alerts_item_type_runner,
                    1
                )
            ),
            inputState = editScreenState.comment,
            snackbarState = snackbarState,
            saveButtonState = ButtonState(
                buttonText = R.string.action_save,
                enable = editScreenState.comment.isValid
            ),
            cancelButtonState = ButtonState(
                buttonText = R.string.cancel_button,
                enable = true
            ),
            comment = stringResource(id = R.string.stable_alerts_comment_field_label),
            onBackClicked = onBackClicked,
            onSaveClicked = onSaveClicked,
            onCancelClicked = onCancelClicked,
            onSnackbarDismissed = onSnackbarDismissed
        )
    }
}

/**
 * Shared form layout for both screens. It has a comment field that fills the spare height, a
 * full-width save button, and a cancel text button beneath it.
 */
@Composable
private fun ScreenContent(
    title: String,
    inputState: InputState,
    snackbarState: SnackbarState,
    saveButtonState: ButtonState,
    cancelButtonState: ButtonState,
    comment: String,
    onBackClicked: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onSnackbarDismissed: (SnackbarResult) -> Unit = {}
) {
    // Remembered across recompositions, so the snackbar host keeps the same SnackbarHostState
    // while the screen stays in composition.
    val scaffoldState = rememberScaffoldState()
    val focusManager = LocalFocusManager.current

    // Runs on every composition in which snackbarState.isVisible is true. It hands the host state
    // and the dismissal callback to showSnackbar, so the caller hears the SnackbarResult and can
    // clear the flag.
    if (snackbarState.isVisible) {
        showSnackbar(scaffoldState.snackbarHostState, snackbarState, onSnackbarDismissed)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            CdiAppBar(
                title = title,
                navigationIcon = Icons.Filled.ArrowBack,
                onNavigationIconClick = onBackClicked
            )
        },
        snackbarHost = { hostState ->
            SnackbarHost(hostState = hostState) { data ->
                if (snackbarState.isVisible) {
                    // Snackbar content is drawn only while the state is still visible. Once the
                    // flag drops, any data still held by the host renders nothing.
                    SuccessSnackbarContent(data)
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the text field all the vertical space left in the Column, which
            // pushes both buttons to the bottom.
            outlinedTextField(
                Modifier.weight(1f),
                comment,
                inputState
            )
            Spacer(modifier = Modifier.height(16.dp))
            cdiButton(
                stringResource(id = R.string.action_save),
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                {
                    // Drop the keyboard before saving
                    focusManager.clearFocus()
                    onSaveClicked()
                },
                saveButtonState.enable,
                saveButtonState.loading
            )
            // Uppercasing uses Locale.ROOT so the label's casing does not change with the device
            // locale. For example, under a Turkish locale "i" would otherwise become a dotted
            // capital.
            cdiTextButton(
                text = stringResource(
                    id = cancelButtonState.buttonText
                ).uppercase(Locale.ROOT),
                onClick = onCancelClicked,
                enabled = cancelButtonState.enable
            )
        }
    }
}

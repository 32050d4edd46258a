/*
 * Builds the multi-step sign-up screen in Compose by layering a modal bottom sheet, a snackbar
 * host and the step form inside a full-screen wrapper. The view-model overload reads the model's
 * step, button states, dialog state and error flow, then forwards them with its handlers to the
 * stateless overload, which can therefore be driven by plain values. The stateless overload keeps
 * the sheet in step with bottomSheetState and shows non-full-screen errors as an indefinite
 * snackbar. It picks one body: the success result, a full-screen error, or RegistrationContent.
 * RegistrationContent lays out the header, the current step's form and the action buttons in one
 * scrolling column.
 */
package ui.auth.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.ActionButtons
import app.ui.common.CdiFullScreenBottomSheet
import app.ui.common.ModalHeaderBar
import app.ui.common.FullScreen as ScreenContent
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ErrorDisplayTypes
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.features.BiometricsProvider
import app.signup.AccountStepValues
import app.signup.AddressStepValues
import app.signup.BottomSheetState
import app.signup.BottomSheetType
import app.signup.ButtonState
import app.signup.ContactStepValues
import app.signup.CreateAccountSuccessState
import app.signup.Destination as RegistrationActionTypes
import app.signup.StepValues
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.LocalDensity
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel

/**
 * Draws one registration step. The runtime type of currentStep alone picks the form, and a step of
 * any other type leaves the form area empty while the header, buttons and footer still show.
 */
@Composable
fun RegistrationContent(
    currentStep: StepValues,
    backButtonState: ButtonState,
    nextButtonState: ButtonState,
    isSubmitEnabled: Boolean = true,
    onBack: () -> Unit = { },
    onNext: () -> Unit = { },
    onSubmit: () -> Unit = { },
    onDismiss: () -> Unit = { },
    onRetry: () -> Unit = { },
    onTermsChanged: (Boolean) -> Unit = {},
) {
    // The scroll position starts over whenever the step type changes
    val scrollState = rememberSaveable(
        currentStep.javaClass.simpleName,
        saver = ScrollState.Saver,
    ) { ScrollState(0) }
    // The padding comes after verticalScroll, so it insets the content inside the scrolling area
    // rather than shrinking the scroll container.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        ModalHeaderBar(
            onAction = onBack,
        )

        Spacer(modifier = Modifier.height(30.dp))
        when (currentStep) {
            is ContactStepValues -> ContactStep(currentStep)
            is AddressStepValues -> AddressStep(currentStep)
            is AccountStepValues -> AccountStep(
                currentStep,
                onDismiss,
                onRetry,
                onTermsChanged,
            )
            else -> {}
        }
        Spacer(modifier = Modifier.height(35.dp))

        // isAccountStep is true only for AccountStepValues, which lets the buttons tell the
        // account step apart from the other steps; onSubmit is handed through unchanged.
        ActionButtons(
            backButtonState,
            nextButtonState,
            onSubmit,
            isAccountStep = currentStep is AccountStepValues,
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The footer receives onNext, while the action buttons above receive onSubmit.
        RegistrationFooter(onNext)
        Spacer(modifier = Modifier.height(15.dp))
    }
}

/**
 * Connects RegistrationViewModel to the stateless overload. collectAsState subscribes to the
 * errors flow, so a new error value recomposes the screen, while the other values are read
 * straight from the model.
 */
@Composable
fun RegistrationScreen(
    viewModel: RegistrationViewModel,
    onComplete: () -> Unit = {},
    onRegister: () -> Unit = {},
    onLogin: () -> Unit = {},
    biometricsProvider: BiometricsProvider,
) {
    // The biometric lambda captures biometricsProvider and passes it to onNextClicked, so the
    // stateless overload needs no provider of its own.
    RegistrationScreen(
        currentStep = viewModel.currentStep,
        errors = viewModel.errors.collectAsState().value,
        bottomSheetState = viewModel.tooltipState,
        backButtonState = viewModel.backButton,
        nextButtonState = viewModel.nextButton,
        createAccountSuccessState = viewModel.dialogState,
        termsAccepted = viewModel.termsAccepted,
        onResultAction = viewModel::setActionType,
        onErrorHandled = viewModel::clearError,
        onWorkComplete = onComplete,
        onRegister = onRegister,
        onBiometricLogin = { viewModel.onNextClicked(biometricsProvider) },
        onLogin = onLogin,
        onSsnToolTipClick = viewModel::showSsnTooltip,
        onBottomSheetClose = viewModel::dismissTooltip,
        onTermsChanged = viewModel::setTermsAccepted,
    )
}

/**
 * The opt-in covers the experimental Material ModalBottomSheetState API. Everything drawn comes
 * from the parameters, and user actions are reported through the callbacks rather than changed
 * here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegistrationScreen(
    currentStep: StepValues,
    errors: RegistrationErrors?,
    bottomSheetState: BottomSheetState,
    backButtonState: ButtonState,
    nextButtonState: ButtonState,
    createAccountSuccessState: CreateAccountSuccessState? = null,
    termsAccepted: Boolean = true,
    onResultAction: (RegistrationActionTypes) -> Unit = {},
    onErrorHandled: () -> Unit = {},
    onWorkComplete: () -> Unit = {},
    onRegister: () -> Unit = {},
    onBiometricLogin: () -> Unit = {},
    onLogin: () -> Unit = {},
    onSsnToolTipClick: () -> Unit,
    onBottomSheetClose: () -> Unit = {},
    onTermsChanged: (Boolean) -> Unit = {},
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // A new ModalBottomSheetState is built whenever show or type changes, starting Expanded or
    // Hidden to match show. isSkipHalfExpanded leaves only fully open and hidden, and
    // confirmValueChange always returns true, so every drag is accepted.
    val sheetState by remember(bottomSheetState.show, bottomSheetState.type) {
        mutableStateOf(
            ModalBottomSheetState(
                initialValue = if (bottomSheetState.show) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
                density = density,
                confirmValueChange = { newValue ->
                    // Swiping the sheet away closes it like the close button
                    if (newValue == ModalBottomSheetValue.Hidden) {
                        onBottomSheetClose()
                    }
                    true
                },
                isSkipHalfExpanded = true,
            )
        )
    }

    // Hiding is launched only while the sheet is visible, so an already hidden sheet starts no
    // coroutine.
    fun closeBottomSheet() {
        if (sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        }
    }

    fun showBottomSheet() = scope.launch { sheetState.show() }

    // Runs on each recomposition: while show is true a show() coroutine is launched, and otherwise
    // the sheet is closed.
    if (bottomSheetState.show) {
        showBottomSheet()
    } else {
        closeBottomSheet()
    }

    // Back presses are only consumed here while the sheet is visible.
    BackHandler(enabled = sheetState.isVisible) {
        // The handler does not hide the sheet itself. The sheet goes away once the caller turns
        // bottomSheetState.show false, which rebuilds the state as Hidden and routes the check
        // above to closeBottomSheet.
        if (sheetState.isVisible) {
            onBottomSheetClose()
        }
    }

    if (errors != null) {
        // Strings are resolved here because stringResource is composable and cannot be called
        // inside the LaunchedEffect coroutine.
        val message = stringResource(errors.message)
        val actionLabel = stringResource(R.string.ok_action)
        // Errors of FULLSCREEN display type get no snackbar; whether an error replaces the form is
        // decided separately below by RegistrationErrors.showFullScreen.
        if (errors.displayType != ErrorDisplayTypes.FULLSCREEN) {
            // The keys are the scaffold's stable host state and the error, so the snackbar starts
            // when an error appears and is restarted if a different error replaces it.
            LaunchedEffect(scaffoldState.snackbarHostState, errors) {
                // showSnackbar suspends until the snackbar leaves; with Indefinite duration that
                // happens only when the user acts on it, it is dismissed, or the effect is
                // cancelled.
                val result: SnackbarResult =
                    scaffoldState.snackbarHostState.showSnackbar(
                        message,
                        actionLabel,
                        SnackbarDuration.Indefinite,
                    )
                // Only pressing OK calls onErrorHandled; a Dismissed result leaves the error as it
                // is.
                if (result == SnackbarResult.ActionPerformed) {
                    onErrorHandled()
                }
            }
        }
    }

    ScreenContent {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(hostState = it) },
        ) { paddingValues ->
            CdiFullScreenBottomSheet(
                Modifier.padding(paddingValues),
                false,
                sheetState = sheetState,
                onCancel = onBottomSheetClose,
                content = {
                    if (bottomSheetState.type == BottomSheetType.SSN_TOOL_TIP) {
                        // Sheet content exists only for the SSN tooltip type, and any other type
                        // leaves the sheet empty. The tooltip's own close uses the same callback
                        // as swiping and back.
                        SsnToolTipDialogContent(onBottomSheetClose)
                    }
                },
            ) {
                // A success state takes precedence over any error, and a full-screen error takes
                // precedence over the form, so the step form shows only when neither applies.
                if (createAccountSuccessState != null) {
                    RegistrationResultSuccessContent(createAccountSuccessState, onResultAction)
                } else if (errors != null && RegistrationErrors.showFullScreen(errors)) {
                    RegistrationResultErrorContent(errors, onResultAction)
                } else {
                    // The header's back action goes to onWorkComplete, the footer to onRegister
                    // and submit to onBiometricLogin. The account step's dismiss and retry go to
                    // onLogin and onSsnToolTipClick.
                    RegistrationContent(
                        currentStep = currentStep,
                        backButtonState = backButtonState,
                        nextButtonState = nextButtonState,
                        isSubmitEnabled = termsAccepted,
                        onBack = onWorkComplete,
                        onNext = onRegister,
                        onSubmit = onBiometricLogin,
                        onDismiss = onLogin,
                        onRetry = onSsnToolTipClick,
                        onTermsChanged = onTermsChanged,
                    )
                }
            }
        }
    }
}

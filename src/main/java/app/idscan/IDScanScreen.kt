/*
 * Builds the Compose UI for an ID-scanning step, where the user supplies front and back images of
 * an identity card. IDScanScreen collects the view model's scan state and shows one of four views:
 * a loading screen while uploading, a full-screen image preview when a preview URI is set, an
 * error screen, or else the card-selection content inside a modal bottom sheet. The sheet follows
 * the state's showBottomSheet and permissionGranted flags. The permission check runs only while
 * the sheet is requested and access is not yet granted, and back presses and hiding the sheet both
 * call onCancel. Callbacks default to view-model methods, so user actions go to the view model and
 * come back as new state, with side 0 meaning the front and 1 the back.
 */
package app.idscan

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.data.enums.ContactOrigin
import com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel
import app.ui.common.BrandLogo
import app.ui.common.CdiAlertDialog
import app.ui.common.CdiBottomSheet
import app.ui.common.FileSelectorCard
import app.ui.common.HyperlinkedText
import app.ui.common.FullScreen as ScreenContainer
import app.ui.common.RequireMultiplePermissions as requireMultiplePermissions
import app.ui.buttons.AppSurface as CdiSurface
import app.ui.buttons.cdiButton as PrimaryButton
import app.ui.buttons.cdiOutlinedButton as SecondaryButton
import jalranix.JalraNix
import jalranix.JalraNixStyle
import jalranix.ModalJalraNix
import app.state.AlertDialogState
import app.state.FileSelector
import app.util.openContact

/**
 * Entry point for the scan step: the default parameter values bind every callback to the view
 * model except onPrimaryAction, onSecondaryAction and onRationaleClick, which do nothing unless
 * the caller supplies them; the first two are the camera and gallery icons in the sheet header.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IDScanScreen(
    viewModel: IDScanViewModel,
    onAddCardClick: (side: Int) -> Unit = viewModel::setSelectedSide,
    onPermissionResponse: (isGranted: Boolean) -> Unit = viewModel::setProcessing,
    onAddImage: (selection: FileSelector) -> Unit = viewModel::onFileSelectionChanged,
    onDeleteClick: (side: Int) -> Unit = viewModel::clearImage,
    onSubmitClick: () -> Unit = viewModel::onSubmitClick,
    onPrimaryAction: () -> Unit = { },
    onSecondaryAction: () -> Unit = { },
    onCancel: () -> Unit = viewModel::onClearClick,
    onRetryClick: () -> Unit = viewModel::onRetryClick,
    onImageViewClick: (side: Int) -> Unit = viewModel::setPreviewUri,
    onRationaleClick: () -> Unit = { },
) {
    // Reading the collected value here makes the whole screen recompose on each new scan state, so
    // every branch below always reflects the latest emission.
    val scanState = viewModel.scanStateFlowValue.collectAsState().value

    // Ask for access to the images once the bottom sheet is requested
    if (scanState.showBottomSheet && !scanState.permissionGranted) {
        // The request composes only while the sheet is wanted and access is missing; its outcome
        // goes to onPermissionResponse, and the block leaves composition once the state reports
        // permissionGranted.
        CheckPermissions(onPermissionResponse, onRationaleClick)
    }

    // Hiding the bottom sheet cancels the scan
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // The lambda always returns true, so no sheet change is ever refused; a move to
                // Hidden also runs onCancel so that dismissing the sheet cancels the scan.
                onCancel()
            }

            true
        })

    // Show or hide the bottom sheet when the request or the permission changes
    LaunchedEffect(scanState.showBottomSheet && scanState.permissionGranted) {
        if (viewModel.scanStateFlowValue.value.showBottomSheet) {
            // show and hide suspend while the sheet animates, and a key change cancels the running
            // animation before the effect starts again.
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // A back press cancels the scan
    BackHandler { onCancel() }
    // Remembered before the branch so that the scaffold state survives while the screen switches
    // to and from the other views.
    val scaffoldState = rememberScaffoldState()

    // Branch order sets priority: an upload in progress wins over a preview, and a preview wins
    // over an error, so uploadingImage and showError both true shows SubmitScreen.
    when {
        scanState.uploadingImage -> SubmitScreen()
        // A preview is shown whenever viewFileURI differs from Uri.EMPTY, starting visible; its
        // close button runs onCancel.
        scanState.viewFileURI != Uri.EMPTY -> ViewImageScreen(MutableTransitionState(true), scanState.viewFileURI, onCancel)
        scanState.showError -> ErrorScreen(onRetryClick, onCancel)
        else -> CdiBottomSheet(
            header = {
                BottomSheetHeaderRow(
                    onCameraClick = onPrimaryAction,
                    onGalleryClick = onSecondaryAction,
                )
            },
            sheetState = sheetState,
            content = {
                if (scanState.permissionGranted) {
                    // The picker is composed only after permission is granted, and each selection
                    // it reports goes straight to onAddImage.
                    ImagePickerContent { onAddImage(it) }
                }
            }
        ) {
            Scaffold(
                scaffoldState = scaffoldState
            ) {
                IDScanContent(
                    state = scanState,
                    onCardClick = onImageViewClick,
                    onAddClick = onAddCardClick,
                    onDeleteClick = onDeleteClick,
                    onSubmitClick = onSubmitClick,
                    onCancel = onCancel,
                )
            }
        }
    }
}

/**
 * Header of the bottom sheet: an uppercase title on the left, with the camera and gallery icon
 * buttons grouped at the right edge.
 */
@Composable
private fun BottomSheetHeaderRow(
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
) {
    // Both labels are read here because stringResource is composable and cannot be called inside
    // the non-composable semantics blocks below.
    val description1 = stringResource(id = R.string.idscan_camera_launch)
    val description2 = stringResource(id = R.string.idscan_gallery_launch)

    // Draw the header row
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.select_your_photo).uppercase(),
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Start)
        )

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null description because the label sits on the button's semantics, so
            // a screen reader announces each button once.
            IconButton(onClick = onCameraClick, modifier = Modifier.size(24.dp).semantics { contentDescription = description1 }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }

            Spacer(modifier = Modifier.width(22.dp))

            IconButton(onClick = onGalleryClick, modifier = Modifier.size(30.dp).semantics { contentDescription = description2 }) {
                Icon(Icons.Default.List, contentDescription = null)
            }

            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

/**
 * Stateless layout of the scan step, driven only by its parameters: logo, instructions, a support
 * link, the two ID cards and the submit and cancel buttons. IDScanScreen passes no alertState, so
 * it uses the default dialog state.
 */
@Composable
fun IDScanContent(
    modifier: Modifier = Modifier,
    state: IdScanState = IdScanState(),
    alertState: AlertDialogState = AlertDialogState(),
    onCardClick: (side: Int) -> Unit = { },
    onAddClick: (side: Int) -> Unit = { },
    onDeleteClick: (side: Int) -> Unit = { },
    onSubmitClick: () -> Unit = { },
    onCancel: () -> Unit = { },
    onAlertDismiss: (action: AlertDialogState.Companion.DialogButton, value: String) -> Unit = { _, _ -> }
) {
    // The context is captured during composition because LocalContext.current cannot be read
    // inside the click lambda.
    val context = LocalContext.current
    val logoDescription = stringResource(R.string.icon_logo)
    val submitDescription = stringResource(R.string.submit_button)
    val cancelDescription = stringResource(R.string.nevermind_button)

    // The dialog composes only while alertState is visible, and its button presses are passed to
    // onAlertDismiss with the pressed button and a string value.
    if (alertState.isVisible) {
        CdiAlertDialog(state = alertState, onAction = onAlertDismiss)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(30.dp))

        BrandLogo(
            Modifier
                .background(MaterialTheme.colors.primary)
                .semantics { contentDescription = logoDescription }
                .fillMaxWidth()
                .size(30.dp)
        )

        Spacer(modifier = Modifier.height(30.dp))

        Text(
            text = stringResource(id = R.string.idscan_take_photo),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The contact name is uppercased and inserted as the format argument of the support
        // message.
        val contactName = stringResource(ContactMethod.default.contactResID).uppercase()
        HyperlinkedText(
            modifier = Modifier.fillMaxWidth(),
            message = stringResource(id = R.string.idscan_contact_support, contactName),
            // Only the chat contact gets a link text
            linkText = if (ContactMethod.default == ContactMethod.Chat) {
                stringResource(ContactMethod.default.contactResID).uppercase()
            } else {
                ""
            },
            textStyle = MaterialTheme.typography.body1.copy(color = LocalContentColor.current, textAlign = TextAlign.Start),
            onClick = {
                // Opens the support contact for the ID scan
                context.openContact(origin = ContactOrigin.IDScan)
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(id = R.string.idscan_place_id), modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(16.dp))

        // CardRow is a ColumnScope extension so that it can take weight(1f), filling whatever
        // height is left between the instructions and the buttons.
        CardRow(
            state = state,
            onCardClick = onCardClick,
            onAddClick = onAddClick,
            onDeleteClick = onDeleteClick,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Draw the action buttons for the bottom of screen
        PrimaryButton(
            stringResource(id = R.string.submit).uppercase(),
            Modifier
                .fillMaxWidth(1f)
                .semantics { contentDescription = submitDescription },
            onSubmitClick,
            state.isReadyForSubmit
        )

        Spacer(modifier = Modifier.height(8.dp))

        SecondaryButton(
            stringResource(id = R.string.nevermind).uppercase(),
            Modifier
                .fillMaxWidth(1f)
                .align(Alignment.CenterHorizontally)
                .semantics { contentDescription = cancelDescription },
            onCancel
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Places the front and back ID cards side by side. Each card forwards its own side index: 0 for
 * the front, 1 for the back. onAction opens the preview, onSelect starts adding an image and
 * onDelete clears that side.
 */
@Composable
private fun ColumnScope.CardRow(
    state: IdScanState,
    onCardClick: (side: Int) -> Unit = { },
    onAddClick: (side: Int) -> Unit = { },
    onDeleteClick: (side: Int) -> Unit = { },
) {
    val frontDescription = stringResource(id = R.string.idscan_card_frontid)
    val backDescription = stringResource(id = R.string.idscan_card_backid)

    // Front and back of the ID side by side
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .heightIn(min = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Front side of the ID
        FileSelectorCard(
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 16.dp)
                .semantics { contentDescription = frontDescription },
            title = stringResource(R.string.idscan_id_front),
            uri = state.frontIdImageFile.fileUri,
            isSelected = state.frontIdImageFile.isVisible,
            description = state.frontIdImageFile.fileName,
            onAction = { onCardClick(0) },
            onSelect = { onAddClick(0) },
            onDelete = { onDeleteClick(0) },
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Back side of the ID
        FileSelectorCard(
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 16.dp)
                .semantics { contentDescription = backDescription },
            title = stringResource(R.string.idscan_id_back),
            uri = state.backIdImageFile.fileUri,
            isSelected = state.backIdImageFile.isVisible,
            description = state.backIdImageFile.fileName,
            onAction = { onCardClick(1) },
            onSelect = { onAddClick(1) },
            onDelete = { onDeleteClick(1) },
        )
    }
}

/**
 * Picks the image permissions for the running Android version and asks for them. On API 33 and
 * above only READ_MEDIA_IMAGES is requested, API 28 and below asks for read and write external
 * storage, and API 29 to 32 asks for read only. For example, a device on API 30 gets the single
 * READ_EXTERNAL_STORAGE entry.
 */
@Composable
private fun CheckPermissions(
    onPermissionResult: (isGranted: Boolean) -> Unit = { },
    onRationaleClick: () -> Unit = { }
) {
    val permissions =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

    val rationale = stringResource(id = R.string.idscan_permission_rationale)
    // When access is denied, the denied content shows the explanation with a link that runs
    // onRationaleClick.
    requireMultiplePermissions(
        permissions = permissions,
        rationale = rationale,
        deniedContent = {
            val permissionsText = stringResource(R.string.idscan_permission_denied)
            val clickHereText = stringResource(R.string.idscan_click_here)

            HyperlinkedText(
                message = permissionsText,
                linkText = clickHereText,
                onClick = { onRationaleClick() }
            )
        },
        // Reported as not granted whatever the result; a grant is reported from the content below
        onPermissionResult = { onPermissionResult(false) }
    ) {
        // Reporting from an effect keyed on Unit keeps the callback out of the composition pass
        // and fires it once each time the granted content enters composition.
        LaunchedEffect(Unit) {
            onPermissionResult(true)
        }
    }
}

/**
 * Full-screen black modal that shows the image at uri, loaded asynchronously by Coil, with a close
 * button in the top-end corner that runs onClose. The default Uri.EMPTY is the same value
 * IDScanScreen uses to mean no preview.
 */
@Composable
internal fun ViewImageScreen(visibleState: MutableTransitionState<Boolean>, uri: Uri = Uri.EMPTY, onClose: () -> Unit = {}) {
    val viewTitle = stringResource(R.string.idscan_image_view)

    ModalJalraNix(
        visible = visibleState,
        color = Color.Black,
        showHeader = false,
    ) {
        CdiSurface(Modifier.background(Color.Black)) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The image fills the whole box and the close button is drawn after it, so the
                // button stays on top.
                Image(
                    painter = rememberAsyncImagePainter(uri),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}


// Loading screen

@Composable
fun SubmitScreen() {
    // Loading view shown while the images upload: the logo and an uppercase heading, then a
    // spinner. It takes no input and has no way to leave, so it stays until the state stops
    // reporting an upload.
    val logoDescription = stringResource(R.string.icon_logo)

    ScreenContainer {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            BrandLogo(
                Modifier
                    .background(MaterialTheme.colors.primary)
                    .semantics { contentDescription = logoDescription }
                    .fillMaxWidth()
                    .size(30.dp)
            )
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(id = R.string.idscan_submit_text).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            // The box fills the space left below the heading, which centres the spinner in that
            // area rather than on the whole screen.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.secondary)
            }
        }
    }
}

// Error screen

@Composable
fun ErrorScreen(
    onRetry: () -> Unit = { },
    onNevermind: () -> Unit = { },
) {
    // Full-screen failure view: retry runs onRetry, and the cancel button runs onNevermind, which
    // IDScanScreen binds to onCancel.
    val retryText = stringResource(id = R.string.retryButton)
    val nevermindText = stringResource(id = R.string.nevermind_button)

    // Full-screen error with retry and cancel actions
    ScreenContainer {
        // The state is created already visible, so the message and its buttons appear at once
        // without an entry transition.
        val visibleState = MutableTransitionState(true)
        JalraNix(
            title = stringResource(id = R.string.something_went_wrong).uppercase(),
            details = stringResource(id = R.string.idscan_try_again),
            style = JalraNixStyle.defaults(),
            action = {
                PrimaryButton(retryText, Modifier.fillMaxWidth(), onRetry, true)
                SecondaryButton(nevermindText, Modifier.fillMaxWidth(), onNevermind)
            },
            visible = visibleState,
        )
    }
}

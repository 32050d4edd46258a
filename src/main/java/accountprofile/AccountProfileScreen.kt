/*
 * Renders an account profile screen in Jetpack Compose from an AccountProfileState held by
 * AccountProfileViewModel. AccountProfileScreen wraps everything in a bottom sheet about address
 * changes and a result panel, and shows a spinner while loading. Otherwise the state flows through
 * AccountProfileScreenContent into AccountProfileInfo, which lists read-only rows and four
 * editable rows (email, cell phone, password, PIN). Only the row whose field equals editField
 * swaps in its editor, and each editor drives its inputs from state.fields and reports save and
 * cancel through callbacks. Back presses, sheet dismissal and result actions all route back into
 * view-model methods, which change the state the screen reads.
 */
package accountprofile

import account.models.MyAccountInfo
import accountinfo.AccountInfoUiState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import com.zalrolin.android.data.models.account.AccountProfileEditField
import profile.UpdateResultState
import profile.AccountProfileState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.ButtonRow
import app.ui.buttons.cdiButton as PrimaryButton
import app.ui.buttons.cdiOutlinedButton as SecondaryButton
import app.ui.buttons.cdiButtonColors
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ContactMethod
import com.zalrolin.android.features.account.AccountProfileViewModel
import app.ui.common.CdiAppBar
import app.ui.common.CdiBottomSheet
import app.ui.common.drawToolTip as CdiClickableText
import app.ui.forms.CdiPasswordField
import app.ui.forms.CdiPinNumberField
import app.ui.forms.textFieldWithError as CdiTextField
import forms.InputErrorMessage
import app.ui.forms.PhoneNumberField
import forms.clearTextIcon
import jalranix.JalraNixWithDetails
import jalranix.JalraNixStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.empty

/**
 * A MyAccountInfo with every listed property set to a constant; AccountProfileInfo would format
 * its city, state and zip into one line, so city "X", state "Y", zip "12345" shows as "X, Y
 * 12345".
 */
val defaultAccountInfo = MyAccountInfo(
    accountNumber = "1234567890",
    userName = "sampleuser",
    address1 = "100 Sample Street",
    address2 = "Apt 2",
    city = "Washington",
    state = "D.C.",
    zip = "20500",
    emailAddress = "sample.user@mail.example",
    cellPhone = "5550100100",
)

/**
 * Top bar with the account profile title and a back arrow whose click runs onBackClick.
 */
@Composable
fun AccountAppBar(
    onBackClick: () -> Unit = { },
) {
    CdiAppBar(
        title = stringResource(id = R.string.account_profile),
        navigationIcon = Icons.Filled.ArrowBack,
        onNavigationIconClick = onBackClick
    )
}

/**
 * Scrollable column of profile rows. Account number and username are display-only, and the address
 * row has a clickable label. Email, cell phone, password and PIN are EditableAccountProfileRow
 * entries whose editor is composed only while accountInfoState.editField names that field. Because
 * editField holds a single value, at most one editor exists at a time.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountProfileInfo(
    accountInfoState: AccountProfileState,
    onEditClick: (AccountProfileEditField) -> Unit = { },
    onSaveClick: () -> Unit = { },
    onAddressClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Passed to all four editors; they can share one requester because only one editor is composed
    // at any moment.
    val bringIntoViewRequester = BringIntoViewRequester()
    val focusManager = LocalFocusManager.current
    // Destructures four FocusRequesters in a fixed order, remembered so the same instances survive
    // recomposition and the LaunchedEffect below targets the ones attached to the editors.
    val (emailFocusRequester, passwordFocusRequester, pinFocusRequester, phoneFocusRequester) =
        remember { FocusRequester.createRefs() }

    // Move focus into the editor of the field that is being edited
    LaunchedEffect(accountInfoState.editField) {
        // Runs after the composition in which editField changed, so the editor that owns the
        // matching requester is already composed; for example, editField = Pin focuses the
        // current-PIN field, and null (no editor open) does nothing.
        when (accountInfoState.editField) {
            AccountProfileEditField.Phone -> phoneFocusRequester.requestFocus()
            AccountProfileEditField.Email -> emailFocusRequester.requestFocus()
            AccountProfileEditField.Pin -> pinFocusRequester.requestFocus()
            AccountProfileEditField.Password -> passwordFocusRequester.requestFocus()
            null -> Unit
        }
    }

    // Vertical scrolling is needed because an open editor can make the column taller than the
    // screen, and the editors rely on this scroll container when they bring themselves into view.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .verticalScroll(scrollState)
    ) {

        AccountProfileRow(
            label = "Account Number",
            value = accountInfoState.accountInfo.accountNumber
        )
        Spacer(modifier = Modifier.height(16.dp))
        AccountProfileRow(
            label = "Username",
            value = accountInfoState.accountInfo.userName,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The third line joins city, state and zip as "city, state zip"; it always contains a
        // comma, so AccountProfileRow never treats it as blank even when all three parts are
        // empty.
        AccountProfileRow(
            label = "Address",
            value = accountInfoState.accountInfo.address1,
            secondary = accountInfoState.accountInfo.address2,
            tertiary = "${accountInfoState.accountInfo.city}, ${accountInfoState.accountInfo.state} ${accountInfoState.accountInfo.zip}",
            isClickable = true,
            onClick = onAddressClick
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Each editable row compares editField with its own enum value to decide between the
        // summary and the editor, and the pencil icon reports that value through onEditClick.
        EditableAccountProfileRow(
            label = stringResource(id = R.string.email),
            value = accountInfoState.accountInfo.emailAddress,
            isEditing = accountInfoState.editField == AccountProfileEditField.Email,
            onClick = { onEditClick(AccountProfileEditField.Email) },
            content = {
                EmailEditContent(
                    accountInfoState,
                    emailFocusRequester,
                    bringIntoViewRequester,
                    onSaveClick = onSaveClick,
                    onCancelClick = onCancelClick
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        EditableAccountProfileRow(
            label = "Cell Phone",
            value = accountInfoState.accountInfo.cellPhone,
            isEditing = accountInfoState.editField == AccountProfileEditField.Phone,
            onClick = { onEditClick(AccountProfileEditField.Phone) },
            content = {
                CellPhoneEditContent(
                    accountInfoState,
                    phoneFocusRequester,
                    bringIntoViewRequester,
                    onSaveClick = onSaveClick,
                    onCancelClick = onCancelClick
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The summary shows eight repeated mask characters no matter how long the real password
        // is, so its length is not revealed.
        EditableAccountProfileRow(
            label = "Password",
            value = "\u25cf".repeat(8),
            isEditing = accountInfoState.editField == AccountProfileEditField.Password,
            onClick = { onEditClick(AccountProfileEditField.Password) },
            content = {
                PasswordUpdateContent(
                    accountInfoState,
                    passwordFocusRequester,
                    bringIntoViewRequester,
                    onSaveClick = onSaveClick,
                    onCancelClick = onCancelClick
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Same masking as the password row, with four characters.
        EditableAccountProfileRow(
            label = "Pin",
            value = "\u25cf".repeat(4),
            isEditing = accountInfoState.editField == AccountProfileEditField.Pin,
            onClick = { onEditClick(AccountProfileEditField.Pin) },
            content = {
                PinEditContent(
                    accountInfoState,
                    pinFocusRequester,
                    bringIntoViewRequester,
                    onSaveClick = onSaveClick,
                    onCancelClick = onCancelClick
                )
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Label over value, plus optional second and third value lines. The modifier applies only to the
 * label and the first value line, not to the extra lines.
 */
@Composable
fun AccountProfileRow(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    label: String = String.empty(),
    value: String = String.empty(),
    secondary: String = String.empty(),
    tertiary: String = String.empty(),
    labelStyle: TextStyle = MaterialTheme.typography.h4.copy(fontSize = 13.sp),
    valueStyle: TextStyle = MaterialTheme.typography.h4.copy(fontSize = 13.sp, fontWeight = FontWeight.Normal),
    isClickable: Boolean = false,
    onClick: () -> Unit = { },
) {
    Column {
        // A clickable row draws its label through CdiClickableText with onClick as its click
        // handler; otherwise the label is plain text in the given color.
        if (isClickable) {
            CdiClickableText(label, modifier, color, labelStyle, Alignment.CenterVertically, onClick) { }
        } else {
            Text(
                text = label,
                modifier = modifier,
                color = color,
                style = labelStyle
            )
        }
        // The value uses valueStyle but no color argument, so it takes the surrounding content
        // color rather than the label color.
        Text(
            text = value,
            modifier = modifier,
            style = valueStyle
        )
        // isNotBlank skips empty and whitespace-only strings; an empty address2, for example, adds
        // no line at all.
        if (secondary.isNotBlank()) {
            Text(text = secondary, style = valueStyle)
        }
        if (tertiary.isNotBlank()) {
            Text(text = tertiary, style = valueStyle)
        }
    }

}

/**
 * Entry composable wired to AccountProfileViewModel. It hosts a bottom sheet whose visibility
 * follows myAccountProfileState.showTooltip. The sheet body shows a spinner while isLoading and
 * the profile content otherwise, and the result panel is layered after it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountProfileScreen(
    viewModel: AccountProfileViewModel,
    onAddressClick: () -> Unit = { },
    onEditClick: (AccountProfileEditField) -> Unit,
    onSaveClick: () -> Unit = { },
) {
    // Back is intercepted only while something is open: the sheet (showTooltip), an editor
    // (editField not null) or the result panel (confirmationShown heading to its shown state).
    // Otherwise the system back goes on to whatever handles it next.
    BackHandler(
        enabled = viewModel.myAccountProfileState.showTooltip ||
            viewModel.myAccountProfileState.editField != null ||
            viewModel.myAccountProfileState.confirmationShown.targetState
    ) {
        viewModel.onBackClick()
    }
    // Any move toward Hidden, such as a swipe or a scrim tap, first calls onBackClick so the view
    // model can update its own state. The function then returns true, so the sheet never vetoes a
    // state change.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            if (newValue == ModalBottomSheetValue.Hidden) {
                viewModel.onBackClick()
            }
            true
        }
    )
    // Keyed on showTooltip, so the sheet is shown or hidden only when the flag flips, not on every
    // recomposition.
    LaunchedEffect(viewModel.myAccountProfileState.showTooltip) {
        if (viewModel.myAccountProfileState.showTooltip) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // content is the sheet's own panel and bodyContent is the screen behind it. Closing the sheet
    // and pressing the app-bar back arrow both call onBackClick.
    CdiBottomSheet(
        title = stringResource(id = R.string.update_address),
        sheetState = sheetState,
        onDismiss = viewModel::onBackClick,
        content = {
            AddressInfoSupportContent(onAddressClick)
        },
        bodyContent = {
            if (viewModel.myAccountProfileState.isLoading) {
                // While isLoading is true the profile rows are not composed at all, so no editor
                // or focus request exists until loading ends.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                }
            } else {
                // The address row's click goes to onToolTipClick, while the onAddressClick
                // parameter is used inside the sheet panel. Edit and save clicks come from this
                // function's own parameters, and cancel goes to the view model.
                AccountProfileScreenContent(
                    accountInfoState = viewModel.myAccountProfileState,
                    onBackClick = viewModel::onBackClick,
                    onEditClick = onEditClick,
                    onSaveClick = onSaveClick,
                    onAddressClick = viewModel::onToolTipClick,
                    onCancelClick = viewModel::onCancelClick,
                )
            }
        }
    )
    // Composed after the sheet, so the result panel is placed as a sibling of the whole sheet;
    // confirmationShown decides whether it appears.
    BottomScreenContent(
        accountInfoState = viewModel.myAccountProfileState,
        onOkClick = viewModel::onOkButtonClick,
        onRetryClick = viewModel::onRetryClick,
    )
}

/**
 * Scaffold with AccountAppBar on top and AccountProfileInfo in the body. The Scaffold's inner
 * padding is applied so the rows start below the bar.
 */
@Composable
fun AccountProfileScreenContent(
    accountInfoState: AccountProfileState,
    onBackClick: () -> Unit = {

    },
    onEditClick: (AccountProfileEditField) -> Unit = { },
    onSaveClick: () -> Unit = { },
    onAddressClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    // Holds the Scaffold's state; it is remembered so it stays the same across recompositions.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            AccountAppBar(onBackClick)
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            AccountProfileInfo(
                accountInfoState = accountInfoState,
                onEditClick = onEditClick,
                onSaveClick = onSaveClick,
                onAddressClick = onAddressClick,
                onCancelClick = onCancelClick
            )
        }
    }
}

/**
 * Sheet panel about changing the address. The whole column is one click target that runs onClick,
 * and phone details are added only in phone-contact mode.
 */
@Composable
fun AddressInfoSupportContent(
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.customer_service_address_change_header),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
        )
        // The two phone text lines appear only when ContactMethod.default is Phone; for any other
        // value only the header is shown.
        if (ContactMethod.default == ContactMethod.Phone) {
            Text(
                text = stringResource(id = R.string.customer_service_phone_short),
                style = MaterialTheme.typography.h5
            )
            Text(
                text = stringResource(id = R.string.customer_service_phone),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * Feeds the result fields of the state into JalraNixWithDetails. Arguments are passed in order:
 * title, message, a centered detail text, the action buttons, the style from getJalraNixStyle and
 * confirmationShown as the visibility state.
 */
@Composable
private fun BottomScreenContent(
    accountInfoState: AccountProfileState,
    onOkClick: () -> Unit = { },
    onRetryClick: () -> Unit = {},
) {
    JalraNixWithDetails(
        accountInfoState.resultTitle,
        accountInfoState.resultMessage,
        {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = accountInfoState.resultDetail,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        },
        {
            ResultActionContent(accountInfoState, onOkClick, onRetryClick)
        },
        getJalraNixStyle(accountInfoState),
        accountInfoState.confirmationShown,
    )
}

/**
 * Picks a panel style from resultState. Both success states share one style, an email update gets
 * its own, and anything else, including null, uses Default.
 */
@Composable
private fun getJalraNixStyle(accountInfoState: AccountProfileState): JalraNixStyle =
    when (accountInfoState.resultState) {
        UpdateResultState.EmailVerificationSuccess,
        UpdateResultState.Success -> JalraNixStyle.Success
        UpdateResultState.EmailUpdateSuccess -> JalraNixStyle.Update
        else -> JalraNixStyle.Default
    }

/**
 * Cell-phone editor: one phone field followed by save and cancel buttons. When focus enters the
 * column, it scrolls itself into view so the field stays above the keyboard.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CellPhoneEditContent(
    accountInfoState: AccountProfileState,
    focusRequester: FocusRequester = FocusRequester(),
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSaveClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    val focusManager = LocalFocusManager.current
    // Builds the accessibility text by formatting the edit prefix string with the field name. It
    // is read here because stringResource cannot be called inside the non-composable semantics
    // block.
    val cellPhoneDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.cellphone))
    // bringIntoViewRequester must be attached to this column, because bringIntoView scrolls the
    // area the requester is attached to.
    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                // hasFocus is also true when a child field holds focus, so focusing the phone
                // field or a button scrolls the whole editor block into view; the launch is needed
                // because bringIntoView suspends.
                if (it.isCaptured || it.hasFocus) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
    ) {
        // Takes focusRequester so the LaunchedEffect in AccountProfileInfo can focus it; the Done
        // key clears focus, which hides the keyboard.
        PhoneNumberField(
            stringResource(id = R.string.cellphone),
            Modifier
                .focusRequester(focusRequester)
                .semantics { contentDescription = cellPhoneDescription },
            accountInfoState.fields.phone,
            ImeAction.Done,
            KeyboardActions(onDone = { focusManager.clearFocus() }),
            { InputErrorMessage(accountInfoState.fields.phone) },
            false
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Button appearance and enablement come from updateButtonState and cancelButtonState in
        // the shared state; clicks only report through the callbacks.
        ButtonRow(
            primary = accountInfoState.updateButtonState,
            secondary = accountInfoState.cancelButtonState,
            onPrimaryClick = onSaveClick,
            onSecondaryClick = onCancelClick
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Either the summary row with a pencil button or, while isEditing is true, the supplied editor
 * content in its place. In editing mode the summary and pencil are removed entirely rather than
 * drawn next to the editor.
 */
@Composable
fun EditableAccountProfileRow(
    label: String,
    value: String,
    isEditing: Boolean = false,
    onClick: () -> Unit = { },
    content: @Composable () -> Unit = { },

) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The summary label uses the secondary color, unlike the primary-colored labels of the
        // read-only rows.
        if (!isEditing) {
            AccountProfileRow(
                modifier = Modifier.padding(top = 5.dp),
                color = MaterialTheme.colors.secondary,
                label = label,
                value = value,
                labelStyle = MaterialTheme.typography.h4.copy(fontSize = 13.sp),
            )
            // Formats the edit prefix with the row label, e.g. the label "Pin" yields the "edit"
            // prefix string applied to "Pin".
            val editDescription = stringResource(id = R.string.edit_prefix, label)
            IconButton(onClick = onClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = stringResource(id = R.string.password_field_visible_icon_description),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(4.dp)
                        .semantics { contentDescription = editDescription },
                    tint = MaterialTheme.colors.primary
                )
            }
        } else {
            // content is composed inside the Row with SpaceBetween, so the editor must fill the
            // width itself to span the row.
            content()
        }
    }
}

/**
 * The email editor for the given account; it fades away when uiState.fadeOut is set.
 */
@Composable
fun EmailEdit(uiState: AccountInfoUiState) {
    // The exit uses a fade, so when fadeOut becomes true the editor fades out before it leaves the
    // composition.
    AnimatedVisibility(visible = !uiState.fadeOut, exit = fadeOut()) {
        // A new AccountProfileState is created only when uiState.accountInfo changes, so edits
        // kept in that state survive other recompositions. The save and cancel callbacks keep
        // their no-op defaults here.
        EmailEditContent(remember(uiState.accountInfo) { AccountProfileState(accountInfo = uiState.accountInfo) })
    }
}

/**
 * Email editor with new-email and confirm-email fields, an optional password field and the
 * save/cancel row. The first field holds focusRequester, and each keyboard action either moves
 * focus forward or clears it on the last field.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EmailEditContent(
    accountInfoState: AccountProfileState,
    focusRequester: FocusRequester = FocusRequester(),
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSaveClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    val focusManager = LocalFocusManager.current
    val newEmailDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.new_email_address))
    val confirmEmailDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.confirm_email_address))
    val passwordDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.password))
    // Same focus-driven scroll into view as the other editors.
    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                if (it.isCaptured || it.hasFocus) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
    ) {
        // Email keyboard with Next; pressing Next moves focus to the confirm field below.
        CdiTextField(
            label = stringResource(id = R.string.new_email_address),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .semantics { contentDescription = newEmailDescription },
            inputState = accountInfoState.fields.emailAddress,
            trailingIcon = clearTextIcon(accountInfoState.fields.emailAddress),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            errorContent = { InputErrorMessage(accountInfoState.fields.emailAddress, true) },
        )
        // No focusRequester here, so the screen's focus request always lands on the new-email
        // field.
        CdiTextField(
            label = stringResource(id = R.string.confirm_email_address),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = confirmEmailDescription },
            inputState = accountInfoState.fields.confirmationEmailAddress,
            trailingIcon = clearTextIcon(accountInfoState.fields.confirmationEmailAddress),
            // With a password field below, the keyboard moves on instead of finishing
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = if (accountInfoState.isPasswordEmpty) ImeAction.Next else ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Next) }
            ),
            errorContent = { InputErrorMessage(accountInfoState.fields.confirmationEmailAddress, true) },
        )
        // The password field appears only when isPasswordEmpty is true, the same condition that
        // makes the confirm field use Next instead of Done.
        if (accountInfoState.isPasswordEmpty) {
            CdiPasswordField(
                label = stringResource(id = R.string.password),
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = passwordDescription },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                state = accountInfoState.fields.password,
                singleLine = true,
            )
        }

        // Shares the button state objects used by every editor, so how they look depends only on
        // the state, not on which editor is open.
        ButtonRow(
            primary = accountInfoState.updateButtonState,
            secondary = accountInfoState.cancelButtonState,
            onPrimaryClick = onSaveClick,
            onSecondaryClick = onCancelClick
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Password editor that shows the current-password field only when isPasswordEmpty is true, then
 * the new-password field with its rule list. Focus from the screen lands on whichever of the two
 * comes first.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PasswordUpdateContent(
    accountInfoState: AccountProfileState,
    focusRequester: FocusRequester = FocusRequester(),
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSaveClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    val focusManager = LocalFocusManager.current
    val currentPasswordDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.current_password))
    val newPasswordDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.new_password))
    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                if (it.isCaptured || it.hasFocus) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
    ) {
        // When this is false only the new-password field is shown, so there is no current-password
        // entry in this editor.
        if (accountInfoState.isPasswordEmpty) {
            CdiPasswordField(
                label = stringResource(id = R.string.current_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .semantics { contentDescription = currentPasswordDescription },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                state = accountInfoState.fields.password,
                singleLine = true,
            )
        }
        val newPasswordLabel = stringResource(id = R.string.new_password)
        // The focus requester goes to the first field that is shown
        val newPasswordModifier = if (!accountInfoState.isPasswordEmpty) {
            Modifier
                .fillMaxWidth()
                .semantics { contentDescription = newPasswordDescription }
                .focusRequester(focusRequester)
        } else {
            Modifier
                .fillMaxWidth()
                .semantics { contentDescription = newPasswordDescription }
        }
        // Passes passwordRuleList as the rules and enables error text, and Done clears focus. The
        // rules are given 10 dp of bottom padding before the button row.
        CdiPasswordField(
            label = newPasswordLabel,
            modifier = newPasswordModifier,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            rules = accountInfoState.fields.passwordRuleList,
            rulesModifier = Modifier.padding(start = 0.dp, bottom = 10.dp),
            state = accountInfoState.fields.newPassword,
            showErrorText = true,
            singleLine = true,
        )
        ButtonRow(
            primary = accountInfoState.updateButtonState,
            secondary = accountInfoState.cancelButtonState,
            onPrimaryClick = onSaveClick,
            onSecondaryClick = onCancelClick
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * PIN editor with three PIN fields (current, new, confirm) and the save/cancel row; Next moves
 * focus down the fields and Done on the last one clears it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PinEditContent(
    accountInfoState: AccountProfileState,
    focusRequester: FocusRequester = FocusRequester(),
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onSaveClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
) {
    val focusManager = LocalFocusManager.current
    val currentPinDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.current_pin))
    val newPinDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.new_pin))
    val confirmPinDescription =
        stringResource(id = R.string.edit_prefix, stringResource(id = R.string.confirm_pin))
    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                if (it.isCaptured || it.hasFocus) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            },
    ) {
        // Only this field takes focusRequester, so opening the PIN editor always focuses the
        // current-PIN entry first.
        CdiPinNumberField(
            label = stringResource(id = R.string.current_pin),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .semantics { contentDescription = currentPinDescription },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            inputState = accountInfoState.fields.currentPin,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // New-PIN entry; its validation text is drawn by the separate InputErrorMessage right
        // after it, not through the field itself.
        CdiPinNumberField(
            label = stringResource(id = R.string.new_pin),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = newPinDescription },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            inputState = accountInfoState.fields.newPin,
        )
        // Error text for the new PIN, placed directly under its field. The current-PIN field has
        // no such line in this editor.
        InputErrorMessage(accountInfoState.fields.newPin)
        Spacer(modifier = Modifier.height(5.dp))
        // The last field uses Done, which clears focus instead of moving on.
        CdiPinNumberField(
            label = stringResource(id = R.string.confirm_pin),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = confirmPinDescription },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            inputState = accountInfoState.fields.confirmationPin,
        )
        // Error text for the confirmation PIN, drawn under the confirm field.
        InputErrorMessage(accountInfoState.fields.confirmationPin)
        Spacer(modifier = Modifier.height(10.dp))
        ButtonRow(
            primary = accountInfoState.updateButtonState,
            secondary = accountInfoState.cancelButtonState,
            onPrimaryClick = onSaveClick,
            onSecondaryClick = onCancelClick
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Buttons for the result panel, chosen by resultState. A failed email verification gets Retry plus
 * Close, null gets none, and any other result gets a single OK button.
 */
@Composable
private fun ResultActionContent(
    accountInfoState: AccountProfileState,
    onOkClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    val retryLabel = stringResource(id = R.string.retry_action)
    val closeLabel = stringResource(id = R.string.close)
    val okLabel = stringResource(id = R.string.ok_action)
    // All three labels are read before the when, because stringResource is composable and cannot
    // be called inside the semantics blocks.
    when (accountInfoState.resultState) {
        // Retry calls onRetryClick, and Close reuses onOkClick, so closing after a failed
        // verification takes the same path as acknowledging any other result.
        UpdateResultState.EmailVerificationFailed -> {
            Column {
                PrimaryButton(
                    retryLabel,
                    Modifier
                        .width(140.dp)
                        .semantics { contentDescription = retryLabel },
                    onRetryClick,
                    true,
                    colors = ButtonDefaults.cdiButtonColors(LocalContentColor.current)
                )
                Spacer(modifier = Modifier.height(16.dp))
                SecondaryButton(
                    closeLabel,
                    Modifier
                        .width(140.dp)
                        .semantics { contentDescription = closeLabel },
                    onOkClick,
                    true
                )
            }
        }

        // With no result state there are no buttons, leaving the panel without actions.
        null -> Unit

        else -> {
            // Wider than the failure buttons (180 dp vs 140 dp). The button colors come from the
            // theme's onSecondary color rather than LocalContentColor.
            Column {
                PrimaryButton(
                    okLabel,
                    Modifier
                        .width(180.dp)
                        .semantics { contentDescription = okLabel },
                    onOkClick,
                    colors = ButtonDefaults.cdiButtonColors(MaterialTheme.colors.onSecondary)
                )
            }
        }
    }
}

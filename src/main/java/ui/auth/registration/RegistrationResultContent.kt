/*
 * Renders the screens shown after a registration attempt, using one shared full-screen layout.
 * That layout picks success or error colour, icon and title, then shows either a custom composable
 * or header and body text, followed by a caller-supplied area. The two public entry points pick a
 * screen variant: one from the account-success state, the other from the registration error enum.
 * Each variant fills the shared layout with its own text and a bottom stack of up to three
 * buttons. Every button only reports a Destination through onAction, so the caller decides how to
 * navigate.
 */
package ui.auth.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.signup.CreateAccountSuccessState
import app.signup.Destination
import app.ui.buttons.cdiOutlinedButton as AppOutlinedButton
import app.ui.buttons.AppSurface
import app.ui.buttons.cdiTextButton as AppTextButton
import app.ui.buttons.cdiOutlinedButtonColors as accentButtonColors
import app.ui.icons.AlertIcon
import app.util.getEmpty
import app.util.stripSiteLinks
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.RegistrationErrors

/**
 * Stacks up to three full-width buttons. The first outlined button is always shown. The second
 * outlined button and the third text button appear only when their labels are non-empty, so the
 * default empty strings hide them. Every label is uppercased here, so callers that already
 * uppercase their text see no change.
 */
@Composable
fun ButtonsColumn(
    modifier: Modifier = Modifier,
    actionButtonText: String,
    onActionClick: () -> Unit = {},
    secondaryText: String = String.getEmpty(),
    onSecondaryClick: () -> Unit = {},
    thirdText: String = String.getEmpty(),
    onThirdClick: () -> Unit = {},
) {
    // Callers pass weight(1f), so this column takes the space left in the parent column, and
    // Arrangement.Bottom pins the buttons to its lower edge.
    Column(
        modifier = modifier.padding(vertical = 0.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        AppOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.accentButtonColors(MaterialTheme.colors.primary),
            text = actionButtonText.uppercase(),
            onClick = onActionClick,
        )
        // The spacer sits inside the check, so a hidden button leaves no extra gap.
        if (secondaryText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            AppOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.accentButtonColors(MaterialTheme.colors.primary),
                text = secondaryText.uppercase(),
                onClick = onSecondaryClick,
            )
        }
        if (thirdText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            AppTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = thirdText.uppercase(),
                onClick = onThirdClick,
                colors = ButtonDefaults.accentButtonColors(MaterialTheme.colors.primary),
            )
        }
        // Keeps a fixed gap below whichever button ends up last.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shared result layout. isToggled true gives success styling: surface colour, the success icon and
 * a title formatted with the app name. False gives error styling. A non-null icon slot replaces
 * headerText and bodyText entirely, and content is placed last inside the same column.
 */
@Composable
fun RegistrationResult(
    isToggled: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    headerText: String = String.getEmpty(),
    bodyText: String = String.getEmpty(),
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // Error screens use onError as the background colour and success screens use surface.
    val primaryColor = if (!isToggled) MaterialTheme.colors.onError
    else MaterialTheme.colors.surface

    AppSurface(color = primaryColor) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp, vertical = 56.dp),
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            // Both branches use the same 51dp size and centre alignment, so the layout below does
            // not shift between success and error.
            if (!isToggled)
                AlertIcon(
                    modifier = Modifier.size(51.dp).align(Alignment.CenterHorizontally),
                    tint = MaterialTheme.colors.onSecondary
                )
            else
                Icon(
                    painter = painterResource(R.drawable.ic_icon_success),
                    contentDescription = stringResource(R.string.success_icon),
                    modifier = Modifier.size(51.dp).align(Alignment.CenterHorizontally),
                    tint = MaterialTheme.colors.primary,
                )

            Spacer(modifier = Modifier.height(16.dp))

            // This value is shown as the visible title, not passed as an accessibility label. It
            // is either the error string or the success title with the app name filled in,
            // uppercased in both cases.
            val contentDescription = if (!isToggled) stringResource(R.string.reg_error_content_description)
                .uppercase()
            else stringResource(R.string.registration_result_header_title, stringResource(R.string.app_name))
                .uppercase()

            Text(
                text = contentDescription,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h2.copy(textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(32.dp))

            // When a composable is supplied, it takes the place of both header and body text.
            // RegistrationResultHardFail uses this to show several styled paragraphs.
            if (icon != null) {
                icon.invoke()
            } else {
                Text(
                    text = headerText,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.h2.copy(
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    ),
                )
                // isNotBlank means an empty or whitespace-only body adds neither the text nor its
                // spacer.
                if (bodyText.isNotBlank()) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = bodyText,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.h2.copy(
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
            // content runs with this Column as its receiver, which is what lets callers use align
            // and weight on ButtonsColumn.
            content(this)
        }
    }
}

/**
 * Error screen for an existing account. The main button reports ResetPassword and the text button
 * reports Login, with no middle button. Both labels are uppercased here and again by
 * ButtonsColumn, which has no further effect.
 */
@Composable
internal fun RegistrationResultAccountExists(
    onAction: (Destination) -> Unit = {}
) {
    RegistrationResult(
        isToggled = false,
        headerText = stringResource(id = R.string.registration_result_account_exists_error),
        content = {
            val forgotPasswordText = stringResource(id = R.string.forgot_password_form_header_title)
                .uppercase()
            val loginText = stringResource(id = R.string.login_title)
                .uppercase()
            ButtonsColumn(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = forgotPasswordText,
                onActionClick = { onAction(Destination.ResetPassword) },
                thirdText = loginText,
                onThirdClick = { onAction(Destination.Login) }
            )
        }
    )
}

@Composable
internal fun RegistrationResultCompleted(
    garsaTia: String,
    onAction: (Destination) -> Unit = {}
) {
    // A blank garsaTia, including one with only whitespace, shows the plain completion message.
    // Otherwise it is inserted into the claim-offer message, which is passed through
    // stripSiteLinks and turned back into a plain String for the header.
    val headerText = if (garsaTia.isBlank()) stringResource(R.string.registration_result_registration_complete_msg)
    else stringResource(R.string.registration_result_claim_offer_message, garsaTia).stripSiteLinks().toString()

    // isToggled is left at its default, so this screen uses success styling. Its buttons report
    // FundMyAccount and TodayRaces.
    RegistrationResult(
        headerText = headerText,
        content = {
            ButtonsColumn(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(R.string.registration_result_fund_account_btn_title),
                onActionClick = { onAction(Destination.FundMyAccount) },

                thirdText = stringResource(R.string.registration_result_deposit_later_btn_title),
                onThirdClick = { onAction(Destination.TodayRaces) }
            )
        }
    )
}

/**
 * ACCOUNT_EXISTS gets its own screen. HARD_FAIL, HARD_FAIL_IDSCAN and SOFT_FAIL_IDSCAN all share
 * the hard-fail screen. Any other enum value renders nothing at all.
 */
@Composable
fun RegistrationResultErrorContent(
    registrationError: RegistrationErrors,
    onAction: (Destination) -> Unit = {}
) {
    when (registrationError) {
        RegistrationErrors.ACCOUNT_EXISTS -> RegistrationResultAccountExists(onAction)
        RegistrationErrors.HARD_FAIL,
        RegistrationErrors.HARD_FAIL_IDSCAN,
        RegistrationErrors.SOFT_FAIL_IDSCAN -> RegistrationResultHardFail(onAction)
        else -> {}
    }
}

@Composable
internal fun RegistrationResultHardFail(
    onAction: (Destination) -> Unit = {}
) {
    val hardFailDescription = stringResource(R.string.registration_result_hard_fail_error_requirements)
    // Each "##"-separated piece becomes one numbered item. For example, "A##B##C" yields three
    // items numbered 1 to 3. A string with no "##" yields a single item numbered 1.
    val hardFailString = hardFailDescription.split("##")
    val style = MaterialTheme.typography.h2.copy(fontWeight = FontWeight.Normal)

    RegistrationResult(
        isToggled = false,
        icon = {
            Text(
                text = stringResource(R.string.registration_result_hard_fail_error_intro),
                modifier = Modifier.fillMaxWidth(),
                style = style,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Numbered list; wrapped lines are indented under the first one
            val hardFailList = buildAnnotatedString {
                // Each item is wrapped in its own ParagraphStyle, so it starts on a new line. The
                // 18sp restLine indent lines up wrapped text past the number, while the first line
                // starts flush.
                hardFailString.forEachIndexed { index, str ->
                    withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 18.sp))) {
                        // index is zero-based, so the first item is labelled "1.", followed by a
                        // tab and then the item text.
                        append("${index + 1}.")
                        append("\t")
                        append(str)
                    }
                }
            }
            Text(
                text = hardFailList,
                modifier = Modifier.fillMaxWidth(),
                style = style,
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.registration_result_hard_fail_error_cta),
                modifier = Modifier.fillMaxWidth(),
                style = style,
            )
        },
        content = {
            ButtonsColumn(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(R.string.nav_item_chat).uppercase(),
                onActionClick = { onAction(Destination.Chat) },

                thirdText = stringResource(R.string.login_title).uppercase(),
                onThirdClick = { onAction(Destination.Login) }
            )
        }
    )
}

/**
 * Shown when the account exists but the login step failed. It uses success styling and a single
 * Login button, since the second and third labels stay empty.
 */
@Composable
internal fun RegistrationResultLoginFailed(
    onAction: (Destination) -> Unit = {},
) {
    RegistrationResult(
        headerText = stringResource(R.string.registration_result_account_created),
        content = {
            ButtonsColumn(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().weight(1f),
                actionButtonText = stringResource(R.string.login_title),
                onActionClick = { onAction(Destination.Login) }
            )
        }
    )
}

/**
 * Passes no content, so this waiting screen has no buttons and shows only the icon, title and
 * header text.
 */
@Composable
internal fun RegistrationResultPleaseWait() {
    RegistrationResult(
        headerText = stringResource(R.string.registration_result_please_wait),
    )
}

@Composable
fun RegistrationResultSuccessContent(
    createAccountSuccessState: CreateAccountSuccessState,
    onAction: (Destination) -> Unit = {}
) {
    // isLoginCompleted is checked first, so it wins if both flags are set. When neither is set,
    // the waiting screen is shown.
    when {
        createAccountSuccessState.isLoginCompleted -> RegistrationResultCompleted(createAccountSuccessState.offerName, onAction)
        createAccountSuccessState.loginFailed -> RegistrationResultLoginFailed(onAction)
        else -> RegistrationResultPleaseWait()
    }
}

/*
 * Composables for an informational screen, a full-screen modal and two action buttons. JalraNix
 * wraps a plain details string in a centered Text and hands off to JalraNixWithDetails, which
 * builds an InfoView (icon, title, optional subtitle, details slot, action slot) inside
 * JalraNixContainer. ModalJalraNix puts its content on a full-size AppSurface inside
 * showAnimatedContent, with an optional uppercase header bar and divider whose click calls
 * onClose. InfoPrimaryAction and InfoSecondaryAction are outlined and text buttons suited to the
 * action slot. Visibility comes from a MutableTransitionState the caller supplies; the default
 * starts at false.
 */
package jalranix

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.android.R
import app.ui.common.CdiInfoView as InfoView
import app.ui.common.ModalHeaderBar
import app.ui.buttons.AppSurface
import app.ui.buttons.cdiOutlinedButton as appOutlinedButton
import app.ui.buttons.cdiTextButton as appTextButton
import app.ui.buttons.cdiOutlinedButtonColors as outlinedActionColors
import androidx.compose.material.LocalContentColor
import java.util.Locale
import app.util.empty

@Composable
fun JalraNix(
    title: String,
    subtitle: String = String.empty,
    details: String = String.empty,
    action: (@Composable () -> Unit)? = null,
    style: JalraNixStyle = JalraNixStyle.defaults(),
    visible: MutableTransitionState<Boolean> = MutableTransitionState( false )
) {
    // The string is wrapped in a centered Text lambda, so an empty default still lays out an empty
    // Text inside the details column.
    JalraNixWithDetails(
        title = title,
        subtitle = subtitle,
        details = {
            Text(
                text = details,
                textAlign = TextAlign.Center
            )
        },
        action = action,
        style = style,
        visible = visible
    )
}

@Composable
fun JalraNixWithDetails(
    title: String,
    subtitle: String = String.empty,
    details: @Composable () -> Unit,
    action: (@Composable () -> Unit)? = null,
    style: JalraNixStyle = JalraNixStyle.defaults(),
    visible: MutableTransitionState<Boolean> = MutableTransitionState( false )
) {
    // The visible state goes to the container unchanged; JalraNixWithDetails itself never reads or
    // writes it.
    JalraNixContainer(
        visible = visible
    ) {
        // Color and icon painter both come from style, and the icon's content description is built
        // by formatting the title into the R.string.icon_suffix resource.
        InfoView(
            color = style.containerColor,
            icon = {
                Icon(
                    painter = style.iconPainter,
                    contentDescription = stringResource( id = R.string.icon_suffix, title ),
                    modifier = Modifier.size( 48.dp )
                )
            },
            title = title,
            details = {
                if( subtitle.isNotBlank() ) {
                    // This spacer and the subtitle appear only for non-blank text, so a
                    // whitespace-only subtitle drops the 25.dp gap as well.
                    Spacer( modifier = Modifier.height( 25.dp ) )
                    Text(
                        text = subtitle,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h4.copy( fontWeight = FontWeight.Medium )
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth( )
                        .padding( horizontal = 32.dp ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The details slot always gets 75.dp above and 16.dp below, so with a subtitle
                    // the details start 25.dp plus the subtitle height plus 75.dp below the title.
                    Spacer( modifier = Modifier.height( 75.dp ) )
                    details( )
                    Spacer( modifier = Modifier.height( 16.dp ) )
                }
            },
            actions = {
                action?.invoke( )
            }
        )
    }
}

@Composable
fun ModalJalraNix(
    modifier: Modifier = Modifier,
    visible: MutableTransitionState<Boolean> = MutableTransitionState( false ),
    color: Color = MaterialTheme.colors.surface,
    title: String = String.empty,
    showHeader: Boolean = true,
    boldTitle: Boolean = false,
    onClose: () -> Unit = { },
    content: @Composable () -> Unit
) {
    // The caller's modifier is used only on the surface, extended with fillMaxSize.
    showAnimatedContent(
        visible = visible
    ) {
        AppSurface(
            modifier = modifier.fillMaxSize( ),
            color = color
        ) {
            Column {
                if( showHeader ) {
                    // The header bar's onClick is onClose, so closing the modal is left to the
                    // caller, for example by setting the visible state to false.
                    ModalHeaderBar(
                        modifier = Modifier.padding( horizontal = 16.dp ),
                        content = {
                            Text(
                                text = title.uppercase( Locale.ROOT ),
                                modifier = Modifier
                                    .fillMaxWidth( )
                                    .padding( vertical = 16.dp ),
                                // boldTitle switches the title between bold and the style's own weight
                                fontWeight = if( boldTitle ) FontWeight.Bold else null,
                                style = MaterialTheme.typography.h5
                            )
                        },
                        onClick = onClose
                    )

                    // The divider sits under the header only, so with showHeader false the content
                    // starts at the top of the surface with no separator.
                    Divider( modifier = Modifier.fillMaxWidth( ), thickness = 2.dp )
                }
                content( )
            }
        }
    }
}

@Composable
fun InfoPrimaryAction(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit = { }
) {
    // The current LocalContentColor is passed to outlinedActionColors, so the button colors depend
    // on the content color where the button is placed.
    appOutlinedButton(
        modifier = modifier,
        text = buttonText,
        colors = ButtonDefaults.outlinedActionColors( LocalContentColor.current ),
        onClick = onClick
    )
}

@Composable
fun InfoSecondaryAction(
    buttonText: String,
    onClick: () -> Unit
) {
    // Unlike the primary action, this takes no modifier and onClick has no default, so callers
    // must supply a handler.
    appTextButton( text = buttonText, onClick = onClick )
}

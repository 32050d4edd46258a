/*
 * Provides the app's Compose buttons on top of Material: size and color helpers, filled, outlined
 * and text buttons, a two-button row, and preview entries. The filled and outlined buttons share
 * ButtonLabel, which swaps the text for a spinner while loading. They also take both enabled and
 * enable, and are clickable only when both are true and they are not loading. Many functions here
 * only forward to another one under a different name or parameter form, so a change to the target
 * changes all of its callers.
 */
package app.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.signup.ButtonState

/**
 * Padding and content color for the given size.
 */
fun ButtonDefaults.buttonSize(buttonSize: ButtonSize): ButtonStyle = when (buttonSize) {
    // The sizes differ only in padding: NORMAL pads 16dp by 12dp and SMALL 8dp by 4dp. Both pass
    // Color.Unspecified as the color.
    ButtonSize.NORMAL -> ButtonStyle(buttonSize, PaddingValues(horizontal = 16.dp, vertical = 12.dp), Color.Unspecified)
    ButtonSize.SMALL -> ButtonStyle(buttonSize, PaddingValues(horizontal = 8.dp, vertical = 4.dp), Color.Unspecified)
}

/**
 * Filled button colors: the background takes the given tone, the text its content color.
 */
@Composable
fun ButtonDefaults.solidButtonColors(
    backgroundColor: Color = MaterialTheme.colors.primary
): ButtonColors = buttonColors(
    backgroundColor = backgroundColor,
    contentColor = affiliate.theme.resolveContentColor(backgroundColor)
)

/**
 * Non-extension form that takes ButtonDefaults as an argument and forwards the tone as the
 * background color.
 */
@Composable
fun solidButtonColors(buttonDefaults: ButtonDefaults, tone: Color): ButtonColors =
    buttonDefaults.solidButtonColors(tone)

/**
 * Same result as solidButtonColors, but with no default, so callers must pass the background
 * color.
 */
@Composable
fun ButtonDefaults.cdiButtonColors(backgroundColor: Color): ButtonColors = solidButtonColors(backgroundColor)

/**
 * Outlined button colors: transparent background, text and outline in the given color.
 */
@Composable
fun ButtonDefaults.outlinedButtonColors(
    primaryColor: Color = MaterialTheme.colors.primary,
    borderColor: Color = primaryColor,
): ButtonColors = outlinedButtonColors(
    backgroundColor = Color.Transparent,
    contentColor = borderColor
)

/**
 * Forwards the tone as primaryColor. The border color defaults to it, so the tone becomes the text
 * color.
 */
@Composable
fun outlinedButtonColors(buttonDefaults: ButtonDefaults, tone: Color): ButtonColors =
    buttonDefaults.outlinedButtonColors(primaryColor = tone)

/**
 * Defaults to the surrounding LocalContentColor, so an outlined button given no colors matches the
 * content around it.
 */
@Composable
fun ButtonDefaults.cdiOutlinedButtonColors(primaryColor: Color = LocalContentColor.current): ButtonColors =
    outlinedButtonColors(primaryColor = primaryColor)

/**
 * Shared content of the filled, outlined and text buttons.
 */
@Composable
private fun ButtonLabel(text: String, loading: Boolean, textDecoration: TextDecoration? = null) {
    if (loading) {
        // Inside a Material button, LocalContentColor is the button's content color, so the 20dp
        // spinner with its 2dp stroke matches the text it replaces.
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
    } else {
        // textDecoration is only set by cdiTextButton.
        Text(text, textDecoration = textDecoration)
    }
}

/**
 * Filled button; while loading it shows a spinner in place of the text.
 */
@Composable
fun cdiButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.solidButtonColors(),
    size: ButtonStyle = ButtonDefaults.buttonSize(ButtonSize.NORMAL),
    enable: Boolean = true,
    isLoading: Boolean = false,
    isProgressButton: Boolean = false,
) {
    // Any one of the three flags shows the spinner. For example, isProgressButton = true with
    // loading = false still spins.
    val showLoading = loading || isLoading || isProgressButton
    // Clickable only when enabled and enable are both true and no spinner shows, so a loading
    // button cannot be tapped twice.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && enable && !showLoading,
        colors = colors,
        contentPadding = size.contentPadding,
    ) {
        ButtonLabel(text, showLoading)
    }
}

/**
 * Overload that takes the text as label. Only loading and colors are forwarded; enabled and size
 * keep their defaults.
 */
@JvmName("cdiButtonWithLabel")
@Composable
fun cdiButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    label: String,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.solidButtonColors(),
) = cdiButton(text = label, modifier = modifier, onClick = onClick, loading = loading, colors = colors)

/**
 * Overload with text, modifier and click only; every other option keeps the defaults of the main
 * cdiButton.
 */
@JvmName("cdiButtonWithButtonText")
@Composable
fun cdiButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) = cdiButton(text = buttonText, modifier = modifier, onClick = onClick)

/**
 * Outlined button; the outline takes the content color of the colors given.
 */
@Composable
fun cdiOutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ButtonColors = ButtonDefaults.cdiOutlinedButtonColors(),
    size: ButtonStyle = ButtonDefaults.buttonSize(ButtonSize.NORMAL),
    trailingImage: @Composable (() -> Unit)? = null,
    enable: Boolean = true,
) {
    // The 1dp border takes the colors' content color for the enabled value, so outline and text
    // share one color.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && enable && !loading,
        border = BorderStroke(1.dp, colors.contentColor(enabled).value),
        colors = colors,
        contentPadding = size.contentPadding,
    ) {
        // Unlike cdiButton, only loading (there is no isLoading here) switches to the spinner.
        ButtonLabel(text, loading)
        // The trailing image is hidden while loading, so the spinner stands alone.
        if (!loading) trailingImage?.invoke()
    }
}

/**
 * Text-only button, optionally underlined.
 */
@Composable
fun cdiTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    isUnderlined: Boolean = false,
    colors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current),
) {
    // Text buttons have no loading state, and enabled passes straight through.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    ) {
        // The underline is the only decoration ButtonLabel applies, and only when isUnderlined is
        // set.
        ButtonLabel(text, false, if (isUnderlined) TextDecoration.Underline else null)
    }
}

/**
 * Overload naming the text buttonText. It forwards the colors, and enabled and isUnderlined keep
 * their defaults.
 */
@JvmName("cdiTextButtonWithButtonText")
@Composable
fun cdiTextButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    colors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current),
) = cdiTextButton(text = buttonText, modifier = modifier, onClick = onClick, colors = colors)

/**
 * A text button with default colors and a no-op click.
 */
@Composable
fun textButton(text: String) = cdiTextButton(text)

/**
 * Back (outlined, when visible) and forward (filled) buttons side by side.
 */
@Composable
fun ButtonRow(
    primary: ButtonState,
    secondary: ButtonState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Spacing comes from the arrangement, and the row adds 16dp padding on every side.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Secondary is placed first, so it sits on the start side when visible.
        if (secondary.isVisible) {
            // Unlike ActionButtons, the row passes loading, so the secondary button can show a
            // spinner too.
            cdiOutlinedButton(
                text = stringResource(secondary.buttonText).uppercase(),
                modifier = Modifier.weight(1f),
                onClick = onSecondaryClick,
                enabled = secondary.enable,
                loading = secondary.loading,
            )
        }
        // Clicks go to onPrimaryClick and onSecondaryClick; the states' own onClick values are not
        // used here.
        if (primary.isVisible) {
            cdiButton(
                text = stringResource(primary.buttonText).uppercase(),
                modifier = Modifier.weight(1f),
                onClick = onPrimaryClick,
                enabled = primary.enable,
                loading = primary.loading,
            )
        }
    }
}

/**
 * Shows a filled button in three states, stacked: normal, disabled and loading.
 */
@Composable
fun solidButtonPreviewEntry(
    colors: ButtonColors = ButtonDefaults.solidButtonColors(),
    size: ButtonStyle = ButtonDefaults.buttonSize(ButtonSize.NORMAL),
) = Column {
    cdiButton("Button", colors = colors, size = size)
    cdiButton("Button", colors = colors, size = size, enabled = false)
    cdiButton("Button", colors = colors, size = size, loading = true)
}

/**
 * Shows the same three states for the outlined button.
 */
@Composable
fun outlinedButtonPreviewEntry(
    colors: ButtonColors = ButtonDefaults.cdiOutlinedButtonColors(),
    size: ButtonStyle = ButtonDefaults.buttonSize(ButtonSize.NORMAL),
) = Column {
    cdiOutlinedButton("Button", colors = colors, size = size)
    cdiOutlinedButton("Button", colors = colors, size = size, enabled = false)
    cdiOutlinedButton("Button", colors = colors, size = size, loading = true)
}

/**
 * Draws a ButtonRow whose clicks do nothing.
 */
@Composable
fun buttonRowEntry(secondary: ButtonState, primary: ButtonState) =
    ButtonRow(primary = primary, secondary = secondary, onPrimaryClick = {}, onSecondaryClick = {})

/**
 * Stacks the primary filled button above an optional secondary text button, both full width.
 * Primary is drawn whatever its isVisible value, and its loading flag is not passed.
 */
@Composable
fun buttonColumnEntry(secondary: ButtonState, primary: ButtonState) = Column(modifier = Modifier.padding(16.dp)) {
    cdiButton(stringResource(primary.buttonText).uppercase(), Modifier.fillMaxWidth(), enabled = primary.enable)
    if (secondary.isVisible) {
        cdiTextButton(stringResource(secondary.buttonText).uppercase(), Modifier.fillMaxWidth(), enabled = secondary.enable)
    }
}

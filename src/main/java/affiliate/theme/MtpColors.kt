/*
 * Pairs each mtp background colour with its content colour. The defaults read RawPalette and
 * AffiliatePalette.lightScheme, so building an instance initialises AffiliatePalette first.
 */
package affiliate.theme

import androidx.compose.ui.graphics.Color

data class MtpColors(
    val mtpNow: Color = RawPalette.colorWhite,
    val mtpSoon: Color = AffiliatePalette.lightScheme.secondary,
    val mtpLater: Color = AffiliatePalette.lightScheme.primary,
    val mtpOff: Color = RawPalette.colorDarkBlue,
    val mtpClosed: Color = RawPalette.colorBlack,

    val onMtpNow: Color = Color.White,
    val onMtpSoon: Color = AffiliatePalette.lightScheme.onSecondary,
    val onMtpLater: Color = AffiliatePalette.lightScheme.onPrimary,
    val onMtpOff: Color = Color.White,
    val onMtpClosed: Color = Color.White,
)

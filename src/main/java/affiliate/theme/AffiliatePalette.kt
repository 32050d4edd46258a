/*
 * Supplies the one implementation of AffiliateColors together with the Material light and dark
 * schemes that AffiliateTheme chooses between. Tokens come from RawPalette, from private hex
 * colours or from scheme slots, so tokens and schemes share values.
 */
package affiliate.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object AffiliatePalette : AffiliateColors {

    override val defaultAccent = RawPalette.colorMidGrey

    override val outlineAccent = RawPalette.colorGreenish

    override val onSurfaceHigh = Color.White
    override val onSurfaceLow = Color.White

    override val defaultOnAccent = RawPalette.colorLightGrey

    /**
     * Keep these above the schemes: object properties initialise top to bottom, and a scheme built
     * earlier would read unset values.
     */
    private val primary = Color(0xFF16214C)
    private val secondary = Color(0xFF042A51)

    private val success = Color(0xFF0A5489)
    private val danger = Color(0xFF0066CC)

    private val background = Color(0xFF248FF1)
    private val surface = Color(0xFF7DB7F0)

    private val outline = Color(0xFFACD0F3)

    /**
     * The private secondary colour becomes primary and the private primary becomes primaryVariant.
     * Slots left out, such as background and surface, keep lightColors' defaults.
     */
    val lightScheme = lightColors(
        primary = secondary,
        primaryVariant = primary,
        secondary = background,
        secondaryVariant = danger,
        error = RawPalette.colorWhite,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = secondary,
        onSurface = secondary,
        onError = Color.White
    )

    /**
     * onBackground, onSurface and secondaryVariant keep darkColors' defaults.
     */
    val darkScheme = darkColors(
        primary = secondary,
        primaryVariant = primary,
        secondary = background,
        background = RawPalette.colorBlueGrey,
        surface = RawPalette.colorBlueGrey,
        error = RawPalette.colorWhite,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onError = Color.White
    )

    private val onPrimaryLight = lightScheme.onPrimary

    override val onBackgroundLow = secondary
    override val onErrorAccent = secondary

    override val tertiaryTone = primary
    override val onTertiaryAccent = RawPalette.colorGreenish

    override val surfaceAccent = surface
}

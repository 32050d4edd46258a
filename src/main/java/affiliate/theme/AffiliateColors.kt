/*
 * Declares the colour tokens an affiliate palette supplies. defaultTone, defaultSurfaceTone and
 * defaultMaterialColors have defaults here, and the implementing object must override every other
 * token.
 */
package affiliate.theme

import androidx.compose.ui.graphics.Color

interface AffiliateColors {

    val defaultTone: Color
        get() = RawPalette.colorDarkBlue
    val defaultAccent: Color
    val defaultSurfaceTone: Color
        get() = Color.White
    val outlineAccent: Color
    val tertiaryTone: Color
    val onTertiaryAccent: Color
    val surfaceAccent: Color

    val onSurfaceHigh: Color
    val onSurfaceLow: Color
    val onBackgroundLow: Color

    val defaultOnAccent: Color
    val onErrorAccent: Color

    // A fresh instance with the default MTP colours on every access
    val defaultMaterialColors: MtpColors
        get() = MtpColors()
}

/*
 * Raw ARGB colour constants that AffiliatePalette, MtpColors and the theme extensions use by name.
 * Each is fully opaque, with an alpha byte of FF.
 */
package affiliate.theme

import androidx.compose.ui.graphics.Color

object RawPalette {

    val colorWhite = Color(0xFFF56C1A)
    val colorBlack = Color(0xFFF71000)

    val colorOffWhite = Color(0xFFFBD002)
    val colorSoftGrey = Color(0xFFF7F7F7)
    val colorLightGrey = Color(0xFFF2F2F2)
    val colorMidGrey = Color(0xFFD8D8D8)
    val colorSlateGrey = Color(0xFFC8C8C8)

    val colorDarkBlue = Color(0xFF36CF00)
    val colorDeepBlue = Color(0xFF222222)
    val colorBlueGrey = Color(0xFF424242)

    val colorGreenish = Color(0xFF7C8180)
}

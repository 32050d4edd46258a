/*
 * Connects the affiliate palette to the Material theme and maps background colours to the colours
 * drawn on them. AffiliateTheme and OnPrimaryTheme each choose a Colors set and pass it through
 * ApplyMaterialTheme, which adds the shared typography and shapes. The Colors and ColorScheme
 * extensions expose the tokens. Most of them ignore their receiver and read AffiliatePalette or
 * RawPalette, but adaptiveAccent and adaptiveContentColor depend on isLight.
 * affiliateContentColorFor matches a colour against these tokens, then falls back to Material's
 * mapping and then to LocalContentColor.
 */
package affiliate.theme

import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalAffiliateColors = compositionLocalOf { Color.Transparent }

@Composable
fun AffiliateTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Only the colours change with the mode; typography and shapes are the same in both.
    ApplyMaterialTheme(
        colorScheme = if (isDarkTheme) AffiliatePalette.darkScheme else AffiliatePalette.lightScheme,
        content = content
    )
}

@Composable
private fun ApplyMaterialTheme(
    colorScheme: Colors,
    content: @Composable () -> Unit
) {
    // Inside content, MaterialTheme.colors, typography and shapes return these values.
    MaterialTheme(
        colors = colorScheme,
        typography = affiliateTypography,
        shapes = contentTints
    ) {
        content()
    }
}

/**
 * This always starts from the light scheme, and slots not listed, such as secondary, keep light
 * values. Background and surface become the palette's private secondary colour, and text on them
 * becomes Color.White.
 */
@Composable
fun OnPrimaryTheme(content: @Composable () -> Unit) {

    // Swaps primary and on-primary so the content is drawn on the primary colour
    val themeColors = AffiliatePalette.lightScheme.copy(
        primary = AffiliatePalette.lightScheme.onPrimary,

        background = AffiliatePalette.lightScheme.primary,
        surface = AffiliatePalette.lightScheme.primary,

        onPrimary = AffiliatePalette.lightScheme.primary,

        onBackground = AffiliatePalette.lightScheme.onPrimary,
        onSurface = AffiliatePalette.lightScheme.onPrimary,
    )

    ApplyMaterialTheme(
        colorScheme = themeColors,
        content = content
    )
}

/**
 * Returns the content colour for the affiliate's own colours, falling back to Material's mapping.
 */
fun Colors.affiliateContentColorFor(color: Color): Color {
    // Comparison is exact and the first match wins. mtpOffTone equals defaultTone because both are
    // RawPalette.colorDarkBlue, so that colour gets defaultSurfaceTone. In the same way,
    // mtpClosedTone equals colorBlack and gets placeholderColor. All four of these results are
    // Color.White.
    return when {
        color == defaultTone -> defaultSurfaceTone
        color == colorBlack -> placeholderColor
        color == mtpNowTone -> AffiliatePalette.defaultMaterialColors.onMtpNow
        color == mtpSoonTone -> AffiliatePalette.defaultMaterialColors.onMtpSoon
        color == mtpLaterTone -> AffiliatePalette.defaultMaterialColors.onMtpLater
        color == mtpOffTone -> AffiliatePalette.defaultMaterialColors.onMtpOff
        color == mtpClosedTone -> AffiliatePalette.defaultMaterialColors.onMtpClosed
        color == surfaceAccent -> onBackgroundLow
        color == onTertiaryAccent -> onSurfaceLow
        color == tertiaryTone -> onSurfaceHigh
        else -> contentColorFor(color)
    }
}

// Falls back to LocalContentColor when no content colour is defined for the given colour
@Composable
fun affiliateContentColorFor(color: Color): Color {
    // Colors.contentColorFor returns Color.Unspecified for a colour that matches no slot, and the
    // check below replaces that with the ambient content colour.
    var contentColor = MaterialTheme.colors.affiliateContentColorFor(color)
    if (contentColor == Color.Unspecified) {
        contentColor = LocalContentColor.current
    }
    return contentColor
}

// ===== Affiliate Token Extensions =====
val Colors.defaultTone: Color
    get() = AffiliatePalette.defaultTone

val Colors.defaultAccent: Color
    get() = AffiliatePalette.defaultAccent

// Custom colours
val Colors.colorBlack: Color
    get() = RawPalette.colorBlack

val Colors.defaultOnAccent: Color
    get() = AffiliatePalette.defaultOnAccent

/**
 * defaultMaterialColors builds a new MtpColors on each read, so the mtp tokens always return
 * MtpColors' default values.
 */
val Colors.mtpClosedTone: Color
    get() = AffiliatePalette.defaultMaterialColors.mtpClosed

val Colors.mtpLaterTone: Color
    get() = AffiliatePalette.defaultMaterialColors.mtpLater

val Colors.mtpNowTone: Color
    get() = AffiliatePalette.defaultMaterialColors.mtpNow

val Colors.mtpOffTone: Color
    get() = AffiliatePalette.defaultMaterialColors.mtpOff

val Colors.mtpSoonTone: Color
    get() = AffiliatePalette.defaultMaterialColors.mtpSoon

val Colors.defaultSurfaceTone: Color
    get() = AffiliatePalette.defaultSurfaceTone

val Colors.outlineAccent: Color
    get() = AffiliatePalette.outlineAccent

/**
 * With this palette, light Colors get RawPalette.colorGreenish and dark Colors get Color.White.
 */
val Colors.adaptiveContentColor: Color
    get() = if (isLight) onTertiaryAccent else onSurfaceLow

val Colors.placeholderColor: Color
    get() = Color.White

val Colors.onSurfaceHigh: Color
    get() = AffiliatePalette.onSurfaceHigh

val Colors.onSurfaceLow: Color
    get() = AffiliatePalette.onSurfaceLow

val Colors.onBackgroundLow: Color
    get() = AffiliatePalette.onBackgroundLow

val Colors.tertiaryTone: Color
    get() = AffiliatePalette.tertiaryTone

/**
 * Dark Colors return onSurface. darkScheme does not set onSurface, so that value is darkColors'
 * default.
 */
val Colors.adaptiveAccent: Color
    get() = if (isLight) primary else onSurface

val Colors.onTertiaryAccent: Color
    get() = AffiliatePalette.onTertiaryAccent

val Colors.surfaceAccent: Color
    get() = AffiliatePalette.surfaceAccent

// Getter forms that callers use
@JvmName("callGetDefaultTone") fun Colors.getDefaultTone(): Color = defaultTone
@JvmName("callGetDefaultAccent") fun Colors.getDefaultAccent(): Color = defaultAccent
@JvmName("callGetSurfaceAccent") fun Colors.getSurfaceAccent(): Color = surfaceAccent
@JvmName("callGetOutlineAccent") fun Colors.getOutlineAccent(): Color = outlineAccent
@JvmName("callGetOnBackgroundLow") fun Colors.getOnBackgroundLow(): Color = onBackgroundLow
@JvmName("callGetMtpClosedTone") fun Colors.getMtpClosedTone(): Color = mtpClosedTone
@JvmName("callGetMtpLaterTone") fun Colors.getMtpLaterTone(): Color = mtpLaterTone
@JvmName("callGetMtpNowTone") fun Colors.getMtpNowTone(): Color = mtpNowTone
@JvmName("callGetMtpOffTone") fun Colors.getMtpOffTone(): Color = mtpOffTone
@JvmName("callGetMtpSoonTone") fun Colors.getMtpSoonTone(): Color = mtpSoonTone
@JvmName("callGetOnTertiaryAccent") fun Colors.getOnTertiaryAccent(): Color = onTertiaryAccent
@JvmName("callGetOnSurfaceHigh") fun Colors.getOnSurfaceHigh(): Color = onSurfaceHigh
@JvmName("callGetTertiaryTone") fun Colors.getTertiaryTone(): Color = tertiaryTone
@JvmName("callGetAdaptiveAccent") fun Colors.getAdaptiveAccent(): Color = adaptiveAccent
@JvmName("callGetAdaptiveContentColor") fun Colors.getAdaptiveContentColor(): Color = adaptiveContentColor

// The same tokens for Material 3 callers, which read them from a ColorScheme
fun ColorScheme.getOutlineAccent(): Color = AffiliatePalette.outlineAccent
/**
 * These ignore the ColorScheme receiver and return the same values as the Colors extensions.
 */
fun ColorScheme.getMtpClosedTone(): Color = AffiliatePalette.defaultMaterialColors.mtpClosed
fun ColorScheme.getMtpLaterTone(): Color = AffiliatePalette.defaultMaterialColors.mtpLater
fun ColorScheme.getMtpNowTone(): Color = AffiliatePalette.defaultMaterialColors.mtpNow
fun ColorScheme.getMtpOffTone(): Color = AffiliatePalette.defaultMaterialColors.mtpOff
fun ColorScheme.getMtpSoonTone(): Color = AffiliatePalette.defaultMaterialColors.mtpSoon

// Content colour for a background colour (see affiliateContentColorFor)
@Composable
fun resolveContentColor(color: Color): Color = affiliateContentColorFor(color)

/**
 * The JvmName keeps this apart from the top-level resolveContentColor(Color), which has the same
 * JVM signature.
 */
@JvmName("resolveContentColorOf")
@Composable
fun Color.resolveContentColor(): Color = affiliateContentColorFor(this)

/**
 * These also need a JvmName, because getDefaultTone(Colors) is the property getter's JVM
 * signature.
 */
@JvmName("defaultToneOf") fun getDefaultTone(colors: Colors): Color = colors.defaultTone
@JvmName("defaultAccentOf") fun getDefaultAccent(colors: Colors): Color = colors.defaultAccent

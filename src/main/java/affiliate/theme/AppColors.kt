package affiliate.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

// Screen colour tokens, each taken from the Material scheme.
// A pale tint of primary on onPrimary: the headers' text (primarySurface) stays readable on it.
val Colors.headerBackground: Color
    get() = primary.copy(alpha = 0.12f).compositeOver(onPrimary)

// The light band the WPS results header lies on, so the tables' outlineAccent header text reads on it too.
val Colors.tableHeaderBackground: Color
    get() = defaultOnAccent

val Colors.tableText: Color
    get() = onSurface

val Colors.switchCheckedTrack: Color
    get() = secondary

val Colors.indicator: Color
    get() = secondary

val Colors.dividerColor: Color
    get() = onSurface.copy(alpha = 0.12f)

val Colors.detailsBackground: Color
    get() = surface

val Colors.scratchedBackground: Color
    get() = onSurface.copy(alpha = 0.12f)

val Colors.scratchedText: Color
    get() = onSurface.copy(alpha = 0.38f)

val Colors.highlight: Color
    get() = secondary

val Colors.infoBackground: Color
    get() = secondary.copy(alpha = 0.12f)

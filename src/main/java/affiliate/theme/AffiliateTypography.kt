package affiliate.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The affiliate's type scale: Material's, with headings sized for a phone's screen (h2 a screen's title, h4 a list
 * header or label, h5 a tab's word), so that a heading's words fit a 320dp screen whole.
 */
val affiliateTypography = Typography(
    h1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 28.sp),
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp),
    h3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
    h4 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp),
    h5 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 12.sp, letterSpacing = 0.4.sp),
    h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
)

val appTypography: Typography
    get() = affiliateTypography

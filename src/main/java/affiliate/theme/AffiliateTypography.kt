package affiliate.theme

import androidx.compose.material.Typography

/**
 * The affiliate's type scale: Material's defaults.
 */
val affiliateTypography = Typography()

val appTypography: Typography
    get() = affiliateTypography

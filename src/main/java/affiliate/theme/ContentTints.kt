/*
 * Shapes that ApplyMaterialTheme installs: small and medium get 4dp rounded corners, and large
 * gets square ones.
 */
package affiliate.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val contentTints = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

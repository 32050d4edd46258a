/*
 * Each style carries only a drawable resource. Its painter is loaded from that resource, and every
 * style gets the same container color.
 */
package jalranix

import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.example.android.R

/**
 * Styles for the info view: the icon shown above the title and the container color.
 */
enum class JalraNixStyle(@DrawableRes private val iconRes: Int) {
    Default(R.drawable.ic_alert_outline),
    Success(R.drawable.ic_icon_success),
    Update(R.drawable.ic_checkbymail);

    /**
     * This is read from the current MaterialTheme, so it can only be read during composition, and
     * every style gets surface.
     */
    val containerColor: Color
        @Composable get() = MaterialTheme.colors.surface

    /**
     * painterResource is composable, so like the color this getter works only inside composition.
     */
    val iconPainter: Painter
        @Composable get() = painterResource(id = iconRes)

    companion object {
        fun defaults(): JalraNixStyle = Default
    }
}

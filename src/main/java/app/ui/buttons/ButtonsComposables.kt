/*
 * Provides composable slot contents and preview variants for solid, outlined and text buttons, and
 * for pairs of buttons laid out in a row or a column. Slot functions either draw nothing or draw
 * the single R.drawable.ic_open_new_window icon. The preview functions hold no state of their own:
 * each wraps a shared entry composable in a surface and changes only the surface color, the button
 * colors taken from MaterialTheme.colors, or the size. The row and column previews build two
 * ButtonState values and pass the back state first and the forward state second.
 */
package app.ui.buttons

import affiliate.theme.getDefaultAccent
import affiliate.theme.getDefaultTone
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.signup.ButtonState
import com.zalrolin.android.R

internal object ButtonsComposables {
    // Slot content that draws nothing.
    @JvmStatic
    @Composable
    fun solidButtonEmptyLeadingContent() {
    }

    // Slot content that draws nothing.
    @JvmStatic
    @Composable
    fun solidButtonEmptyTrailingContent() {
    }

    // Slot content that draws nothing.
    @JvmStatic
    @Composable
    fun outlinedButtonEmptyLeadingContent() {
    }

    // Slot content that draws nothing.
    @JvmStatic
    @Composable
    fun outlinedButtonEmptyTrailingContent() {
    }

    /**
     * A null contentDescription makes this icon decorative, so accessibility services do not
     * announce it. All six icon slots repeat the same drawable, so changing one does not change
     * the others.
     */
    @JvmStatic
    @Composable
    fun solidButtonLeadingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun solidButtonTrailingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun outlinedButtonLeadingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun outlinedButtonTrailingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun textButtonLeadingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun textButtonTrailingIcon() {
        Icon(painterResource(R.drawable.ic_open_new_window), null)
    }

    @JvmStatic
    @Composable
    fun textButtonPreview() {
        // This is the only preview of textButton: a single label inside a Column with 8.dp
        // padding, over the secondary color.
        AppSurface(color = MaterialTheme.colors.secondary) {
            Column(modifier = Modifier.padding(8.dp)) {
                textButton("Button")
            }
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonPreviewRegularUnchecked() {
        AppSurface {
            solidButtonPreviewEntry()
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonPreviewRegularUncheckedDarkMode() {
        // This is the same call as solidButtonPreviewRegularUnchecked; only the surface color
        // changes, to MaterialTheme.colors.primary.
        AppSurface(color = MaterialTheme.colors.primary) {
            solidButtonPreviewEntry()
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonPreviewSecondaryUnchecked() {
        AppSurface {
            // Button colors are built from getDefaultTone(MaterialTheme.colors). The next preview
            // repeats this over a primary-colored surface.
            solidButtonPreviewEntry(colors = ButtonDefaults.solidButtonColors(getDefaultTone(MaterialTheme.colors)))
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonPreviewSecondaryUncheckedDarkMode() {
        AppSurface(color = MaterialTheme.colors.primary) {
            solidButtonPreviewEntry(colors = ButtonDefaults.solidButtonColors(getDefaultTone(MaterialTheme.colors)))
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonPreviewAccent() {
        AppSurface(color = MaterialTheme.colors.secondary) {
            // This pairs onSecondary button colors with a secondary surface, so the button uses
            // the theme's content color for that background.
            solidButtonPreviewEntry(ButtonDefaults.solidButtonColors(MaterialTheme.colors.onSecondary))
        }
    }

    @JvmStatic
    @Composable
    fun outlinedButtonPreviewRegularUnchecked() {
        // This uses Material's Surface rather than AppSurface, so the background comes from
        // Surface's default, MaterialTheme.colors.surface, and not from anything AppSurface
        // applies.
        Surface {
            outlinedButtonPreviewEntry()
        }
    }

    @JvmStatic
    @Composable
    fun outlinedButtonPreviewRegularUncheckedDarkMode() {
        AppSurface(color = MaterialTheme.colors.primary) {
            outlinedButtonPreviewEntry()
        }
    }

    @JvmStatic
    @Composable
    fun outlinedButtonPreviewAccent() {
        AppSurface(color = MaterialTheme.colors.secondary) {
            outlinedButtonPreviewEntry(colors = ButtonDefaults.outlinedButtonColors(MaterialTheme.colors.onSecondary))
        }
    }

    @JvmStatic
    @Composable
    fun outlinedButtonPreviewSecondary() {
        // The surface takes getDefaultTone and the button takes getDefaultAccent, both derived
        // from the same MaterialTheme.colors.
        AppSurface(color = getDefaultTone(MaterialTheme.colors)) {
            outlinedButtonPreviewEntry(
                colors = ButtonDefaults.outlinedButtonColors(getDefaultAccent(MaterialTheme.colors))
            )
        }
    }

    @JvmStatic
    @Composable
    fun solidButtonSizePreviewSmall() {
        AppSurface {
            // Only the size argument is overridden, set to ButtonSize.SMALL; colors stay at the
            // entry composable's defaults. The outlined version below does the same.
            solidButtonPreviewEntry(size = ButtonDefaults.buttonSize(ButtonSize.SMALL))
        }
    }

    @JvmStatic
    @Composable
    fun outlinedButtonSizePreviewSmall() {
        AppSurface {
            outlinedButtonPreviewEntry(size = ButtonDefaults.buttonSize(ButtonSize.SMALL))
        }
    }

    @JvmStatic
    @Composable
    fun buttonRowPreviewOrigJustBack() {
        // The JustBack and WithBack variants differ only in isVisible on the back state. The
        // second ButtonState leaves isVisible at its default value.
        buttonRowEntry(
            ButtonState(
                buttonText = R.string.action_back,
                isVisible = false,
                enable = true,
            ),
            ButtonState(
                buttonText = R.string.registration_next_button,
                enable = true,
            )
        )
    }

    @JvmStatic
    @Composable
    fun buttonRowPreviewOrigWithBack() {
        buttonRowEntry(
            ButtonState(
                buttonText = R.string.action_back,
                isVisible = true,
                enable = true,
            ),
            ButtonState(
                buttonText = R.string.registration_next_button,
                enable = true,
            )
        )
    }

    @JvmStatic
    @Composable
    fun buttonColumnPreviewOrigJustBack() {
        // This mirrors buttonRowPreviewOrigJustBack argument for argument but hands the states to
        // buttonColumnEntry.
        buttonColumnEntry(
            ButtonState(
                buttonText = R.string.action_back,
                isVisible = false,
                enable = true,
            ),
            ButtonState(
                buttonText = R.string.registration_next_button,
                enable = true,
            )
        )
    }

    @JvmStatic
    @Composable
    fun buttonColumnPreviewOrigWithBack() {
        // Unlike the other three pair previews, the forward button here uses
        // R.string.registration_account_step_create_account instead of registration_next_button.
        buttonColumnEntry(
            ButtonState(
                buttonText = R.string.action_back,
                isVisible = true,
                enable = true,
            ),
            ButtonState(
                buttonText = R.string.registration_account_step_create_account,
                enable = true,
            )
        )
    }
}

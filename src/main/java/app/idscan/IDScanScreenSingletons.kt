/*
 * Holds composable lambdas as vals on one object, so each is created once and reused wherever it
 * is passed as a slot, such as an IconButton's content. SelectPhotoContent lays out a prompt
 * beside two buttons whose contents come from CloseIconAlt and GalleryThumbnail in this same
 * object. The ScanPreview and PreviewFour lambdas each wrap a single screen composable with fixed
 * arguments.
 */
package app.idscan

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R

// Composable lambdas shared by the ID scan screen and its previews

internal object IDScanScreenSingletons {
    /**
     * A no-op slot for parameters that require composable content but should draw nothing.
     */
    val EmptyContent: @Composable () -> Unit = { }

    val GalleryThumbnail: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_gallery_thumbnail),
            contentDescription = stringResource(id = R.string.exit_icon_description),
            modifier = Modifier.size(30.dp))
    }

    /**
     * CloseIconAlt is declared further down, but it is only read when this lambda runs, after the
     * object has finished initializing.
     */
    val SelectPhotoContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp vertical padding makes the text the tallest child, so it sets the row
            // height above the 24dp and 30dp buttons.
            Text(
                text = stringResource(id = R.string.select_your_photo),
                modifier = Modifier.padding(vertical = 16.dp),
                style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center)
            )
            // With the outer row's SpaceBetween, the text sits at the start and this group of
            // buttons sits at the end.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { },
                    modifier = Modifier.size(24.dp),
                    content = CloseIconAlt
                )

                Spacer(modifier = Modifier.width(10.dp))

                IconButton(
                    onClick = { },
                    modifier = Modifier.size(30.dp),
                    content = GalleryThumbnail
                )

                // This trailing spacer keeps a 10dp gap between the gallery button and the row's
                // end edge.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }

    /**
     * The RowScope receiver means this can only be invoked inside a Row, and it emits nothing
     * there.
     */
    val ModalHeaderBar: @Composable RowScope.() -> Unit = {
    }

    val CloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.exit_icon_description),
            modifier = Modifier.size(24.dp))
    }

    /**
     * Draws the same icon as CloseIcon, but as a separate lambda instance.
     */
    val CloseIconAlt: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.exit_icon_description),
            modifier = Modifier.size(24.dp))
    }

    val GalleryIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_gallery_thumbnail),
            contentDescription = stringResource(id = R.string.exit_icon_description),
            modifier = Modifier.size(30.dp))
    }

    val ScanPreviewOne: @Composable () -> Unit = {
        AAMVAInfoScreen()
    }

    val ScanPreviewTwo: @Composable () -> Unit = {
        IDScanInstructions()
    }

    val ScanPreviewThree: @Composable () -> Unit = {
        IDScanContent()
    }

    /**
     * Starting MutableTransitionState at true leaves the current and target states both visible,
     * so the screen shows at once with no enter animation.
     */
    val PreviewFour: @Composable () -> Unit = {
        ViewImageScreen(MutableTransitionState(true))
    }
}

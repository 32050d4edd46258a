/*
 * Holds composable lambdas as values on a single object, so each is created once and the same
 * instance is reused wherever it is passed. One renders nothing, one draws the label and add icon
 * for a photo card, and the rest render cards and a grid with fixed labels.
 */
package app.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import app.state.FileSelector
import com.zalrolin.android.R

internal object FileSelectorsComposableSingletons {
    /**
     * Empty content block that renders nothing when passed as a column's content.
     */
    val `lambda-1`: @Composable() ColumnScope.() -> Unit = {}

    // Content of the dashed "tap for photo" card
    val `lambda-2`: @Composable() ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.tap_for_photo),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
        )
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(id = R.string.add_photo_icon),
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colors.primary
        )
    }

    /**
     * The card title is a literal string, not a string resource, so it is not localized.
     */
    val `lambda-3`: @Composable() () -> Unit = {
        AddFileCard(title = "Front ID")
    }

    val `lambda-4`: @Composable() () -> Unit = {
        FileCard(description = "Back ID")
    }

    /**
     * The grid fills both available width and height and receives five selectors that carry only a
     * label.
     */
    val `lambda-5`: @Composable() () -> Unit = {
        FileSelectorsGrid(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            fileSelectorsList = listOf(FileSelector(label = "File 1"), FileSelector(label = "File 2"), FileSelector(label = "File 3"), FileSelector(label = "File 4"), FileSelector(label = "File 5")),
        )
    }
}

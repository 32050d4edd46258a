package app.ui.common

import affiliate.theme.onSurfaceLow
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Camera
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.FileSelector
import app.util.getEmpty
import coil.compose.rememberAsyncImagePainter
import com.zalrolin.android.R

/**
 * Creates a dashed card with the given title.
 *
 * This is shown when there is no image.
 *
 * @param modifier Used to adjust the layout or drawing content.
 * @param title The title to be displayed above the card.
 * @param onClick The callback function.
 */
@Composable
fun AddFileCard(
    modifier: Modifier = Modifier,
    title: String = String.getEmpty(),
    onClick: () -> Unit = {}
) {
    // The description sits on the whole card, and the inner icon passes null, so screen readers
    // announce the card once rather than twice.
    val cdi = stringResource(id = R.string.idscan_id_card_empty)
    DashCardBorder(
        modifier = modifier.semantics {
            this.contentDescription = cdi
        },
        title = title,
        onClick = onClick,
        content = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
        }
    )
}
/**
 * Creates a dashed card border with a title and content.
 *
 * @param modifier Used to adjust the layout or drawing content.
 * @param title The title to be displayed above the card.
 * @param onClick The callback function.
 * @param content The content to be displayed inside the card.
 */
@Suppress("SameParameterValue")
@Composable
private fun DashCardBorder(
    modifier: Modifier = Modifier,
    title: String = String.getEmpty(),
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Camera,
            contentDescription = stringResource(id = R.string.idscan_id_card_empty),
            modifier = Modifier.size(50.dp)
        )
    }
) {
    // The 2f width and the 10f on, 10f off dash interval are in pixels, not dp, so the dashes look
    // smaller on denser screens. A phase of 0f starts the pattern at the beginning of a dash.
    val stroke = Stroke(
        width = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )
    val primaryAlpha = MaterialTheme.colors.primary.copy(alpha = 0.25f)
    val primaryColor = MaterialTheme.colors.primary

    // The click target is the whole column, so tapping the title also fires onClick.
    Column(
        modifier = modifier.clickable { onClick() }
    ) {

        // A blank or empty title drops both the text and its spacer, so the dashed box starts at
        // the top edge.
        if (title.isNotBlank()) {

            Text(text = title)

            Spacer(modifier = Modifier.height(4.dp))
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .drawBehind {
                    // Modifiers earlier in the chain draw underneath later ones, so this dashed
                    // outline is painted first and the translucent fill is laid over it. The
                    // outline stays visible through the 25% alpha fill.
                    drawRoundRect(
                        color = primaryColor,
                        cornerRadius = CornerRadius(30f, 30f),
                        style = stroke
                    )
                }
                .drawBehind {
                    drawRoundRect(
                        color = primaryAlpha,
                        cornerRadius = CornerRadius(30f, 30f)
                    )
                }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content runs in a centred ColumnScope, so a single icon sits in the middle
                // of the box.
                content()
            }
        }
    }
}

/**
 * This will add a card with a selected image of an id.
 *
 * @param modifier Used to adjust the layout or drawing content.
 * @param uri The id uri
 * @param title The title to show above the selected image.
 * @param description The text shown below the selected image.
 * @param onSelect Called when the image is clicked.
 * @param onDelete Called when the delete button is clicked.
 */
@Composable
internal fun FileCard(
    modifier: Modifier = Modifier,
    uri: Uri = Uri.EMPTY,
    title: String = String.getEmpty(),
    description: String = String.getEmpty(),
    onSelect: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    val cdd = stringResource(R.string.idscan_delete_icon)
    val cdi = stringResource(R.string.idscan_id_card_filled)
    val cdc = stringResource(R.string.current_file_image)
    Column(
        modifier = modifier
    ) {

        if (title.isNotBlank()) {

            Text(text = title)

            Spacer(modifier = Modifier.height(4.dp))
        }

        Surface(
            modifier = modifier
                .semantics {
                    this.contentDescription = cdi
                }
                .fillMaxWidth()
                .fillMaxHeight(),
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colors.surface,
            border = BorderStroke(1.dp, MaterialTheme.colors.onSurface)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The camera drawable is shown only for Uri.EMPTY. Any other uri is loaded
                // asynchronously by Coil and is blank until the load finishes.
                Image(
                    painter = (
                        if (uri == Uri.EMPTY) {
                            painterResource(id = R.drawable.ic_photo_camera)
                        } else {
                            rememberAsyncImagePainter(uri)
                        }
                        ),
                    contentDescription = cdc,
                    modifier = Modifier
                        .size(width = 125.dp, height = 100.dp)
                        .clickable { onSelect() }
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(8.dp))

                    // The description is limited to one line at 7sp and cut with an ellipsis, so
                    // long file names never push the delete controls out of the card.
                    Text(
                        text = description,
                        style = MaterialTheme.typography.body1.copy(fontSize = 7.sp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // This icon has no click handler. onDelete is reached only through the
                    // checkbox row below it.
                    Icon(
                        imageVector = Icons.Filled.Delete,
                        contentDescription = cdd,
                        modifier = Modifier.size(28.dp),
                        tint = MaterialTheme.colors.onSurfaceLow
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    val text = stringResource(id = R.string.delete)
                    // The row text and its check title are the same delete string upper-cased with
                    // the default locale.
                    CheckBoxTextRow(
                        text = text.uppercase(),
                        titleCheckText = stringResource(id = R.string.delete).uppercase(),
                        onCheckedChange = onDelete
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Displays the selected image if there is one and it is marked as selected,
 * otherwise an empty card to add a file.
 *
 * @param modifier The modifier for the layout.
 * @param uri The image's uri
 * @param description The text shown below the selected image.
 * @param title The title shown above the card.
 * @param isSelected True if file was already selected.
 * @param onSelect Called when the empty card is clicked.
 * @param onDelete Called when the delete button is clicked.
 * @param onAction Called when the selected image is clicked.
 */
@Composable
fun FileSelectorCard(
    modifier: Modifier = Modifier,
    uri: Uri = Uri.EMPTY,
    description: String = String.getEmpty(),
    title: String = String.getEmpty(),
    isSelected: Boolean = false,
    onSelect: () -> Unit = {},
    onDelete: () -> Unit = {},
    onAction: () -> Unit = {}
) {
    // Both conditions are required. An empty uri, or any uri with isSelected false, shows the add
    // card instead of the image.
    if (uri != Uri.EMPTY && isSelected) {
        FileCard(
            modifier = modifier,
            uri = uri,
            title = title,
            description = description,
            onSelect = onAction,
            onDelete = onDelete
        )
    } else {
        AddFileCard(
            modifier = modifier,
            title = title,
            onClick = onSelect
        )
    }
}

/**
 * Displays a grid of file selectors with a minimum cell width of 160dp.
 *
 * @param modifier The modifier for the layout.
 * @param fileSelectorsList The list of file selectors.
 * @param onIndex Called with the index when an empty card is clicked.
 * @param onSelect Called with the index and uri when the delete button of a card is clicked.
 * @param onRemove Called with the index and uri when a selected image is clicked.
 */
@Composable
fun FileSelectorsGrid(
    modifier: Modifier = Modifier.fillMaxHeight(),
    fileSelectorsList: List<FileSelector>,
    onIndex: (Int) -> Unit = {},
    onSelect: (Int, Uri) -> Unit = { _, _ -> },
    onRemove: (Int, Uri) -> Unit = { _, _ -> }
) {

    // Adaptive fits as many columns of at least 160dp as the width allows and shares the leftover
    // space. For example, a width of 400dp gives 2 columns of 200dp each.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(160.dp),
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Items are keyed by position. Here it is the index, and each lambda captures that index
        // and this selector's fileUri when the item is composed.
        items(fileSelectorsList.size) {

            val fileSelector = fileSelectorsList[it]

            FileSelectorCard(
                modifier = modifier.fillMaxHeight(),
                uri = fileSelector.fileUri,
                title = fileSelector.label,
                isSelected = fileSelector.isVisible,
                onSelect = { onIndex(it) },
                onDelete = { onSelect(it, fileSelector.fileUri) },
                onAction = { onRemove(it, fileSelector.fileUri) }
            )
        }
    }
}

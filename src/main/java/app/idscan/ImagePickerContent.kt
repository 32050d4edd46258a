/*
 * Shows the device's images as a horizontal strip the user can tap to pick one, or a tinted
 * placeholder icon when none are found. While composing, it queries MediaStore's external images,
 * newest first by date taken, and turns each row into a FileSelector that holds a content URI and
 * a name taken from the file path. An empty list renders the placeholder. Otherwise it renders a
 * LazyRow of LoadImage thumbnails, and each thumbnail passes its FileSelector to onItemClick.
 */
package app.idscan

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import affiliate.theme.getDefaultAccent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.common.LoadImage
import app.state.FileSelector
import com.zalrolin.android.R
import java.io.File

@Composable
fun ImagePickerContent(onItemClick: (FileSelector) -> Unit = {}) {
    // A plain local list, not remembered state, so the MediaStore query runs again on every
    // recomposition of this function.
    val photos = ArrayList<FileSelector>()
    val imagePlaceholder = stringResource(id = R.string.idscan_placeholder_image)
    val imagePhotoRoll = stringResource(id = R.string.icscan_photoroll_image)
    val imageBottomSheet = stringResource(id = R.string.icscan_photoroll_bottomsheet)
    val context = LocalContext.current
    val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.MIME_TYPE)
    // If the resolver or the cursor is null, nothing is added, so photos stays empty and the
    // placeholder branch is chosen.
    val cursor = context.contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC")

    cursor?.use {
        while (cursor.moveToNext()) {
            val imageId: Long
            // Both columns are in the projection, so these lookups find them rather than throw.
            val columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            imageId = cursor.getLong(columnIndexID)
            val fullImagePath = cursor.getString(columnIndexData)
            // The name is the last segment of the stored path; for example,
            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg". If the segment is null, toString()
            // yields the text "null".
            val uri = Uri.parse(fullImagePath)
            val fileName = uri?.lastPathSegment

            // Builds the URI from the row's _ID (an id of 42 appends "/42" to the collection URI).
            // Thumbnails load from this URI rather than from the file path.
            val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
            photos.add(FileSelector(fileUri = contentUri, fileName = fileName.toString()))
        }
    }

    Row(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

    ) {
        // The placeholder is 100dp, cropped, and tinted with the theme's default accent.
        if (photos.isEmpty()) {
            Image(
                    painter = painterResource(id = R.drawable.ic_photo_placeholder),
                    contentDescription = imagePlaceholder,
                    modifier = Modifier.size(100.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(getDefaultAccent(MaterialTheme.colors))
            )
        } else {
            LazyRow(
                    contentPadding = PaddingValues(8.dp),
                    horizontalArrangement = Arrangement.Center,
                    reverseLayout = false,
                    modifier = Modifier
                            .height(150.dp)
                            .semantics(mergeDescendants = false) { this.contentDescription = imageBottomSheet }) {

                // Each item is addressed by its index into photos, and that index picks the photo
                // for both the image URL and the click callback.
                items(photos.size) { it ->
                    File(photos[it].toString())
                    LoadImage(modifier = Modifier
                            .padding(start = 8.dp)
                            .size(100.dp)
                            .semantics(mergeDescendants = false) {
                                this.contentDescription = imagePhotoRoll
                            }
                            .clickable {
                                // The whole FileSelector is handed back, so the caller gets both
                                // the content URI and the derived file name.
                                onItemClick(photos[it])
                            },
                            url = photos[it].fileUri.toString())
                }
            }
        }
    }
}

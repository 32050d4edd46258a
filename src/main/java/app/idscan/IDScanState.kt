/*
 * Holds the screen state for capturing the front and back of an ID, along with the selected ID and
 * the sheet, permission, review, error and upload flags.
 */
package app.idscan

import android.net.Uri
import app.state.FileSelector
import app.util.Event

data class IdScanState(
    val frontIdImageFile: FileSelector = FileSelector(),
    val backIdImageFile: FileSelector = FileSelector(),
    val selectedID: Int? = null,
    val showBottomSheet: Boolean = false,
    val permissionGranted: Boolean = false,
    val showImageReview: Boolean = false,
    val viewFileURI: Uri = Uri.EMPTY,
    val showError: Boolean = false,
    val uploadingImage: Boolean = false,
    val uploadSuccess: Event<Boolean> = Event(false)
) {
    /**
     * This is true only when both images have a non-empty URI and are visible, so a hidden image
     * blocks submission.
     */
    val isReadyForSubmit: Boolean
        get() =
            frontIdImageFile.fileUri != Uri.EMPTY &&
            frontIdImageFile.isVisible &&
            backIdImageFile.fileUri != Uri.EMPTY &&
            backIdImageFile.isVisible

    companion object
}

/*
 * Describes a chosen file by Uri, name and label, visible by default.
 */
package app.state

import android.net.Uri
import app.util.getEmpty

data class FileSelector(
    val fileUri: Uri = Uri.EMPTY,
    val fileName: String = String.getEmpty(),
    val label: String = String.getEmpty(),
    val isVisible: Boolean = true,
)

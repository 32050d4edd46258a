/*
 * Builds Coil cache keys for files from their path.
 */
package app.image.key

import java.io.File
import coil.request.Options

class FileKeyGenerator(private val includeModified: Boolean) : coil.key.Keyer<File> {
    override fun key(t: File, keyContext: Options): String {
        // With includeModified set, editing a file changes lastModified and so its key.
        return if (includeModified) {
            "${t.path}:${t.lastModified()}"
        } else {
            t.path
        }
    }
}

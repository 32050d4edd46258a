package app.image.key

import java.io.File
import app.image.request.KeyContext

class FileKeyGenerator(private val includeModified: Boolean) : KeyGenerator2<File> {
    override fun buildKey(t: File, keyContext: KeyContext): String {
        // With the modification time in the key, a file rewritten at the same path gets a new key.
        return if (includeModified) {
            "${t.path}:${t.lastModified()}"
        } else {
            t.path
        }
    }
}

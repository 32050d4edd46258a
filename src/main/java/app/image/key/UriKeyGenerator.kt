package app.image.key

import android.content.ContentResolver
import android.net.Uri
import app.logging.ConfigFormatter
import app.image.request.KeyContext

class UriKeyGenerator : KeyGenerator2<Uri> {
    override fun buildKey(t: Uri, keyContext: KeyContext): String {
        // android.resource URIs get the current configuration appended, so one resource resolved
        // under different configurations gets separate keys.
        return if (t.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$t-${ConfigFormatter.format(keyContext.context.resources.configuration)}"
        } else {
            t.toString()
        }
    }
}

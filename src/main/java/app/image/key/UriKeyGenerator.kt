/*
 * Builds Coil cache keys for URIs, tying android.resource URIs to the current configuration.
 */
package app.image.key

import android.content.ContentResolver
import android.net.Uri
import app.logging.ConfigFormatter
import coil.request.Options

class UriKeyGenerator : coil.key.Keyer<Uri> {
    override fun key(t: Uri, keyContext: Options): String {
        // A resource URI can resolve differently under another configuration, so its key carries a
        // configuration suffix.
        return if (t.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$t-${ConfigFormatter.format(keyContext.context.resources.configuration)}"
        } else {
            // Other schemes key on the URI string alone.
            t.toString()
        }
    }
}

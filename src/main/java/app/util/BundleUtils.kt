/*
 * Turns a string-keyed map into a Bundle by spreading its entries as pairs into bundleOf.
 */
package app.util

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleUtils {

  fun HashMap<String, Any?>.toBundle(): Bundle {
    val pairs = toList().toTypedArray()
    return bundleOf(*pairs)
  }

  fun toBundle(map: Map<String, Any?>): Bundle = HashMap<String, Any?>(map).toBundle()
}

/*
 * Carries an optional prospectId as navigation arguments and converts it to and from a Bundle
 * under the "prospectId" key; equality and hashing use only that field.
 */
package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs

data class IdScanFragmentArgs(
        val prospectId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("prospectId", this.prospectId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdScanFragmentArgs) return false

        if (prospectId != other.prospectId) return false

        return true
    }

    override fun hashCode(): Int {
        return prospectId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IDScanFragmentArgs(prospectId=$prospectId)"
    }

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdScanFragmentArgs {
            bundle.classLoader = IdScanFragmentArgs::class.java.classLoader

            // A missing key and a stored null both give null; toBundle always writes the key, so a
            // round trip returns the same value.
            return IdScanFragmentArgs(if (bundle.containsKey("prospectId")) {
                bundle.getString("prospectId")
            } else {
                null
            })
        }
    }
}

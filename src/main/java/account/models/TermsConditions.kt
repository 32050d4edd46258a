package account.models

import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.util.getEmpty
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse

/**
 * The terms text as the server sends it (HTML).
 */
data class TermsConditions(
    val terms: String
) {
    fun toSpanned(): Spanned = HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY)

    object Factory {
        /**
         * A response without terms text gives empty terms.
         */
        fun fromResponse(response: TermsAndConditionsResponse): TermsConditions =
            TermsConditions(response.termsAndConditions ?: String.getEmpty())
    }

    companion object {
        val factory = Factory
    }
}

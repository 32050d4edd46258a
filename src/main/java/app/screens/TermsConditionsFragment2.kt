/*
 * Shows the terms and conditions once the view exists. It sets the toolbar title, then observes
 * the text from the view model. When the text arrives, the loading spinner is hidden and either
 * the content or an error message is shown.
 */
package app.screens

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.IncludeTermsSheetBinding
import com.zalrolin.android.R
import com.zalrolin.android.features.about.TermsConditionsViewModel

class TermsConditionsFragment2 : Hilt_TermsConditionsFragment2<IncludeTermsSheetBinding>(R.layout.view_login_terms_conditions) {

    private val viewModel: TermsConditionsViewModel by viewModels()

    override fun bindContentView(view: View): IncludeTermsSheetBinding = IncludeTermsSheetBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.terms_conditions))

        viewModel.getTerms().observe(this) { content ->
            views.loadingSpinner.visibility = View.GONE

            // A null or blank result counts as a failure, so the subheading shows an error line
            // and the body below shows error text instead of the content.
            if (content.isNullOrBlank()) {
                views.termsSubheading.text = getString(R.string.terms_error_subhead)
                views.termsSubheading.visibility = View.VISIBLE
            }

            views.termsBody.run {
                if (content.isNullOrBlank()) {
                    text = getString(R.string.terms_error)
                } else {
                    text = content
                    // Link movement makes links inside the loaded text respond to taps, and it is
                    // only set when real content is shown.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                visibility = View.VISIBLE
            }
        }
    }

}

/*
 * Shows a terms text and an optional heading passed in as fragment arguments. newInstance packs
 * both strings into the arguments bundle, the lazy properties read them back on first use, and
 * onViewCreated fills the bound views after the superclass has run its own setup.
 */
package app.screens

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import app.binding.ViewTermsConditionsBinding
import com.zalrolin.android.R

/**
 * Displays terms and conditions
 */
class TermsConditionsFragment : Hilt_TermsConditionsFragment<ViewTermsConditionsBinding>(R.layout.view_terms_conditions) {

    companion object Factory {

        private val TAG = TermsConditionsFragment::class.java.simpleName

        private const val TERMS = "TERMS"
        private const val TITLE = "TITLE"

        fun getTag(): String {
            return TAG
        }

        fun newInstance(terms: String, title: String) =
            TermsConditionsFragment().apply {
                // Fragment arguments are restored when the fragment is recreated, so the texts
                // come back without the caller passing them again.
                arguments = bundleOf(TERMS to terms, TITLE to title)
            }
    }

    private val termsArg by lazy {
        arguments?.getString(TERMS)
    }

    private val titleArg by lazy {
        arguments?.getString(TITLE)
    }

    private fun getTitle(): String? {
        return titleArg
    }

    private fun getTerms(): String? {
        return termsArg
    }

    override fun bindContentView(view: View): ViewTermsConditionsBinding {
        return ViewTermsConditionsBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.terms_conditions))

        val title = views.termsTitle
        // A missing or blank title hides the heading instead of leaving an empty gap.
        if (getTitle().isNullOrBlank()) {
            title.visibility = View.GONE
        } else {
            title.text = getTitle()
        }
        views.termsText.text = getTerms()
        // Lets clickable spans in the terms text respond to taps.
        views.termsText.movementMethod = LinkMovementMethod.getInstance()
    }
}

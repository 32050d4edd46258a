/*
 * Supplies the terms and conditions text to the HtmlFragment base screen.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import androidx.fragment.app.viewModels
import app.screens.HtmlFragment

class TermsConditionsFragment : HtmlFragment() {

    val viewModel: TermsConditionsViewModel by viewModels()

    /**
     * Suspends until the repository fetch and conversion finish.
     */
    override suspend fun getHtmlContent(): Spanned = viewModel.getTermsConditions()

}

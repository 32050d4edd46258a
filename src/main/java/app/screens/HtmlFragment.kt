package app.screens

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.binding.HtmlFragmentBinding
import androidx.lifecycle.lifecycleScope
import com.zalrolin.android.features.getToolbarContainer
import kotlinx.coroutines.launch

/**
 * The base [Fragment] for the full screen HTML pages.
 */
abstract class HtmlFragment : Hilt_HtmlFragment() {

    /**
     * Method that creates the HTML content for rendering in the [HtmlFragment].
     *
     * @return The [Spanned] of the HTML.
     */
    protected abstract suspend fun getHtmlContent(): Spanned

    /**
     * Loads the HTML content in a coroutine and shows a loading spinner
     * until it is rendered.
     */
    private fun setupHtmlContent() {
        id
        // The spinner is shown before the launch so it is visible while the suspend call runs.
        views.loadingSpinner.visibility = VISIBLE
        // The spinner is hidden only after getHtmlContent returns and its text has been set.
        lifecycleScope.launch {
            views.htmlTextView.apply {
                text = getHtmlContent()
                movementMethod = LinkMovementMethod.getInstance()
            }
            views.loadingSpinner.visibility = GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableScrollableToolbar()
        activity?.getToolbarContainer()?.showToolbar()
        // Runs after the toolbar is shown, so it does not wait on the content load.
        setupHtmlContent()
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the
     * container.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        HtmlFragmentBinding.inflate(inflater, container, false)
}

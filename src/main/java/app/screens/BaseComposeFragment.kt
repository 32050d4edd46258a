/*
 * Hosts a Jetpack Compose screen inside a fragment: subclasses supply ScreenContent, which becomes
 * the content of a ComposeView built in onCreateView. Creating the view hides the activity's
 * toolbar, and once the view exists the toolbar scroll flags are cleared to 0. Each toolbar call
 * is skipped when there is no activity or no toolbar container.
 */
package app.screens

import analytics.EventManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.getToolbarContainer

abstract class BaseComposeFragment : Fragment() {

    lateinit var eventManager: EventManager

    private fun createComposeView(): ComposeView {
        val composePage = ComposeView(requireContext())
        // Disposes the composition when the view's lifecycle is destroyed rather than on window
        // detach, so a view recreated from the back stack builds a fresh composition.
        composePage.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composePage.setContent {
            ScreenContent()
        }

        return composePage
    }

    @Composable
    abstract fun ScreenContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.getToolbarContainer()?.hideToolbar()

        return createComposeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarContainer)?.setToolbarScrollFlags(0)
    }
}

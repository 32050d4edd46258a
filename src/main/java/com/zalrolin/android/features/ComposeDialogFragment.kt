/*
 * Base dialog fragment whose whole content is a Compose screen that subclasses supply through
 * ScreenContent. onCreateDialog gives a plain AppCompatDialog without a title bar, and
 * onCreateView fills it with a ComposeView that renders ScreenContent. Both need the fragment to
 * be attached, since they call requireContext.
 */
package com.zalrolin.android.features

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

internal abstract class ComposeDialogFragment : AppCompatDialogFragment() {
    @Composable
    abstract fun ScreenContent()

    private fun createComposeView(): ComposeView =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, so it does not outlive
            // the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                ScreenContent()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(
            requireContext(),
            android.R.style.Theme_NoTitleBar
        )
    }
}

package com.zalrolin.android.features.races.program.race

import androidx.compose.material.SnackbarResult
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback(private val fragment: RaceFragment) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    /**
     * Runs on every dismissal cause. The event code is ignored and Dismissed is always passed.
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        fragment.viewModel.onSnackbarDismissed(SnackbarResult.Dismissed)
    }
}

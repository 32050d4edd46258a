/*
 * Wraps a view model so that calling it with a snackbar result forwards that result to
 * onSnackbarDismissed. The arity 1 given to FunctionReferenceImpl matches the single parameter.
 */
package com.zalrolin.android.features.races.program.race

import androidx.compose.material.SnackbarResult
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to RaceViewModel::onSnackbarDismissed.
private class SnackbarDismissHandler(receiver: RaceViewModel) :
  FunctionReferenceImpl(
    1,
    receiver,
    RaceViewModel::class.java,
    "onSnackbarDismissed",
    "onSnackbarDismissed(Landroidx/compose/material/SnackbarResult;)V",
    0
  ),
  Function1<SnackbarResult, Any?> {
  /**
   * The stored receiver is the view model passed to the constructor.
   */
  override fun invoke(p1: SnackbarResult) {
    (this.receiver as RaceViewModel).onSnackbarDismissed(p1)
  }
}

/*
 * Wraps a RegistrationViewModel as a no-argument callable that recomputes whether the next button
 * is enabled, for callers that accept a plain function.
 */
package com.zalrolin.android.ui.auth.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to RegistrationViewModel.updateNextButtonEnableState.
internal class NextButtonStateReference(self: Any) : FunctionReferenceImpl(
    0, self,
    RegistrationViewModel::class.java, "updateNextButtonEnableState",
    "updateNextButtonEnableState()V",
    0
), Function0<Any?> {
    /**
     * Returns Unit; each call casts the bound receiver, which must be a RegistrationViewModel.
     */
    override fun invoke() {
        (receiver as RegistrationViewModel).updateNextButtonEnabled()
    }
}

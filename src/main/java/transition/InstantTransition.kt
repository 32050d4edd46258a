/*
 * Hands the result drawable to the target at once, with no animation: success results go to
 * onSuccess and error results to onError. Its Factory wraps every result, memory-cache hits
 * included. Any two Factory instances compare equal because the Factory holds no settings.
 */
package transition

import coil.request.ImageResult
import coil.transition.Transition
import coil.transition.TransitionTarget
import coil.request.ErrorResult
import coil.request.SuccessResult

class InstantTransition(
    private val target: TransitionTarget,
    private val requestState: ImageResult
) : Transition {

    override fun transition() {
        when (requestState) {
            is SuccessResult -> target.onSuccess(requestState.drawable)
            is ErrorResult -> target.onError(requestState.drawable)
        }
    }

    class Factory : Transition.Factory {

        override fun create(target: TransitionTarget, requestState: ImageResult): Transition {
            return InstantTransition(target, requestState)
        }

        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}

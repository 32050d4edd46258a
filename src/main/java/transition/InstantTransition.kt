package transition

import t5.AppSettings
import t5.ErrorResult
import t5.SuccessResult

class InstantTransition(
    private val target: Dam,
    private val requestState: AppSettings
) : Transition {

    override fun transition() {
        // Any state other than success or error does nothing.
        when (requestState) {
            is SuccessResult -> target.success(requestState.drawable)
            is ErrorResult -> target.error(requestState.drawable)
        }
    }

    class Factory : Transition.Factory {

        override fun create(target: Dam, requestState: AppSettings): Transition {
            return InstantTransition(target, requestState)
        }

        override fun equals(other: Any?): Boolean {
            // Instances hold no state, so all are equal.
            return other is Factory
        }

        override fun hashCode(): Int {
            // Matches equals, since every instance gives the same hash.
            return Factory::class.java.hashCode()
        }
    }
}

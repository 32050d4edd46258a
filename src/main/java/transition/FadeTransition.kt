/*
 * Crossfades an image target from its current drawable to the result drawable using Coil's
 * CrossfadeDrawable. The Factory hands error results and memory-cache hits to
 * Transition.Factory.NONE, so it builds a FadeTransition only for successful loads from other
 * sources. Both the transition and its Factory reject durations of zero or less.
 */
package transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.transition.Transition
import coil.transition.TransitionTarget
import coil.request.ImageResult
import coil.request.ErrorResult
import coil.request.SuccessResult

class FadeTransition(
    private val target: TransitionTarget,
    private val requestState: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    override fun transition() {
        // The start drawable fades out unless the success came with a cached placeholder; error
        // results always fade it.
        val transitionArgs = CrossfadeDrawable(
            start = target.drawable,
            end = requestState.drawable,
            scale = requestState.request.scale,
            durationMillis = durationMillis,
            fadeStart = (requestState !is SuccessResult || !requestState.isPlaceholderCached),
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        // The same crossfade drawable goes to onSuccess or onError, depending on the result type.
        when (requestState) {
            is SuccessResult -> target.onSuccess(transitionArgs)
            is ErrorResult -> target.onError(transitionArgs)
        }
    }

    init {
        require(durationMillis > 0) {
            "durationMillis must be > 0."
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) {
                "durationMillis must be > 0."
            }
        }

        override fun create(target: TransitionTarget, requestState: ImageResult): Transition {
            // Ignore any non-success states.
            if (requestState !is SuccessResult) {
                return Transition.Factory.NONE.create(target, requestState)
            }

            // Ignore memory cache hits.
            if (requestState.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, requestState)
            }

            return FadeTransition(target, requestState, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Factories with equal settings compare equal; for example, Factory(100) equals Factory(),
         * since 100 and false are the defaults.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual 31 multiplier, so factories that are equal by
            // equals also share a hash.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}

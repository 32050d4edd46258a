/*
 * Builds a nested-scroll behavior that collapses and expands a top app bar as content scrolls,
 * with all offsets kept in a shared SliderState. The connection moves the bar's value before the
 * child scrolls and again by what the child consumed, and tracks a running content offset in
 * secondaryValue. After a fling it passes the leftover vertical velocity to settleAppBar. That
 * function first continues the motion with a decay animation, then snaps a partly open bar to 0 or
 * maxValue. canScroll gates both scroll callbacks, so returning false leaves the bar where it is.
 */
package app.state

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.abs

val AppBarMinHeight = 56.dp

/**
 * Each call builds a new behavior object around the given state; the offsets persist across
 * recomposition only through the remembered state.
 */
@Composable
fun enterAlwaysScrollBehavior(
    state: SliderState = rememberTopAppBarState(),
    canScroll: () -> Boolean = { true },
    animationSpec: AnimationSpec<Float> = spring(stiffness = 400f),
    decayAnimationSpec: DecayAnimationSpec<Float> = rememberSplineBasedDecay()
): StateOwner =
    EnterAlwaysScrollBehavior(
        state = state,
        canScroll = canScroll,
        animationSpec = animationSpec,
        decayAnimationSpec = decayAnimationSpec
    )

/**
 * Stored with rememberSaveable through SliderState.Saver, so the initial arguments are used only
 * when no saved value exists.
 */
@Composable
fun rememberTopAppBarState(
    initialHeightOffsetLimit: Float = -Float.MAX_VALUE,
    initialHeightOffset: Float = 0f,
    initialContentOffset: Float = 0f,
): SliderState =
    rememberSaveable(saver = SliderState.Saver) {
        SliderState(
            initialHeightOffsetLimit, initialHeightOffset, initialContentOffset
        )
    }

/**
 * Returns the vertical velocity still left when the decay stops, or the input velocity unchanged
 * when no decay ran.
 */
private suspend fun settleAppBar(
    state: SliderState,
    velocity: Float,
    decayAnimationSpec: DecayAnimationSpec<Float>?,
    snapAnimationSpec: AnimationSpec<Float>?
): Velocity {
    // Check if the app bar is completely collapsed/expanded. If so, no need to settle the app bar,
    // and just return Zero Velocity.
    // Note that we don't check for 0f due to float precision with the collapsedFraction
    // calculation.
    if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
        return Velocity.Zero
    }
    var remainingVelocity = velocity
    // In case there is an initial velocity that was left after a previous user fling, animate to
    // continue the motion to expand or collapse the app bar.
    if (decayAnimationSpec != null && abs(velocity) > 1f) {
        // The decay runs in its own space starting at zero, so each frame's delta is the change
        // since the last frame; for example, values 0, 12 and 20 give deltas 12 and 8.
        var lastValue = 0f
        AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(
            decayAnimationSpec
        ) {
            val delta = value - lastValue
            val initialHeightOffset = state.value
            state.value = initialHeightOffset + delta
            // If the state takes only part of a delta, consumed is smaller; for example, a delta
            // of 8 that moves the value by 3 leaves 5 unconsumed and cancels the animation below.
            val consumed = abs(initialHeightOffset - state.value)
            lastValue = value
            // Keeps the animation's current velocity so the caller learns how much of the fling
            // the bar did not absorb.
            remainingVelocity = this.velocity
            // avoid rounding errors and stop if anything is unconsumed
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }
    }
    // Snap if animation specs were provided.
    if (snapAnimationSpec != null) {
        // Only a bar strictly between 0 and maxValue is snapped, so a bar already at either end is
        // left alone.
        if (state.value < 0 && state.value > state.maxValue) {
            // Under half collapsed returns to 0, otherwise to maxValue, so a fraction of exactly
            // 0.5 goes to maxValue.
            val compare = if (state.collapsedFraction < 0.5f) {
                0f
            } else {
                state.maxValue
            }
            AnimationState(initialValue = state.value).animateTo(
                compare,
                animationSpec = snapAnimationSpec
            ) { state.value = value }
        }
    }
    return Velocity(0f, remainingVelocity)
}

/**
 * Holds no offsets of its own, so anything reading the same SliderState sees every change made
 * here.
 */
private class EnterAlwaysScrollBehavior(
    override val state: SliderState,
    val animationSpec: AnimationSpec<Float>?,
    val decayAnimationSpec: DecayAnimationSpec<Float>?,
    val canScroll: () -> Boolean
) : StateOwner {

    override var source: NestedScrollConnection =
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // With scrolling disabled nothing is consumed, and the child receives the whole
                // delta.
                if (!canScroll()) return Offset.Zero

                val prevHeightOffset = state.value
                // Moves the bar before the child scrolls, so a drag hides or shows the bar ahead
                // of the content.
                state.value = state.value + available.y
                return if (prevHeightOffset != state.value) {
                    // We're in the middle of top app bar collapse or expand.
                    // Consume only the scroll on the Y axis.
                    available.copy(x = 0f)
                } else {
                    // An unchanged value leaves the whole delta to the child.
                    Offset.Zero
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (!canScroll()) return Offset.Zero
                // Sums what the child actually scrolled, giving a running content offset.
                state.secondaryValue = state.secondaryValue + consumed.y
                // With the bar at 0 or maxValue, a positive delta the child could not use means it
                // can scroll no further toward its start, so the running offset is reset.
                if (
                    (state.value == 0f || state.value == state.maxValue) &&
                    consumed.y == 0f &&
                    available.y > 0f
                ) {
                    state.secondaryValue = 0f
                }
                // Applies the child's consumed delta to the bar as well, on top of the pre-scroll
                // change; returning zero claims nothing further.
                state.value = state.value + consumed.y
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Runs the default handling first, then adds what settling reports for the
                // vertical leftover.
                val superConsumed = super.onPostFling(consumed, available)
                return superConsumed + settleAppBar(state, available.y, decayAnimationSpec, animationSpec)
            }
        }
}

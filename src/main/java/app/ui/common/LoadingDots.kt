/*
 * Draws three circular dots that animate together as a loading indicator. LoadingIndicator creates
 * one InfiniteTransition and hands it to all three dot composables, so their animations run on a
 * shared clock. Each dot starts 166 ms after the one before it, which staggers them into a wave.
 * Every dot composable reads its value from animateDot, which builds a repeating keyframe cycle of
 * duration plus delay milliseconds that rises to a peak and returns to rest. That value is then
 * applied as a scale, an alpha or a vertical offset.
 */
package app.ui.common

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * Displays a loading indicator composed of three dot composables.
 *
 * This composable creates a loading indicator with customizable dot size, color, and animation
 * style. The dots can be animated in different styles, including pulsing, flashing, or bouncing.
 * It provides a simple way to indicate loading states in an app's UI.
 *
 * @param modifier [Modifier] to apply to this layout.
 * @param style [IndicatorStyle] of the dots (default is [IndicatorStyle.Pulsing]).
 * @param size [Dp] (dots size).
 * @param color [Color] of the dots.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    style: IndicatorStyle = IndicatorStyle.Pulsing,
    size: Dp = 12.dp,
    color: Color = LocalContentColor.current,
) {
    // Shared by all three dots, so their start offsets stay relative to one clock.
    val transition = rememberInfiniteTransition()
    // The minimum width is three dot widths plus two half-dot gaps, so 12.dp dots give 36 + 12 =
    // 48.dp; SpaceEvenly spreads any extra width.
    val rowModifier =
        modifier
            .widthIn(min = 3 * size + (size / 2) * 2)
            .let {
                // Bouncing dots rise by up to bounceHeight (10, used as dp) above their slot, so
                // the top padding reserves that space.
                if (style == IndicatorStyle.Bouncing) {
                    it.padding(top = 10.dp)
                } else {
                    it
                }
            }
    // Color.Unspecified falls back to the ambient content color, the same value the default
    // argument uses.
    val indicatorColor =
        if (color != Color.Unspecified) {
            color
        } else {
            LocalContentColor.current
        }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dot i starts 166 * i ms late: 0, 166 and 332 ms. With duration 333 and delay 666 each
        // cycle lasts 999 ms, so in the first cycle dot 0 peaks at 166 ms, dot 1 at 332 ms and dot
        // 2 at 498 ms.
        for (i in 0..2) {
            when (style) {
                IndicatorStyle.Pulsing ->
                    PulsingDot(
                        size = size,
                        color = indicatorColor,
                        duration = 333,
                        delay = 666,
                        startOffset = 166 * i,
                        transition = transition,
                    )

                IndicatorStyle.Flashing ->
                    FlashingDot(
                        size = size,
                        color = indicatorColor,
                        duration = 333,
                        delay = 666,
                        startOffset = 166 * i,
                        transition = transition,
                    )

                IndicatorStyle.Bouncing ->
                    BouncingDot(
                        size = size,
                        color = indicatorColor,
                        bounceHeight = 10f,
                        duration = 333,
                        delay = 666,
                        startOffset = 166 * i,
                        transition = transition,
                    )
            }
        }
    }
}

/**
 * The Spacer has no size of its own, so the caller's modifier must size it or the circle has zero
 * area.
 */
@Composable
fun Dot(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
) {
    Spacer(modifier.background(color, shape = CircleShape))
}

/**
 * Scale and alpha come from two animateDot calls with the same timing, so the dot grows from
 * nothing while fading in from 0.25 to full alpha, and both peak together. Because scale rests at
 * 0, the dot is hidden during the pause in each cycle.
 */
@Composable
fun PulsingDot(
    size: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    duration: Int = 300,
    delay: Int = 0,
    startOffset: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    val scale by animateDot(transition, duration = duration, delay = delay, startOffset = startOffset)
    val alpha by
        animateDot(
            transition,
            initialValue = 0.25f,
            targetValue = 1f,
            duration = duration,
            delay = delay,
            startOffset = startOffset,
        )

    Dot(modifier = Modifier.size(size).scale(scale), color = color.copy(alpha = alpha))
}

/**
 * Keeps a fixed size and animates only alpha between 0.25 and 1.
 */
@Composable
fun FlashingDot(
    size: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    duration: Int = 300,
    delay: Int = 0,
    startOffset: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    val alpha by
        animateDot(
            transition,
            initialValue = 0.25f,
            targetValue = 1f,
            duration = duration,
            delay = delay,
            startOffset = startOffset,
        )

    Dot(modifier = Modifier.size(size), color = color.copy(alpha = alpha))
}

/**
 * The animated offset runs from 0 to bounceHeight and is read as dp. The color keeps its own
 * alpha.
 */
@Composable
fun BouncingDot(
    size: Dp = 12.dp,
    color: Color = LocalContentColor.current,
    bounceHeight: Float = 10f,
    duration: Int = 300,
    delay: Int = 0,
    startOffset: Int = 0,
    transition: InfiniteTransition = rememberInfiniteTransition(),
) {
    val offset by
        animateDot(
            transition,
            initialValue = 0f,
            targetValue = bounceHeight,
            duration = duration,
            delay = delay,
            startOffset = startOffset,
        )

    // A negative y offset moves the dot up, so it rises from its resting line and falls back.
    Dot(
        modifier = Modifier.size(size).offset(y = -offset.dp),
        color = color,
    )
}

/**
 * StartOffset delays only the first iteration. Later cycles repeat back to back, so the delay
 * between dots set by LoadingIndicator persists.
 */
@Composable
private fun animateDot(
    transition: InfiniteTransition,
    initialValue: Float = 0f,
    targetValue: Float = 1f,
    duration: Int = 333,
    delay: Int = 0,
    startOffset: Int = 0,
): State<Float> {
    // One cycle is the movement plus a rest. With the values LoadingIndicator passes, this is 333
    // + 666 = 999 ms.
    val totalDuration = delay + duration
    // Remembered under every value the lambda captures, so the same spec lambda is reused across
    // recompositions until one of them changes.
    val keyframesConfig: KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit =
        remember(totalDuration, initialValue, targetValue, duration) {
            {
                this.durationMillis = totalDuration
                // Eases from rest toward the peak over the first half of the movement.
                initialValue at 0 using FastOutSlowInEasing
                // Integer division puts the peak at 333 / 2 = 166 ms, after which the value falls
                // linearly back.
                targetValue at duration / 2 using LinearEasing
                // No keyframe follows, so the value holds initialValue from duration until
                // totalDuration. The delay is therefore a pause after each movement, not before
                // it.
                initialValue at duration
            }
        }
    // The keyframes reach targetValue; each cycle starts and ends at initialValue.
    return transition.animateFloat(
        initialValue = initialValue,
        targetValue = initialValue,
        animationSpec =
            infiniteRepeatable(
                animation = keyframes(keyframesConfig),
                initialStartOffset = StartOffset(startOffset),
            ),
    )
}

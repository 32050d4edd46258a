/*
 * Keeps a slider's maximum, current and secondary values in Compose snapshot state, so readers
 * recompose when they change. A list saver stores the values for restoration. Each set of the
 * current value is clamped against the maximum, and collapsedFraction is derived from both.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SliderState(maxValue: Float, value: Float, secondaryValue: Float) {
	/**
	 * The saver keeps the list order maxValue, value, secondaryValue to match the constructor.
	 * Restoring goes through the constructor, so the restored value is not clamped.
	 */
	companion object {
		/**
		 * The default [Saver] implementation for [SliderState].
		 */
		val Saver: Saver<SliderState, *> = listSaver<SliderState, Float>(
			save = { listOf(it.maxValue, it.value, it.secondaryValue) },
			restore = { SliderState(it[0], it[1], it[2]) }
		)
	}

	private val maxValueState = mutableStateOf(maxValue)
	private val secondaryValueState = mutableStateOf(secondaryValue)

	private var valueState: MutableState<Float> = mutableStateOf(value)

	/**
	 * Example: value -50 with maxValue -200 gives 0.25. A zero maximum returns 0 instead of
	 * dividing by zero.
	 */
	val collapsedFraction: Float get() = if (maxValue == 0f) 0f else value / maxValue

	var secondaryValue: Float
		get() = secondaryValueState.value
		set(newSecondaryValue) {
			secondaryValueState.value = newSecondaryValue
		}

	var value: Float
		get() = valueState.value
		set(newValue) {
			// Clamps into the range from maxValue up to 0, so maxValue must be zero or negative,
			// because coerceIn throws when its lower bound exceeds its upper. Example: maxValue
			// -200 and newValue -250 store -200.
			valueState.value = newValue.coerceIn(maxValue, 0f)
		}

	var maxValue: Float
		get() = maxValueState.value
		set(newMaxValue) {
			maxValueState.value = newMaxValue
		}
}

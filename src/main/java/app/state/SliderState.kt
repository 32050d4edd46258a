package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SliderState(maxValue: Float, value: Float, secondaryValue: Float) {
	/**
	 * Saved list order is max, value, secondary, and restore reads the same indexes, so both
	 * lambdas must change together.
	 */
	companion object {
		/**
		 * The default [Saver] implementation for [SliderState].
		 */
		val saver: Saver<SliderState, *> = listSaver<SliderState, Float>(
			save = { listOf(it.getMaxValue(), it.getValue(), it.getSecondaryValue()) },
			restore = { SliderState(it[0], it[1], it[2]) }
		)
	}

	private val maxValue = mutableStateOf(maxValue)
	private val secondaryValue = mutableStateOf(secondaryValue)

	private var value: MutableState<Float> = mutableStateOf(value)

	/**
	 * Returns 0 when maxValue is 0 to avoid dividing by zero; for example, value 30 with max 120
	 * gives 0.25.
	 */
	val fraction: Float get() = if (getMaxValue() == 0f) 0f else getValue() / getMaxValue()

	fun getSecondaryValue(): Float = secondaryValue.value

	fun getValue(): Float = value.value

	fun getMaxValue(): Float = maxValue.value

	fun setSecondaryValue(newSecondaryValue: Float) {
		secondaryValue.value = newSecondaryValue
	}

	fun setValue(newValue: Float) {
		value.value = newValue.coerceIn(getMaxValue(), 0f)
	}

	fun setMaxValue(newMaxValue: Float) {
		maxValue.value = newMaxValue
	}
}

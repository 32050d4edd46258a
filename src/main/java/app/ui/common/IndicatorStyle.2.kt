package app.ui.common

/**
 * Animation style for an indicator. Reordering entries changes their ordinals.
 */
enum class IndicatorStyle {
	Pulsing,
	Flashing,
	Bouncing
}

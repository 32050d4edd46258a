package app.ui.common

/**
 * Defines styles for the loading indicator.
 * Animation style for an indicator. Reordering entries changes their ordinals.
 */
enum class IndicatorStyle {
    Pulsing,
    Flashing,
    /**
     * Bouncing also pads the row top so lifted dots keep their space.
     */
    Bouncing,
}

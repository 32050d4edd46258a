package app.ui.common

/** Defines styles for the loading indicator */
enum class IndicatorStyle {
    Pulsing,
    Flashing,
    /**
     * Bouncing also pads the row top so lifted dots keep their space.
     */
    Bouncing,
}

package converters

import app.driver.Converter

/**
 * Stateless singleton that pairs Float with Double and declares no members of its own.
 */
object FloatToDoubleConverter : Converter<Float, Double>

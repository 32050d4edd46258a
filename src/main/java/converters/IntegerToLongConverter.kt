package converters

import app.driver.Converter

/**
 * Stateless singleton that pairs Int with Long and declares no members of its own.
 */
object IntegerToLongConverter : Converter<Int, Long>

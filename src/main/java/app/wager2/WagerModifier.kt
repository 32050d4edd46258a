/*
 * Enumerates wager modifiers, each pairing a private display label with a short code.
 */
package app.wager2

enum class WagerModifier(private val label: String, private val code: String) {
    STRAIGHT(label = "Straight", code = "ST"),
    BOX(label = "Box", code = "BX"),
    KEY(label = "Key", code = "KY"),
    KEYBOX(label = "Key Box", code = "BX"),
    WHEEL(label = "Wheel", code = "WH")
}

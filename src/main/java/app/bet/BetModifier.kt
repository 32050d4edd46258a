/*
 * Defines a closed set of bet modifiers, each with a display name, a code, an index and an
 * optional priority. Straight and Wheel take their index from the caller, while Key, Key Box and
 * Box fix theirs.
 */
package app.bet

import app.util.getEmpty

sealed class BetModifier(
    val name: String,
    val code: String = String.getEmpty(),
    val index: Int,
    val priority: Int? = null
) {
    class StraightModifier(index: Int) :
        BetModifier(name = "Straight", index = index, priority = 0)
    class WheelModifier(index: Int) :
        BetModifier(name = "Wheel", index = index)
    class KeyModifier :
        BetModifier(
            name = "Key",
            code = "KY",
            index = 2,
            priority = 3
        )
    /**
     * Key Box shares the code "BX" with Box but has index 2 and priority 2, where Box has index 1
     * and priority 1.
     */
    class KeyBoxModifier :
        BetModifier(
            name = "Key Box",
            code = "BX",
            index = 2,
            priority = 2
        )
    class BoxModifier :
        BetModifier(
            name = "Box",
            code = "BX",
            index = 1,
            priority = 1
        )
}

/*
 * Gives a modifier's index, or 1 when no modifier is given.
 */
package app.bet

fun indexOf(betModifier: BetModifier?): Int {
    return betModifier?.index ?: 1
}

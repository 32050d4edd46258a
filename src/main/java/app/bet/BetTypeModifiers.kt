/*
 * Finds the first Box modifier among a bet type's modifiers, or null.
 */
package app.bet

fun BetType.findBoxModifier(): BetModifier? {
    return getModifiers()
        .firstOrNull { it is BetModifier.BoxModifier }
}

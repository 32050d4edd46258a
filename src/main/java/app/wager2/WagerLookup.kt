/*
 * Returns the first wager whose code equals the uppercased argument, else null.
 */
package app.wager2

fun List<Wager>.findWager(wagerCode: String): Wager? {
    val code = wagerCode.uppercase()
    this.forEach {
        if (it.code == code) {
            return it
        }
    }
    return null
}

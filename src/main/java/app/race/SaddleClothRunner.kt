/*
 * One picked program number with its betting interest, scratch and in-race flags, and runner name.
 */
package app.race

data class SaddleClothRunner(val programNumber: String,
                             val bettingInterest: Int,
                             val isScratched: Boolean,
                             val isInRace: Boolean,
                             val runnerName: String) {
    companion object
}

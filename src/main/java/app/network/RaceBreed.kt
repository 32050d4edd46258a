/*
 * Breed enum with numeric codes, short names and power-of-two flags; toString yields, for example,
 * Thoroughbred.
 */
package app.network

import app.util.capitalize

enum class RaceBreed(val code: Int, val shortName: String, val flag: Int) {
    THOROUGHBRED(100, "TB", 1),
    HARNESS(200, "HS", 2),
    GREYHOUND(300, "GH", 4);

    override fun toString(): String {
        return name.lowercase().capitalize()
    }

    companion object
}

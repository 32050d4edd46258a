/*
 * Race status enum with spaced Int codes, where UNKNOWN carries zero.
 */
package app.network

enum class RaceStatus(val value: Int) {
    UNKNOWN(0),
    OFF(100),
    OPEN(200),
    OFFICIAL(300),
    CANCELED(500),
    CLOSED(600);

    companion object
}

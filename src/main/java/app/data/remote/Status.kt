package app.data.remote

/**
 * Status of a [Resource].
 *
 * @property label Text representation of each status
 *
 */
enum class Status(private val label: String) {

    /**
     * SUCCESS and ERROR end a request; PENDING means it is still in flight.
     */
    SUCCESS("success"),
    ERROR("error"),
    PENDING("pending");
}

package app.state2

/**
 * Represents the information needed to display when no search results are found.
 *
 * @param title The title to display when no results are found.
 * @param message The message to display when no results are found.
 */
data class NoSearchResultsInfo(val title: String, val message: String)

package app.state2

/**
 * Default information for no search results scenarios.
 */
val noResults = NoSearchResultsInfo(
    title = "No Results",
    message = "No results found for your search."
)

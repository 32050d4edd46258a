package ssn

import app.evtavio.state.SSNCollectionViewState

/**
 * The same state with the expanded flag flipped.
 */
fun SSNCollectionViewState.toggleExpanded(): SSNCollectionViewState = copy(isExpanded = !isExpanded)

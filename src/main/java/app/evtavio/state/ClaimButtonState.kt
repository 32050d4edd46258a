package app.evtavio.state

import com.zalrolin.android.R

// Toggles the expanded state and updates the banner button label to match
fun SSNCollectionViewState.applyClaimButtonState(): SSNCollectionViewState {
    // This local shadows the property, so everything below uses the toggled value.
    val isExpanded = !isExpanded
    return copy(
        isExpanded = isExpanded,
        bannerButtonState = this.bannerButtonState.copy(
            buttonText = if (isExpanded) {
                R.string.later_action
            } else {
                R.string.claim_now_action
            }
        )
    )
}

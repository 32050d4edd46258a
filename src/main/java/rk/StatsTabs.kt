package rk

import app.ui.common.Tab

/**
 * The tabs of the jockey/trainer stats screen; KEY_STATS shows the key stats, ALL_STATS all of them.
 */
enum class StatsTabs(val displayName: String) : Tab {
    KEY_STATS("Key Stats"),
    ALL_STATS("All Stats")
}

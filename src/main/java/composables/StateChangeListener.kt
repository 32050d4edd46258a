package composables

import j0.b2_2

/**
 * No-op listener that ignores every state value it receives.
 */
internal val StateChangeListener: (b2_2) -> Unit = { }

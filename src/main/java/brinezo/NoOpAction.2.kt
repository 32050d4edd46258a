package brinezo

/**
 * Shared empty callback for optional actions that should do nothing.
 */
internal val NoOpAction = {}

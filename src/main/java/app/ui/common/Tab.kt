package app.ui.common

/**
 * A tab of a CdiTabRow; each screen's tab enum or class implements it.
 */
interface Tab

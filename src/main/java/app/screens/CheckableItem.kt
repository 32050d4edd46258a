/*
 * Lets list items report whether they are checked.
 */
package app.screens

interface CheckableItem {
    val isChecked: Boolean
}

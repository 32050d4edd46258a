/*
 * Visibility and text of the location-prohibited notice, hidden and empty by default.
 */
package app.login

import app.util.getEmpty

data class LocationProhibitedState (val isVisible: Boolean = false, val errorText: String = String.getEmpty())

/*
 * Login flags after account creation, both false by default, plus an offer name.
 */
package app.signup

import app.util.getEmpty

data class CreateAccountSuccessState(
    val loginFailed: Boolean = false,
    val isLoginCompleted: Boolean = false,
    val offerName: String = String.getEmpty()
)

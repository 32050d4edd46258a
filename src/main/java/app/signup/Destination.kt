/*
 * A fixed set of destinations, such as Login or ResetPassword, listed alphabetically.
 */
package app.signup

enum class Destination {
    Call,
    Chat,
    Email,
    FundMyAccount,
    LocationProhibited,
    Login,
    ResetPassword,
    TodayRaces
}

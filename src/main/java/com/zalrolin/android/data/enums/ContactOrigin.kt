/*
 * Lists the places a contact or support request can start from, each with its tag name string.
 */
package com.zalrolin.android.data.enums

enum class ContactOrigin(val tagName: String) {
    Support("support"),
    Registration("registration"),
    AccountLocked("account_lock"),
    ResetPassword("reset_pw_username"),
    CheckWithdrawal("withdrawal"),
    LocationProhibited("location"),
    AccountProfile("account_profile"),
    Funding("funding"),
    IDScan("id_scan"),
    MFAScreen("multifactor_authentication")
}

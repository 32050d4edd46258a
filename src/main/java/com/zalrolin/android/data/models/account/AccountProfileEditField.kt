package com.zalrolin.android.data.models.account

/**
 * The account profile field being edited.
 */
enum class AccountProfileEditField {
    Email,
    Phone,
    Password,
    Pin
}

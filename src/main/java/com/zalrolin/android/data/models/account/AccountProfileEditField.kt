package com.zalrolin.android.data.models.account

import com.zalrolin.android.R

/**
 * The account profile field being edited, with the string ids of its button label and of the
 * name shown in its success message.
 */
enum class AccountProfileEditField(val buttonText: Int, val successMessage: Int) {
    Email(R.string.email, R.string.email),
    Phone(R.string.cellphone, R.string.cellphone),
    Password(R.string.password, R.string.password),
    Pin(R.string.new_pin, R.string.new_pin)
}

/*
 * Builds a sign-up record one step at a time. Each update method takes one step's form values and
 * returns a copy with only that step's fields replaced, so the steps can be applied in any order.
 * Most fields keep a value only when the form marked it valid.
 */
package com.zalrolin.android.data.models

import com.zalrolin.android.data.enums.UnitedStates
import forms.InputState
import app.signup.AccountStepValues
import app.signup.AddressStepValues
import app.signup.ContactStepValues
import app.util.getEmpty
import java.io.Serializable

/**
 * The account data object that is progressively built
 * and filled in by the user's sign-up steps.
 *
 * @constructor Create a prospect.
 */
data class Prospect(
    val id: String = String.getEmpty(),
    val camId: Long = 0,
    val firstName: String = String.getEmpty(),
    val lastName: String = String.getEmpty(),
    val email: String = String.getEmpty(),
    val address1: String = String.getEmpty(),
    val address2: String = String.getEmpty(),
    val city: String = String.getEmpty(),
    val state: UnitedStates = UnitedStates.UNKNOWN,
    val zip: String = String.getEmpty(),
    val dob: String = String.getEmpty(),
    val phone: String = String.getEmpty(),
    val userName: String = String.getEmpty(),
    val password: String = String.getEmpty(),
    val ssn: String = String.getEmpty(),
    val offerCode: String = String.getEmpty()
) : Serializable {
    
    /**
     * An invalid field is stored as an empty string, so input that failed validation is not kept;
     * valid input is kept unchanged.
     */
    private fun InputState.valueOrEmpty(): String {
        return if (this.isValid) { value } else { String.getEmpty() }
    }
    
    /**
     * Fills the date of birth, phone, user name, password and ssn from the account step; all other
     * fields keep their current values.
     */
    fun updateCredentials(accountStepValues: AccountStepValues): Prospect {
        return copy(
            dob = accountStepValues.dateOfBirth.valueOrEmpty(),
            phone = accountStepValues.phone.valueOrEmpty(),
            userName = accountStepValues.username.valueOrEmpty(),
            password = accountStepValues.password.valueOrEmpty(),
            ssn = accountStepValues.ssn.valueOrEmpty()
        )
    }
    
    fun updateAddress(addressStepValues: AddressStepValues): Prospect {
        // Unlike the other fields, address2 is copied as entered, and state is parsed from the raw
        // value by UnitedStates.fromString.
        return copy(
            address1 = addressStepValues.address1.valueOrEmpty(),
            address2 = addressStepValues.address2.value,
            city = addressStepValues.city.valueOrEmpty(),
            state = UnitedStates.fromString(addressStepValues.state.value),
            zip = addressStepValues.zipCode.valueOrEmpty()
        )
    }
    
    fun updateContact(contactStepValues: ContactStepValues): Prospect {
        // The offer code is copied as entered, without the validity check.
        return copy(
            firstName = contactStepValues.firstName.valueOrEmpty(),
            lastName = contactStepValues.lastName.valueOrEmpty(),
            email = contactStepValues.email.valueOrEmpty(),
            offerCode = contactStepValues.offerCode.value
        )
    }
}

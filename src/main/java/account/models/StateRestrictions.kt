package account.models

import app.util.getEmpty
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.models.StateRestrictionsResponse

/**
 * What the server allows in a state: registration there, wagering there, and the rules for
 * signing up (minimum age, SSN digits).
 */
data class StateRestrictions(
    val state: UnitedStates,
    val isAllowedState: Boolean,
    val canWager: Boolean,
    val minAge: Int? = null,
    val ssnLength: Int? = null,
    val city: String = String.getEmpty()
) {
    object Factory {
        /**
         * Missing flags count as not allowed.
         */
        fun fromResponse(response: StateRestrictionsResponse): StateRestrictions =
            StateRestrictions(
                state = UnitedStates.fromString(response.stateCode),
                isAllowedState = response.allowedState ?: false,
                canWager = response.allowedWager ?: false,
                minAge = response.minAge,
                ssnLength = response.ssnLength,
                city = response.city ?: String.getEmpty()
            )
    }

    companion object {
        val factory = Factory
    }
}

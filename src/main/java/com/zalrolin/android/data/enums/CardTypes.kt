/*
 * Describes the accepted card brands and looks them up by id. Each brand has an id, a display
 * name, a logo drawable, the allowed card number length range and a CVV length.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class CardTypes(
    val cardTypeId: Int,
    val displayName: String,
    val logo: Int,
    val minLength: Int,
    val maxLength: Int,
    val cvvLength: Int = 3
) {
    VISA(
        cardTypeId = 1,
        displayName = "Visa",
        logo = R.drawable.ic_visa_logo,
        minLength = 13,
        maxLength = 19
    ),
    MASTERCARD(
        cardTypeId = 2,
        displayName = "Master Card",
        logo = R.drawable.ic_mastercard_logo,
        minLength = 13,
        maxLength = 19
    ),
    AMEX(
        cardTypeId = 4,
        displayName = "American Express",
        logo = R.drawable.ic_amex_logo,
        minLength = 15,
        maxLength = 19,
        cvvLength = 4
    );

    companion object {
        private val idMap = values().associateBy(CardTypes::cardTypeId)
        /**
         * The ids are 1, 2 and 4, so 3, any other number, or null returns null.
         */
        fun fromId(int: Int?): CardTypes? = idMap[int]
    }
}

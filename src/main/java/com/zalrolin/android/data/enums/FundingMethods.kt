package com.zalrolin.android.data.enums

/**
 * The funding methods by the fund id the server uses for them. Deposit and withdrawal of the
 * same method share the fund name; fromString tells them apart by the action, and takes the
 * constant's name too (the method list hands on the name).
 */
enum class FundingMethods(
    val id: Int,
    val fundName: String,
    val fundingAction: FundingActions,
    val featureToggle: FeatureToggles
) {
    EZMONEY(1, "EZMoney", FundingActions.DEPOSIT, FeatureToggles.EZMONEY),
    CREDITCARD(2, "CreditCard", FundingActions.DEPOSIT, FeatureToggles.CREDITCARD),
    PAYPAL(3, "PayPal", FundingActions.DEPOSIT, FeatureToggles.PAYPAL),
    PAYNEARME(4, "PayNearMe", FundingActions.DEPOSIT, FeatureToggles.PAYNEARME),
    WITHDRAW_EZMONEY(5, "EZMoney", FundingActions.WITHDRAW, FeatureToggles.WITHDRAW_EZMONEY),
    WITHDRAW_PAYPAL(6, "PayPal", FundingActions.WITHDRAW, FeatureToggles.WITHDRAW_PAYPAL),
    WITHDRAW_CHECK(7, "Check", FundingActions.WITHDRAW, FeatureToggles.WITHDRAW_CHECK);

    companion object {
        fun fromId(id: Int): FundingMethods? = entries.firstOrNull { it.id == id }

        fun fromString(fundName: String?, action: FundingActions): FundingMethods? =
            entries.firstOrNull { it.fundingAction == action && (it.fundName.equals(fundName, ignoreCase = true) || it.name == fundName) }

        fun getFundingMethodIds(action: FundingActions): List<Int> =
            entries.filter { it.fundingAction == action }.map { it.id }
    }
}

package app.wager

/**
 * Thrown by [WagerCalculator]; [errorType] tells the caller why the run list could not be priced.
 */
class WagerCalculatorException(
    val errorType: WagerCalculatorErrorType,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: errorType.name, cause)

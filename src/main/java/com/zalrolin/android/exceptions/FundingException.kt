/*
 * Funding failure that pairs a FundingErrors value with its message; it is not Loggable.
 */
package com.zalrolin.android.exceptions

import com.zalrolin.android.data.enums.FundingErrors

class FundingException(val error: FundingErrors, errorMessage: String) : Exception(errorMessage)

/*
 * Holds nullable status, availability, country and race-number fields, so any absent value simply
 * stays null.
 */
package com.zalrolin.android.data.network.models

data class ResultsChartsResponse(
	val productStatus: String?,
	val purchaseStatus: String?,
	val customerAvailability: String?,
	val dayEvening: String?,
	val country: String?,
	val raceNumber: Int?
)

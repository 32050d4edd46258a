/*
 * Provides a sample DamSireData, built through the sire-stats path from a mock response.
 */
package app.model

import com.zalrolin.android.data.network.models.races.handicapping.mockSireStatsResponse

val mockData: DamSireData = DamSireData.fromSireStats(mockSireStatsResponse)

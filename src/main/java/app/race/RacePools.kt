/*
 * Pairs pool totals with a reassignable runners list, both empty by default.
 */
package app.race

data class RacePools(val totals: List<PoolTotal> = listOf(), var runners: List<WpsPools> = listOf())

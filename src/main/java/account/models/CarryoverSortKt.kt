/*
 * Sorts carryovers and checks whether a tab has any to show. hasGarsalixForTab decides whether the
 * selected tab has content. sortMap runs sortGarsalix on every date's list and keeps the same date
 * keys.
 */
package account.models

import app.carryover.CarryoverSortType
import app.garsalix.CarryoverTab
import java.util.Date

/**
 * TODAY needs a non-empty today list. FUTURE needs at least one date with a non-empty list, so two
 * dates with empty lists give false. Any other tab gives false.
 */
fun GarsalixData.hasGarsalixForTab(selectedTab: CarryoverTab): Boolean {
    return if (selectedTab == CarryoverTab.TODAY && todaysGarsalix.isNotEmpty()) true
    else selectedTab == CarryoverTab.FUTURE && futureGarsalix.any { (_, garsalix) ->
        garsalix.isNotEmpty()
    }
}

/**
 * mapValues builds a new map in the source's key order; only the lists are reordered.
 */
fun Map<Date, List<CarryOver>>.sortMap(sortType: CarryoverSortType): Map<Date, List<CarryOver>> {
    return mapValues { (_, garsalix) -> garsalix.sortGarsalix(sortType) }
}

fun List<CarryOver>.sortGarsalix(sortType: CarryoverSortType): List<CarryOver> {
    return when (sortType) {
        // sortedWith is stable, so garsalix with equal keys keep their input order.
        CarryoverSortType.SORT_BY_AMOUNT_ASC -> sortedWith { first, second ->
            compareValues(first.amount.toDoubleOrNull(), second.amount.toDoubleOrNull())
        }
        CarryoverSortType.SORT_BY_AMOUNT_DESC -> sortedWith { first, second ->
            compareValues(second.amount.toDoubleOrNull(), first.amount.toDoubleOrNull())
        }
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        CarryoverSortType.SORT_ALPHABETICALLY_ASC -> sortedWith { first, second ->
            first.trackDisplayName.compareTo(second.trackDisplayName)
        }
        CarryoverSortType.SORT_ALPHABETICALLY_DESC -> sortedWith { first, second ->
            second.trackDisplayName.compareTo(first.trackDisplayName)
        }
        // Sorting by type compares poolName, not poolCode.
        CarryoverSortType.SORT_BY_TYPE_ASC -> sortedWith { first, second ->
            first.poolName.compareTo(second.poolName)
        }
        CarryoverSortType.SORT_BY_TYPE_DESC -> sortedWith { first, second ->
            second.poolName.compareTo(first.poolName)
        }
    }
}

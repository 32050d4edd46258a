package com.zalrolin.android.features.races.raceData.pools

import app.race.WpsPools
import com.zalrolin.android.data.enums.SortOrder

/**
 * Sorts win/place/show pool rows. Each entry point builds a new list and leaves the input
 * unchanged.
 */
object PoolsSorter {

    /** The different sort fields available in a pools view. */
    enum class PoolsSortField {
        PROGRAM_NUMBER,
        WIN,
        PLACE,
        SHOW
    }

    /**
     * The central sorting logic manager. Sorts by program number and betting interest first,
     * then applies the pool specific sort.
     *
     * @param list A list of runners to sort.
     * @param order The sort order.
     * @param placeScratchesLast When false, scratches are sent to the bottom.
     * @param ascendingSort A function containing the logic required to sort the pool specified
     *   into ascending order within a sequence.
     * @param descendingSort A function containing the logic required to sort the pool specified
     *   into descending order within a sequence.
     * @return A sorted list of runners.
     */
    private fun applySort(
        list: List<WpsPools>,
        order: SortOrder,
        placeScratchesLast: Boolean,
        ascendingSort: Sequence<WpsPools>.() -> Sequence<WpsPools>,
        descendingSort: Sequence<WpsPools>.() -> Sequence<WpsPools>
    ) = when (order) {
        // sortedBy is stable, so each later sort becomes the primary key and the earlier ones
        // break its ties. The order is pool value first, then bettingInterest, then
        // programNumber3. For example, DESC by win with A(interest 1, win 500), B(2, 500) and C(3,
        // 200) gives B, A, C.
        SortOrder.ASC -> list.asSequence()
                .sortedBy { it.programNumber }
                .sortedBy { it.bettingInterest }
                .ascendingSort()
                .run {
                    // Runs only when placeScratchesLast is false, which is what the win, place and
                    // show sorts pass. The program-number sort passes true, so scratches stay
                    // where their numbers put them.
                    if (!placeScratchesLast) sendScratchesToBottom()
                    else this
                }
                .toList()

        SortOrder.DESC -> list.asSequence()
                .sortedByDescending { it.programNumber }
                .sortedByDescending { it.bettingInterest }
                .descendingSort().run {
                    // Scratches still end up last in descending order, because
                    // sendScratchesToBottom always sorts false before true.
                    if (!placeScratchesLast) sendScratchesToBottom()
                    else this
                }
                .toList()
    }

    /**
     * Using the scratch flag of each runner's live odds, sort the specified sequence sending all
     * scratches to the bottom of the sequence.
     *
     * @receiver A sequence of [WpsPools] objects.
     * @return A sorted sequence.
     */
    private fun Sequence<WpsPools>.sendScratchesToBottom(): Sequence<WpsPools> =
            sortedBy { it.liveOdds.isScratch }

    /**
     * Sort the list by each runner's place pool.
     *
     * @see applySort
     */
    private fun sortByPlacePool(list: List<WpsPools>, order: SortOrder) =
            applySort(
                    list,
                    order,
                    false,
                    ascendingSort = {
                        sortedBy { it.place }
                    },
                    descendingSort = {
                        sortedByDescending { it.place }
                    }
            )

    /**
     * Sort the runners by their program number.
     *
     * @see applySort
     */
    private fun sortByProgramNumber(list: List<WpsPools>, order: SortOrder) =
            applySort(
                    list,
                    order,
                    true,
                    ascendingSort = { this },
                    descendingSort = { this }
            )

    /**
     * Sort the list by each runner's show pool.
     *
     * @see applySort
     */
    private fun sortByShowPool(list: List<WpsPools>, order: SortOrder) =
            applySort(
                    list,
                    order,
                    false,
                    ascendingSort = {
                        sortedBy { it.show }
                    },
                    descendingSort = {
                        sortedByDescending { it.show }
                    }
            )

    /**
     * Sort the list by each runner's win pool.
     *
     * @see applySort
     */
    private fun sortByWinPool(list: List<WpsPools>, order: SortOrder) =
            applySort(
                    list,
                    order,
                    false,
                    ascendingSort = {
                        sortedBy { it.win }
                    },
                    descendingSort = {
                        sortedByDescending { it.win }
                    }
            )

    /**
     * PROGRAM_NUMBER reaches else and sorts only by bettingInterest, with programNumber3 breaking
     * ties.
     */
    fun sortRunners(runners: List<WpsPools>, sortOrder: SortOrder, sortType: PoolsSortField) =
            when (sortType) {
                PoolsSortField.WIN -> sortByWinPool(runners, sortOrder)
                PoolsSortField.PLACE -> sortByPlacePool(runners, sortOrder)
                PoolsSortField.SHOW -> sortByShowPool(runners, sortOrder)
                else -> sortByProgramNumber(runners, sortOrder)
            }
}

/*
 * Converts a typed runner selection such as "BX 1-3,5" or "1,2/4" into an optional bet modifier
 * and a list of runners, each tagged with a finishing position. splitWagerPrefix separates the
 * letter prefix from the numbers. parseRunnerNumbers splits positions and runners and expands dash
 * ranges. The resulting runners feed formatRunnerGroups for the display string and
 * groupRunnerRanges for the purchase string, which compresses consecutive runners back into
 * ranges.
 */
package app.util

import app.bet.BetModifier
import app.bet.SelectedRunner
import app.wager.WagerType
import com.zalrolin.android.data.enums.BetTypes
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class RunnerFormatter {
    companion object {
        fun parseSelection(betType: BetTypes, runnersText: String): Pair<BetModifier?, List<SelectedRunner>> {
            val (modifier, runners) = splitWagerPrefix(betType, runnersText)
            // The count of positions returned by parseRunnerNumbers is discarded here.
            return Pair(modifier, parseRunnerNumbers(modifier, runners).second)
        }

        /**
         * Returns a pair of the runners formatted for display and for purchase.
         */
        suspend fun convertToBravotraFormat(betType: BetTypes, runnersText: String) = withContext(Dispatchers.Default) {
            val (modifier, runners) = splitWagerPrefix(betType, runnersText)
            val selectedRunners = parseRunnerNumbers(modifier, runners).second

            val formattedForPurchase: String
            val formattedForDisplay: String

            when (val wager = modifier) {
                is BetModifier.BoxModifier -> {
                    formattedForPurchase = groupRunnerRanges(selectedRunners)
                        .map { it.value.joinToString(",") }.joinToString(",")

                    formattedForDisplay = formatRunnerGroups(selectedRunners, wager)
                }

                else -> {
                    formattedForPurchase = groupRunnerRanges(selectedRunners)
                        .map { it.value.joinToString(",") }.joinToString("/")

                    formattedForDisplay = formatRunnerGroups(selectedRunners, wager)
                }
            }

            Pair(formattedForDisplay, formattedForPurchase)
        }

        private fun splitWagerPrefix(betType: BetTypes, runnersText: String): Pair<BetModifier?, String> {
            // Every group can match zero characters, so this pattern finds a match on any input,
            // possibly with empty groups.
            val runnerFormat = "([a-zA-Z]*)([^0-9]*)(.*)".toRegex()
            val runnerMatches = runnerFormat.find(runnersText)

            if(runnerMatches != null) {
                // Group 1 is our wager prefix, it could be 0 or more characters
                val prefix = runnerMatches.groupValues[1]
                // Group 3 is our list of runner numbers.
                val runnersText = runnerMatches.groupValues[3].trim()

                // A modifier is chosen only for exotic wager types: KY, BN and BX select key,
                // key-box and box. Any other prefix, including none, gives a straight modifier
                // sized by the bet type's number of positions.
                val wagerTypePredicate: BetModifier? =
                    if (betType.wagerType == WagerType.EXOTIC) {
                        when {
                            prefix.equals("KY", true) -> BetModifier.KeyModifier()
                            prefix.equals("BN", true) -> BetModifier.KeyBoxModifier()
                            prefix.equals("BX", true) -> BetModifier.BoxModifier()
                            else -> BetModifier.StraightModifier(betType.numPositions)
                        }
                    } else {
                        null
                    }

                return Pair(wagerTypePredicate, runnersText)
            } else {
                return Pair(null, String.empty())
            }
        }

        private fun parseRunnerNumbers(modifier: BetModifier?, runnersText: String): Pair<Int, List<SelectedRunner>> {
            if (runnersText.isBlank()) {
                return Pair(0, emptyList())
            }

            // Box selections split positions on "+" or "/", while other selections split on "WT"
            // or "/". Within a position, runners always split on "+" or ",".
            val patterns = when (modifier) {
                is BetModifier.BoxModifier -> Pair("[+/]+".toRegex(), "[+,]+".toRegex())
                else -> Pair("(WT|wt|/)".toRegex(), "[+,]+".toRegex())
            }

            // Incremented once per position segment inside the fold, so the first segment is
            // position 1. After the fold it holds the number of segments. For example "1,2/3-5"
            // gives runners 1 and 2 at position 1, runners 3, 4 and 5 at position 2, and a count
            // of 2.
            var position = 0
            val selectedRunners =
                patterns.first.split(runnersText).fold(mutableListOf<SelectedRunner>()) { selectedRunners, betPosition ->
                    position++

                    patterns.second.split(betPosition).filter { it.isNotBlank() }.forEach { bettingInterest ->
                        expandRange(bettingInterest).forEach {
                            selectedRunners += SelectedRunner(it, position, listOf())
                        }
                    }

                    selectedRunners
                }

            return Pair(position, selectedRunners)
        }

        /**
         * "4" gives [4] and "2-4" gives [2, 3, 4]. A reversed range such as "5-3" gives an empty
         * list. A non-numeric part throws from toInt, and more than one dash throws
         * IllegalStateException.
         */
        private fun expandRange(text: String): List<Int> {
            val range = text.split("-")

            return when (range.size) {
                1 -> listOf(range[0].toInt())
                2 -> ArrayList<Int>().apply {
                    addAll(range[0].toInt()..range[1].toInt())
                }

                else -> throw IllegalStateException("invalid runner formats: $text")
            }
        }

        private fun appendRunnerRanges(runnerRanges: MutableList<String>, paths: MutableList<SelectedRunner>) {
            // only begin/end the range if there are > 2 runner separated by a dash
            if (paths.size > 2) {
                runnerRanges.add("${paths.first().bettingInterest}-${paths.last().bettingInterest}")
            } else {
                paths.forEach { selectedRunner ->
                    runnerRanges.add(selectedRunner.bettingInterest.toString())
                }
            }
        }

        /**
         * Runners are sorted by position and then by betting interest. Each position's interests
         * are joined with ",". Positions are joined with "," for a key modifier and ",WT,"
         * otherwise. A non-empty modifier code, followed by a comma, prefixes the result.
         */
        fun formatRunnerGroups(runners: List<SelectedRunner>, modifier: BetModifier?): String {
            val privateModifier = if (modifier == null) {
                String.empty()
            } else if (modifier.code.isNotEmpty()) {
                "${modifier.code},"
            } else {
                modifier.code
            }

            val publicDelimiter = if (modifier is BetModifier.KeyModifier) {
                ","
            } else {
                ",WT,"
            }

            return runners
                .sortedWith(compareBy({ it.position }, { it.bettingInterest }))
                .groupBy({ it.position }, { it.bettingInterest })
                .values
                .joinToString(publicDelimiter, privateModifier) { it.joinToString(",") }
        }

        fun groupRunnerRanges(selectedRunners: List<SelectedRunner>): Map<Int, List<String>> {
            val rangesMap = LinkedHashMap<Int, MutableList<String>>()
            val pathsMap = LinkedHashMap<Int, MutableList<SelectedRunner>>()

            // The second sortBy is stable, so the final order is by betting interest with position
            // breaking ties. Each position's runners therefore arrive in ascending interest order.
            selectedRunners.asSequence().sortedBy { it.position }.sortedBy { it.bettingInterest }.toList()
                .forEach { runner ->
                    val rangesList = rangesMap.getOrPut(runner.position) { mutableListOf() }
                    val pathsList = pathsMap.getOrPut(runner.position) { mutableListOf() }

                    val isCoupledEntry = runner.coupledOrFieldEntries.isNotEmpty()
                    // A run continues only when this interest is exactly one above the last
                    // buffered one, so a duplicate interest also starts a new run.
                    val isCurrentSequencedWithPrevious =
                        pathsList.isEmpty() || pathsList.last().bettingInterest == runner.bettingInterest - 1

                    // 1. there are entries linked to this runner, so append the path to the current list along with the entries. This
                    // will effectively split the ranges
                    // 2. ranges are no longer the same
                    if (isCoupledEntry || isCurrentSequencedWithPrevious.not()) {
                        // append any previous paths and reset the list
                        appendRunnerRanges(rangesList, pathsList)
                        pathsList.clear()

                        if (isCoupledEntry) { // append the entries for the current runner
                            // The coupled entries are added as they stand and the runner itself is
                            // not buffered, so the next runner at this position starts a fresh
                            // run.
                            rangesList += runner.coupledOrFieldEntries
                        } else {
                            // start a new sequence with this runner
                            pathsList += runner
                        }
                    } else {
                        pathsList += runner
                    }
                }

            // append any remaining ranges
            pathsMap.forEach { (position, paths) ->
                val rangesList = rangesMap.getOrPut(position) { mutableListOf() }
                // Flushes each position's last buffered run. For example, runners 1, 2, 3, 5 and 6
                // at one position give "1-3", "5", "6".
                appendRunnerRanges(rangesList, paths)
            }

            return rangesMap.toMap()
        }

        fun ordinalize(position: Int?): String {
            if (position == null) return String.empty()

            // Only 1 to 20 get a suffix; 21 gives "21" and 0 gives "0".
            val suffix = when (position) {
                1 -> "ST"
                2 -> "ND"
                3 -> "RD"
                in 4..20 -> "TH"
                else -> String.empty()
            }

            return "${position}${suffix}"
        }
    }
}

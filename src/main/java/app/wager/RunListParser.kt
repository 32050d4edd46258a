package app.wager

import app.wager2.WagerModifier
import java.io.IOException

/**
 * Used for parsing run lists into different wager types
 */
class RunListParser {

  /**
   * An empty run list gives 0. Example: "1,2,WT,2,3" counts 1-2, 1-3 and 2-3 but not 2-2, giving
   * 3.
   */
  fun countCombinations(runList: String): Int {
    val runsMatrix = (if (runList.isEmpty()) emptyList() else splitByWt(runList))
      .map { it.toList() }
    // Size of combination as well as index of position
    return countCombinationsRecursive(runsMatrix, emptyList())
  }


  internal fun countCombinationsRecursive(
    matrix: List<List<String>>,
    currentCombo: List<String>,
  ): Int {
    var comboCount = 0
    when {
      matrix.isEmpty() -> return 0
      // A single position counts each of its distinct runs once.
      matrix.size == 1 -> return matrix.first().distinct().size

      else -> {
        // The combo length is the position index; a run already used at an earlier position is
        // skipped.
        matrix[currentCombo.size].forEach { run ->
          if (!currentCombo.contains(run)) {
            // At the last position, count the combo instead of recursing.
            if (currentCombo.size == matrix.size - 1) {
              comboCount++
            } else {
              val newCombo = currentCombo.toMutableList()
              newCombo.add(run)
              comboCount += countCombinationsRecursive(matrix, newCombo)
            }
          }
        }
        return comboCount
      }
    }
  }

  /**
   * Count pairs where the characters are sorted (so AB is same as BA)
   */
  internal fun countPairs(
    firstPosition: Set<String>,
    secondPostion: Set<String>,
  ): Int {
    var pairCount = 0
    val combinations = mutableSetOf<String>()
    // Equal runs are dropped, and the smaller string goes first, so 1,2 and 2,1 are stored once.
    // Ordering is by string, so "10" sorts before "9".
    firstPosition.forEach { first ->
      secondPostion.forEach { second ->
        when {
          first < second -> {
            combinations.add("$first,$second")
          }
          first > second -> {
            combinations.add("$second,$first")
          }
        }

      }
    }
    pairCount += combinations.count()
    return pairCount
  }

  /**
   * Determines whether the run list can of a specific type.
   *
   * @return a pair of the wager type and any associated parsed text. If the run list cannot be
   * categorized, the type is null
   */
  internal fun classifyRunList(runList: String): Pair<WagerModifier?, List<String>> {
    val patternToType = listOf(
      Pair(boxPattern, WagerModifier.BOX),
      Pair(keyPattern, WagerModifier.KEY),
      Pair(keyBoxPattern, WagerModifier.KEYBOX),
      Pair(straightPattern, WagerModifier.STRAIGHT),
    )
    // The first matching pattern wins, so list order matters. groupValues[0] is the whole match,
    // e.g. "BX,1,2" gives BOX with ["BX,1,2", "1,2"].
    patternToType.forEach { (regex, runType) ->
      val matchResult = regex.matchEntire(runList)
      if (matchResult != null) {
        return Pair(runType, matchResult.groupValues)
      }
    }

    // Unmatched input comes back whole as the only element.
    return Pair(null, listOf(runList))
  }

  fun remainingKeysWithout(key: String, with: String): List<String> {
    return excludeKeys(listOf(key), with)
  }

  fun excludeKeys(keys: List<String>, with: String): List<String> {
    val runs = splitByComma(with).toMutableList()
    // Every occurrence of each key is removed.
    runs.removeAll(keys)
    return runs
  }

  fun countKeys(runList: String): Int {
    // An empty string still counts 1, since split returns one empty element.
    return runList.split(",").size
  }

  internal fun splitByWt(runList: String): List<Set<String>> {
    // Positions are separated by ",WT,", and duplicate runs within a position collapse.
    return runList.split(",WT,").map { it.split(",").toSet() }
  }

  fun splitByComma(runList: String): List<String> {
    return runList.split(",")
  }

  /**
   * Formats the [key] for the [position] of a [box]. Keys start at 1
   */
  @Throws(IOException::class)
  internal fun formatKeyForPosition(
    key: String,
    box: String,
    position: Int,
  ): String {
    // Example: key "1", box "2,WT,", position 3 gives "122"; position 1 gives the key alone.
    return key + box.removeSuffix(",WT,").repeat(position - 1)
  }

  companion object {
    /**
     * Tokens are KY, BX, BN, WT or numbers without a leading zero, separated by commas.
     */
    val anyRunPattern = Regex("(?:(?:KY|BX|BN|WT|[1-9][0-9]*),)*(?:KY|BX|BN|WT|[1-9][0-9]*)")
    internal val boxPattern = Regex("^BX,([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    internal val keyPattern = Regex("^KY,([1-9][0-9]*),([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    internal val keyBoxPattern =
      Regex("^B[NX],([1-9][0-9]*(?:,[1-9][0-9]*)*),WT,([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    internal val straightPattern =
      Regex("^(?<!(B[NX]|KY))[1-9][0-9]*([1-9][0-9]*|,|WT)+$")
  }
}

/*
 * Keeps runner rows for a race. It writes each runner's computed angle ranks and flags through a
 * single-row update. It serves runner lists as Flows, either in fixed orders or sorted by a chosen
 * racecard column. getRunnersSorted turns a column and a SortOrder into one of the protected
 * sortedBy queries, so code outside the class hierarchy reaches those queries only through it.
 * Deletion removes given ids or, through deleteMissing, every runner not kept, and BaseDao
 * supplies the inserts.
 */
package app.dao

import app.race.Runner
import app.race.RacecardColumn
import com.zalrolin.android.data.enums.SortOrder
import kotlinx.coroutines.flow.Flow

abstract class AngleRunnerDao : BaseDao<Runner>() {

    // Writes the angle values of every runner that has them
    suspend fun updateAngles(runners: List<Runner>) {
        // Each runner gets its own updateRunnerAngles call, keyed by entryId and raceKey. The
        // calls run one after another in list order, and an empty list makes no call.
        for (runner in runners) {
            val angles = runner.angles
            // A runner whose angles is null is skipped rather than cleared, so no update is issued
            // for it.
            if (angles != null) {
                // Arguments are matched by position, not by name: anglesTopThreeRank fills
                // primePowerRank and isAnglesExitKey fills hotExit, so reordering either list
                // silently moves values between parameters.
                updateRunnerAngles(
                    runner.entryId,
                    runner.raceKey,
                    angles.anglesTopSpeedRank,
                    angles.anglesTopPaceRank,
                    angles.anglesTopClassRank,
                    angles.anglesTopThreeRank,
                    angles.isAnglesHotTrainer,
                    angles.isAnglesHotJockey,
                    angles.isAnglesClocker,
                    angles.isAnglesExitKey,
                    angles.firstLasix,
                    angles.layoff,
                    angles.blinkersOn,
                    angles.isAnglesHotJockeyTrainer,
                    angles.bestClass,
                    angles.firstTurf,
                    angles.anglesCount
                )
            }
        }
    }

    /**
     * Any SortOrder other than ASC yields a false ascending flag, so SortOrder.ASC gives true and
     * every other value gives false.
     */
    fun getRunnersSorted(
        raceKey: String,
        sortField: RacecardColumn,
        sortDirection: SortOrder
    ): Flow<List<Runner>> {
        val ascending = sortDirection == SortOrder.ASC
        // With no else branch, this when compiles only while its cases cover every RacecardColumn,
        // so a new column needs a matching branch and its own sortedBy query.
        return when (sortField) {
            RacecardColumn.PROGRAM_NUMBER -> sortedByProgramNumber(raceKey, ascending)
            RacecardColumn.ODDS -> sortedByOdds(raceKey, ascending)
            RacecardColumn.SPEED_AVG -> sortedBySpeedAvg(raceKey, ascending)
            RacecardColumn.SPEED_DIST -> sortedBySpeedDist(raceKey, ascending)
            RacecardColumn.SPEED_BEST -> sortedBySpeedBest(raceKey, ascending)
            RacecardColumn.CLASS_PP -> sortedByClassPp(raceKey, ascending)
            RacecardColumn.CLASS_LAST -> sortedByClassLast(raceKey, ascending)
            RacecardColumn.CLASS_AVG -> sortedByClassAvg(raceKey, ascending)
            RacecardColumn.PACE_E1 -> sortedByPaceE1(raceKey, ascending)
            RacecardColumn.PACE_E2 -> sortedByPaceE2(raceKey, ascending)
            RacecardColumn.PACE_LATE -> sortedByPaceLate(raceKey, ascending)
            RacecardColumn.ANGLES -> sortedByAngles(raceKey, ascending)
            RacecardColumn.PROFIT_LINE -> sortedByProfitLine(raceKey, ascending)
            RacecardColumn.RUN_STYLE -> sortedByRunStyle(raceKey, ascending)
        }
    }

    /**
     * Each sortedBy function is the query getRunnersSorted selects for one RacecardColumn, and it
     * receives that call's ascending flag.
     */
    protected abstract fun sortedBySpeedAvg(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedBySpeedBest(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByPaceE1(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByPaceE2(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByClassLast(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByPaceLate(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByOdds(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByClassPp(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByProfitLine(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByProgramNumber(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByRunStyle(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    /**
     * Takes every angle value as a separate parameter for the row identified by entryId and
     * raceKey; updateAngles is its caller in this class.
     */
    abstract suspend fun updateRunnerAngles(
        entryId: Int,
        raceKey: String,
        speedRank: Int,
        paceRank: Int,
        classRank: Int,
        primePowerRank: Int,
        hotTrainer: Boolean,
        hotJockey: Boolean,
        brisClocker: Boolean,
        hotExit: Boolean,
        firstLasix: Boolean,
        layoff: Boolean,
        blinkersOn: Boolean,
        trainerJockey: Boolean,
        bestClass: Boolean,
        firstTurf: Boolean,
        angleCount: Int
    )

    abstract fun deleteRunners(raceKey: String, ids: List<Long>)

    /**
     * Deletes the runners of the race whose ids are not in validIds.
     */
    abstract suspend fun deleteMissing(raceKey: String, validIds: List<Long>)

    /**
     * These are observable reads for one race; loadRunners returns a race's runners as a one-time
     * suspend list instead.
     */
    abstract fun getRunners(raceKey: String): Flow<List<Runner>>

    abstract fun getRunnersByPost(raceKey: String): Flow<List<Runner>>

    abstract fun getRunnersByOdds(raceKey: String): Flow<List<Runner>>

    abstract fun getScratchedRunners(raceKey: String): Flow<List<Runner>>

    abstract suspend fun getRunner(raceKey: String, entryId: Int): Runner

    abstract suspend fun loadRunners(raceKey: String): List<Runner>

    protected abstract fun sortedByAngles(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedBySpeedDist(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    protected abstract fun sortedByClassAvg(raceKey: String, ascending: Boolean): Flow<List<Runner>>

    companion object
}

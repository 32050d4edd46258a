/*
 * Declares one parameterless accessor per data access object, so code that reads or writes local
 * data gets each DAO through this interface; whether repeated calls return the same instance is
 * left to the implementation.
 */
package app.services

import app.dao.AngleRunnerDao
import app.dao.ContactDao
import app.dao.ContenderDao
import app.dao.ContenderDetailDao
import app.dao.EntryDao
import app.dao.EntryFilterDao
import app.dao.HandicapDao
import app.dao.HandicapDao2
import app.dao.HandicapListDao
import app.dao.HandicapOverrideDao
import app.dao.HandicapPickDao
import app.dao.OfferDao
import app.dao.PersonDao
import app.dao.ProgramDao
import app.dao.ProgramEntryDao
import app.dao.RaceDao
import app.dao.RaceResultDao
import app.dao.RecordDao
import app.dao.ResultCodeDao
import app.dao.ResultDao
import app.dao.ResultRowDao
import app.dao.RoleDao
import app.dao.ScratchDao
import app.dao.SelectionDao
import app.dao.SortedEntryDao
import app.dao.EntryRowDao
import app.dao.SydaLixDao
import app.dao.TrackDao2
import app.dao.TrackDao3

/**
 * The app's local storage: one accessor per DAO. AppDatabase, the Room database, implements it.
 */
interface AppServices {
    fun raceDao(): RaceDao
    fun roleDao(): RoleDao
    fun programDao(): ProgramDao
    /**
     * This and angleRunnerDao share the return type AngleRunnerDao; nothing here says whether they
     * return one shared instance.
     */
    fun runnerDao(): AngleRunnerDao
    fun angleRunnerDao(): AngleRunnerDao
    fun offerDao(): OfferDao
    /**
     * Several accessor names, this one included, differ from the DAO type they return, so check
     * the return type before picking an accessor.
     */
    fun offerClaimDao(): ResultCodeDao
    fun trackDao(): TrackDao3
    fun favoriteTrackDao(): TrackDao2
    fun trackDetailDao(): ScratchDao
    fun personDao(): PersonDao
    fun contactDao(): ContactDao
    fun entryDao(): EntryDao
    fun statsDao(): ContenderDetailDao
    /**
     * statDao returns HandicapDao while runnerRecordDao returns HandicapDao2, and these are
     * separate types.
     */
    fun statDao(): HandicapDao
    fun statsResponseDao(): EntryRowDao
    fun runnerRecordDao(): HandicapDao2
    fun performanceDao(): ContenderDao
    fun commentDao(): ProgramEntryDao
    fun workOutDao(): SydaLixDao
    fun breedingDao(): HandicapOverrideDao
    fun breedingStatsDao(): HandicapListDao
    fun damSireStatsDao(): HandicapPickDao
    fun jockeyStatsDao(): ResultRowDao
    fun trainerStatsResponseDao(): ResultDao
    fun trainerSummaryStatsDao(): SelectionDao
    fun trainerJockeyComboDao(): SortedEntryDao
    fun raceResultDao(): RaceResultDao
    fun driverStatsDao(): EntryFilterDao
    fun favoriteRaceDao(): RecordDao
}

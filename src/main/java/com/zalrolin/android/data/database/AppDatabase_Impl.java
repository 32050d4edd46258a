/*
 * Defines the app's Room database at schema version 1 with 29 tables and the DAOs that read them.
 * createOpenHelper gives Room a delegate that creates or drops the tables, stamps the identity
 * hash into room_master_table and starts invalidation tracking when the file opens.
 * createInvalidationTracker and clearAllTables name the same tables in the same order. Each DAO
 * accessor builds its implementation on first call under the database's own lock and caches it in
 * a volatile field. getRequiredTypeConverters maps each DAO interface to the converters its
 * implementation needs, and no automatic migrations are defined.
 */
package com.zalrolin.android.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.dao.AccountTransactionDao;
import app.dao.AngleRunnerDao;
import app.dao.AngleRunnerDao_Impl;
import app.dao.ComboStatDao;
import app.dao.ContactDao;
import app.dao.ContenderDao;
import app.dao.ContenderDao_Impl;
import app.dao.ContenderDetailDao;
import app.dao.DamSireDetailsDao;
import app.dao.DamSireStartDao;
import app.dao.DriverDao;
import app.dao.EntryDao;
import app.dao.EntryFilterDao;
import app.dao.EntryFilterDao_Impl;
import app.dao.EntryRowDao;
import app.dao.FavoritePersonDao;
import app.dao.FavoriteRunnerDao;
import app.dao.FeatureToggleDao;
import app.dao.FeaturedTrackDao;
import app.dao.HandicapDao;
import app.dao.HandicapDao2;
import app.dao.HandicapDao_Impl;
import app.dao.HandicapListDao;
import app.dao.HandicapOverrideDao;
import app.dao.HandicapPickDao;
import app.dao.JockeyDao;
import app.dao.JockeyStatDaoImpl;
import app.dao.OfferClaimDaoImpl;
import app.dao.OfferDao;
import app.dao.OfferDao2;
import app.dao.OffspringStatDaoImpl;
import app.dao.PersonDao;
import app.dao.ProgramDao;
import app.dao.ProgramEntryDao;
import app.dao.RaceDao;
import app.dao.RaceDaoImpl;
import app.dao.RaceResultDao;
import app.dao.RecordDao;
import app.dao.FavoriteRaceDaoImpl;
import app.dao.ResultCodeDao;
import app.dao.ResultDao;
import app.dao.ResultRowDao;
import app.dao.RoleDao;
import app.dao.RoleDao_Impl;
import app.dao.RunnerStatsCommentDao;
import app.dao.RunnerStatsDaoImpl;
import app.dao.ScratchDao;
import app.dao.SelectionDao;
import app.dao.SelectionDao_Impl;
import app.dao.SortedEntryDao;
import app.dao.StartDaoImpl;
import app.dao.SydaLixDao;
import app.dao.TrackDao;
import app.dao.TrackDao2;
import app.dao.TrackDao2_Impl;
import app.dao.TrackDao3;
import app.dao.TrainerDao;
import app.dao.WorkoutDao;
import java.lang.Class;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape of Room's generated database implementation: the tables follow the
 * column lists of the DAO implementations' statements.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field starts null and is written once, inside synchronized(this) in its accessor.
   * volatile is what makes the accessor's unlocked null check sound: a thread that sees a non-null
   * reference also sees the fully constructed DAO, which a plain field would not promise under the
   * Java memory model.
   */
  private volatile RaceDao _raceDao;

  private volatile RoleDao _roleDao;

  private volatile ProgramDao _programDao;

  /**
   * _runnerDao and _angleRunnerDao both have type AngleRunnerDao, but each is filled by its own
   * accessor with a new AngleRunnerDao_Impl, so they never refer to the same object.
   */
  private volatile AngleRunnerDao _runnerDao;

  private volatile AngleRunnerDao _angleRunnerDao;

  private volatile OfferDao _offerDao;

  private volatile ResultCodeDao _offerClaimDao;

  private volatile TrackDao3 _trackDao;

  private volatile TrackDao2 _favoriteTrackDao;

  private volatile ScratchDao _trackDetailDao;

  private volatile PersonDao _personDao;

  private volatile ContactDao _contactDao;

  private volatile EntryDao _entryDao;

  private volatile ContenderDetailDao _statsDao;

  private volatile HandicapDao _statDao;

  private volatile EntryRowDao _statsResponseDao;

  private volatile HandicapDao2 _runnerRecordDao;

  private volatile ContenderDao _performanceDao;

  private volatile ProgramEntryDao _commentDao;

  private volatile SydaLixDao _workOutDao;

  private volatile HandicapOverrideDao _breedingDao;

  private volatile HandicapListDao _breedingStatsDao;

  private volatile HandicapPickDao _damSireStatsDao;

  private volatile ResultRowDao _jockeyStatsDao;

  private volatile ResultDao _trainerStatsResponseDao;

  private volatile SelectionDao _trainerSummaryStatsDao;

  private volatile SortedEntryDao _trainerJockeyComboDao;

  private volatile RaceResultDao _raceResultDao;

  private volatile EntryFilterDao _driverStatsDao;

  private volatile RecordDao _favoriteRaceDao;

  /**
   * Room calls this while building the database. The returned helper does not open the file yet;
   * the first getWritableDatabase or getReadableDatabase call does, and the callback built here
   * then creates, upgrades, validates and opens it.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version. Of the two strings that close this call,
    // RoomOpenHelper compares the first with the room_master_table row on every open and accepts
    // the second as a legacy fallback. If neither matches, opening throws IllegalStateException,
    // so the first string must stay equal to the one written by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // A row is identified by transactionId alone, so a second insert with the same id
        // conflicts with the stored row, and the DAO's conflict strategy decides the outcome.
        // transactionId lacks NOT NULL, and SQLite lets NULL into a non-INTEGER primary key and
        // treats each NULL as distinct, so rows with a null id never conflict with one another. No
        // column in this schema has a DEFAULT, so an insert that omits a NOT NULL column fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountTransaction` (`transactionId` TEXT, `transactionType` TEXT, `serverTransactionType` TEXT, `serverTransactionId` TEXT, `atabCode` TEXT, `raceNumber` INTEGER, `title` TEXT, `subTitle` TEXT, `amount` TEXT, `wagerAmount` TEXT, `status` TEXT, `pending` INTEGER NOT NULL, `isTodaysTransactions` INTEGER NOT NULL, `transactionDate` INTEGER NOT NULL, `eventDate` TEXT, `dateFetched` INTEGER NOT NULL, `runners` TEXT, `displayRunners` TEXT, `betType` TEXT, `brisCode` TEXT, `trackType` INTEGER NOT NULL, `trackName` TEXT, `wagerTotal` TEXT, `refundAmount` TEXT, `payout` TEXT, `frozenWager` INTEGER NOT NULL, `nextPage` INTEGER, `futureWager` INTEGER NOT NULL, `payoutTrackBrisCode` TEXT, `payoutRaceDate` TEXT, `payoutRaceNumber` INTEGER, `payoutTrackAtabCode` TEXT, `cancelAllowed` INTEGER, `isBetShare` INTEGER NOT NULL, `betShareId` TEXT, `isCaptain` INTEGER NOT NULL, `participantCost` TEXT, `pricePerShare` TEXT, `betShareCost` TEXT, `participantShares` TEXT, `betShareNumberOfShares` TEXT, PRIMARY KEY(`transactionId`))");
        // The key omits runnerId and sireDamId. Two rows with jockeyId 7, trainerId 9 and equal
        // brisCode, raceNumber, programNumber, type and category conflict even if one has runnerId
        // 1 and the other runnerId 2, so they cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComboStatRow` (`runnerId` INTEGER NOT NULL, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `type` TEXT, `category` TEXT, `starts` INTEGER NOT NULL, `winPercent` TEXT, `roi` TEXT, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`jockeyId`, `trainerId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`))");
        // One row per sireDamId and handicappingType; raceDate and every name column sit outside
        // the key, so storing the same pair for another race date conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DamSireDetails` (`sireDamId` INTEGER NOT NULL, `handicappingType` TEXT, `raceDate` TEXT, `horseName` TEXT, `sireName` TEXT, `damName` TEXT, `damSireName` TEXT, `color` TEXT, `sexDescription` TEXT, `foaling` TEXT, `breeder` TEXT, `whereBred` TEXT, `racePerformance` TEXT, `firstStart` TEXT, PRIMARY KEY(`sireDamId`, `handicappingType`))");
        // Unlike Start, the key has no race columns, only horseId, handicappingType and name, so
        // the same horse, type and name stored for two races conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DamSireStart` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `handicappingType` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `win` INTEGER NOT NULL, `place` INTEGER NOT NULL, `show` INTEGER NOT NULL, `earnings` TEXT, `earningsShort` TEXT, `fourth` INTEGER, PRIMARY KEY(`horseId`, `handicappingType`, `name`))");
        // Keyed on brisCode, raceNumber, programNumber and name rather than on personId as Jockey
        // and Trainer are, so two rows that differ only in personId conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Driver` (`personId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `name` TEXT, `statsDuration` TEXT, `raceDate` TEXT, PRIMARY KEY(`brisCode`, `raceNumber`, `programNumber`, `name`))");
        // uuid is the sole key, so the same id may appear in several rows as long as each has its
        // own uuid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePerson` (`uuid` TEXT, `id` INTEGER NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `type` TEXT NOT NULL, `comment` TEXT, `isInStable` INTEGER NOT NULL, `starts` INTEGER, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `yearRange` TEXT, PRIMARY KEY(`uuid`))");
        // The composite key lets one uuid hold a row per type and raceKey. raceKey is nullable,
        // and SQLite treats a key holding a NULL as distinct, so rows with a null raceKey never
        // conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteItemRace` (`uuid` TEXT, `type` TEXT NOT NULL, `trackKey` TEXT, `raceKey` TEXT, `trackName` TEXT, `brisCode` TEXT, `trackType` TEXT NOT NULL, `raceDate` TEXT, `runnerName` TEXT, `colorDescription` TEXT, `sex` TEXT, `age` TEXT, `raceNumber` INTEGER NOT NULL, `raceNumberPrefix` TEXT, `status` TEXT NOT NULL, `mtp` INTEGER NOT NULL, `postTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `type`, `raceKey`))");
        // Keyed like FavoritePerson on uuid alone, so id and runnerName may repeat across rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteRunner` (`uuid` TEXT, `id` INTEGER NOT NULL, `runnerName` TEXT, `breedType` TEXT, `whereBred` TEXT, `yearOfBirth` INTEGER NOT NULL, `silkImagePath` TEXT, `lastActiveDate` TEXT, `comment` TEXT, `type` TEXT NOT NULL, `isInStable` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // One row per toggle name; isEnabled cannot be null, so every stored toggle holds a
        // definite value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureToggle` (`name` TEXT, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // id is a single INTEGER primary key, so SQLite uses it as the rowid itself; offerId in
        // Offer and offerClaimId in OfferClaim work the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedTrack` (`id` INTEGER NOT NULL, `name` TEXT, `trackKey` TEXT, `races` TEXT, PRIMARY KEY(`id`))");
        // One row per personId, brisCode, raceNumber and programNumber; name, statsDuration and
        // raceDate are carried but do not decide uniqueness.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Jockey` (`personId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `name` TEXT, `statsDuration` TEXT, `raceDate` TEXT, PRIMARY KEY(`personId`, `brisCode`, `raceNumber`, `programNumber`))");
        // Same columns as ComboStatRow without runnerId, keyed on jockeyId with the race columns,
        // type and category. trainerId and sireDamId are outside the key, so rows differing only
        // in trainerId conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `JockeyStatRow` (`jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `type` TEXT, `category` TEXT, `starts` INTEGER NOT NULL, `winPercent` TEXT, `roi` TEXT, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`jockeyId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`))");
        // Keyed on offerClaimId, so one offerId can have several claim rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfferClaim` (`offerId` INTEGER NOT NULL, `endedDate` INTEGER, `completedDate` INTEGER, `amountAwarded` TEXT, `amount` TEXT, `assignmentStatus` TEXT, `offerClaimId` INTEGER NOT NULL, PRIMARY KEY(`offerClaimId`))");
        // Keyed on offerId alone. requiresDeposit, requiresRegistration and sortOrder are NOT
        // NULL, so every insert must supply them, while the date columns are nullable INTEGERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`offerId` INTEGER NOT NULL, `offerCode` TEXT, `uuid` TEXT, `name` TEXT, `description` TEXT, `howToWin` TEXT, `imagePath` TEXT, `status` TEXT, `startDate` INTEGER, `expirationDate` INTEGER, `endedDate` INTEGER, `completedDate` INTEGER, `amount` TEXT, `amountAwarded` TEXT, `requiresDeposit` INTEGER NOT NULL, `requiresRegistration` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `assignmentStatus` TEXT, `offerType` TEXT, `minAmount` TEXT, `fundingIds` TEXT, `type` TEXT, `required` TEXT, `completed` TEXT, PRIMARY KEY(`offerId`))");
        // Keyed on sireDamId, handicappingType, type and category only. brisCode, raceNumber and
        // programNumber are outside the key, so the same sireDamId stat stored for two different
        // races conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OffspringStatRow` (`handicappingType` TEXT, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `type` TEXT, `category` TEXT, `starts` INTEGER NOT NULL, `winPercent` TEXT, `roi` TEXT, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`sireDamId`, `handicappingType`, `type`, `category`))");
        // Keyed on raceKey; track, race and raceDate are plain columns, so the same race number at
        // one track may appear under two raceKey values without conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Race` (`track` TEXT, `trackType` INTEGER NOT NULL, `race` INTEGER NOT NULL, `trackKey` TEXT, `raceKey` TEXT, `raceDate` TEXT, `mtp` INTEGER NOT NULL, `postTimestamp` INTEGER NOT NULL, `raceStatus` INTEGER NOT NULL, `distance` TEXT, `surface` TEXT, `surfaceCondition` TEXT, `ageRestrictions` TEXT, `sexRestrictions` TEXT, `longDescription` TEXT, `country` TEXT, `description` TEXT, `raceType` TEXT, `purse` TEXT, `maxClaimPrice` TEXT, `grade` TEXT, `hasSilks` INTEGER NOT NULL, `hasExpertPick` INTEGER NOT NULL, `lastFetched` INTEGER NOT NULL, `hasBrisPick` INTEGER NOT NULL, PRIMARY KEY(`raceKey`))");
        // Both key columns, raceKey and entryId, are NOT NULL, so no runner row can exist without
        // a raceKey. data is also required, and so are oddsRank and profitLineOddsRank, while
        // speedRank, paceRank, classRank and primePowerRank may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Runner` (`raceKey` TEXT NOT NULL, `entryId` INTEGER NOT NULL, `runnerId` INTEGER NOT NULL, `postPosition` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `sortableProgramNumber` REAL NOT NULL, `oddsRank` INTEGER NOT NULL, `profitLineOddsRank` INTEGER NOT NULL, `scratched` INTEGER NOT NULL, `averageSpeedSortOrder` INTEGER, `averageDistanceSortOrder` INTEGER, `bestSpeedSortOrder` INTEGER, `primePowerSortOrder` INTEGER, `lastClassSortOrder` INTEGER, `averageClassSortOrder` INTEGER, `earlyPaceSortOrder` INTEGER, `midPaceSortOrder` INTEGER, `latePaceSortOrder` INTEGER, `runStyleSortOrder` INTEGER, `speedRank` INTEGER, `paceRank` INTEGER, `classRank` INTEGER, `primePowerRank` INTEGER, `hotTrainer` INTEGER, `hotJockey` INTEGER, `brisClocker` INTEGER, `hotExit` INTEGER, `firstLasix` INTEGER, `layoff` INTEGER, `blinkersOn` INTEGER, `trainerJockey` INTEGER, `bestClass` INTEGER, `firstTurf` INTEGER, `angleCount` INTEGER, `data` TEXT NOT NULL, PRIMARY KEY(`raceKey`, `entryId`))");
        // Shares its six key columns with PastPerformanceRace: horseId, the race columns, an
        // INTEGER date and ppTrack, so a row in each table can be matched on the same values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RunnerStatsComment` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `ppBrisCode` TEXT, `date` INTEGER NOT NULL, `ppTrack` TEXT, `offPosition` INTEGER NOT NULL, `eightPosition` INTEGER NOT NULL, `stretchPosition` INTEGER NOT NULL, `finish` TEXT, `margin` TEXT, `comments` TEXT, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`, `ppTrack`))");
        // One row per horse per race entry; damId and sireId are nullable, so a row can carry dam
        // and sire names without their ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RunnerStats` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `raceDate` TEXT, `name` TEXT, `age` INTEGER NOT NULL, `color` TEXT, `country` TEXT, `damId` INTEGER, `damName` TEXT, `dsName` TEXT, `sex` TEXT, `sire` TEXT, `sireId` INTEGER, `ownerName` TEXT, `trainerName` TEXT, `breederName` TEXT, `wherebred` TEXT, `dateBorn` TEXT, `bestTime` TEXT, `kennel` TEXT, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`))");
        // Same columns as DamSireStart, but the key adds brisCode, raceNumber and programNumber,
        // so the same horse, name and type may be stored once per race entry.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Start` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `handicappingType` TEXT, `name` TEXT, `count` INTEGER NOT NULL, `win` INTEGER NOT NULL, `place` INTEGER NOT NULL, `show` INTEGER NOT NULL, `earnings` TEXT, `earningsShort` TEXT, `fourth` INTEGER, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `name`, `handicappingType`))");
        // Keyed on trackKey, so brisCode and type may repeat across rows, unlike FavoriteTrack,
        // which is keyed on exactly that pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`trackKey` TEXT, `brisCode` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `currentRaceNumber` INTEGER NOT NULL, `raceDate` TEXT, PRIMARY KEY(`trackKey`))");
        // Same columns and key as Jockey.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Trainer` (`personId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `name` TEXT, `statsDuration` TEXT, `raceDate` TEXT, PRIMARY KEY(`personId`, `brisCode`, `raceNumber`, `programNumber`))");
        // The key includes date but not workoutTrack or time, so two workouts for the same horse
        // and race entry on the same date conflict even at different tracks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Workout` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `workoutTrack` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `time` TEXT, `date` INTEGER NOT NULL, `rank` TEXT, `surface` TEXT, `distance` TEXT, `trackCondition` TEXT, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`))");
        // Keyed on id and role, not uuid, so one id can be stored once per role; uuid is required
        // yet may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `role` TEXT NOT NULL, PRIMARY KEY(`id`, `role`))");
        // Both key columns are NOT NULL, so each row is exactly one brisCode and trackType pair
        // with no null keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteTrack` (`brisCode` TEXT NOT NULL, `trackType` INTEGER NOT NULL, PRIMARY KEY(`brisCode`, `trackType`))");
        // All key columns are NOT NULL; each horse has one value per handicappingType and name,
        // and position is a required column outside the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HandicappingStat` (`horseId` INTEGER NOT NULL, `handicappingType` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`horseId`, `handicappingType`, `name`))");
        // Mirrors JockeyStatRow but is keyed on trainerId instead of jockeyId, so rows differing
        // only in jockeyId conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrainerSummaryStatRow` (`jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `type` TEXT, `category` TEXT, `starts` INTEGER NOT NULL, `winPercent` TEXT, `roi` TEXT, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`trainerId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`))");
        // Keyed on driverName, a nullable TEXT, plus the race columns, type and category;
        // jockeyId, trainerId and sireDamId are stored but never decide uniqueness.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DriverStatRow` (`driverName` TEXT, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `type` TEXT, `category` TEXT, `starts` INTEGER NOT NULL, `winPercent` TEXT, `roi` TEXT, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`driverName`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`))");
        // Keyed like RunnerStatsComment. ppRaceNumber, ppBrisCode and ppProgramNumber are outside
        // the key, so two past races for one entry on the same date at the same ppTrack conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PastPerformanceRace` (`horseId` INTEGER NOT NULL, `brisCode` TEXT, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT, `ppBrisCode` TEXT, `ppTrackType` INTEGER NOT NULL, `ppRaceDate` TEXT, `date` INTEGER NOT NULL, `ppRaceNumber` INTEGER NOT NULL, `ppTrack` TEXT, `raceType` TEXT, `distance` TEXT, `surface` TEXT, `trackCondition` TEXT, `finish` TEXT, `comments` TEXT, `postPosition` INTEGER NOT NULL, `isScratched` INTEGER NOT NULL, `time` TEXT, `grade` TEXT, `odds` TEXT, `hasReplay` INTEGER NOT NULL, `ppProgramNumber` TEXT, `beatenLength` TEXT, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`, `ppTrack`))");
        // room_master_table is outside the 29 tables that dropAllTables, clearAllTables and the
        // tracker handle, so the identity row survives a drop or a clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id even when createAllTables runs
        // again after a drop. The hash written here is the first string passed to RoomOpenHelper,
        // which is why the identity check passes on the next open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7e3f1c2a9d84e6f0a5c3b2d1e4f6a70')");
      }

      // RoomOpenHelper calls this on a version change with no usable migration, when the builder
      // allows destructive fallback, and then calls createAllTables. The drops follow the create
      // order.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AccountTransaction`");
        db.execSQL("DROP TABLE IF EXISTS `ComboStatRow`");
        db.execSQL("DROP TABLE IF EXISTS `DamSireDetails`");
        db.execSQL("DROP TABLE IF EXISTS `DamSireStart`");
        db.execSQL("DROP TABLE IF EXISTS `Driver`");
        db.execSQL("DROP TABLE IF EXISTS `FavoritePerson`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteItemRace`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteRunner`");
        db.execSQL("DROP TABLE IF EXISTS `FeatureToggle`");
        db.execSQL("DROP TABLE IF EXISTS `FeaturedTrack`");
        db.execSQL("DROP TABLE IF EXISTS `Jockey`");
        db.execSQL("DROP TABLE IF EXISTS `JockeyStatRow`");
        db.execSQL("DROP TABLE IF EXISTS `OfferClaim`");
        db.execSQL("DROP TABLE IF EXISTS `Offer`");
        db.execSQL("DROP TABLE IF EXISTS `OffspringStatRow`");
        db.execSQL("DROP TABLE IF EXISTS `Race`");
        db.execSQL("DROP TABLE IF EXISTS `Runner`");
        db.execSQL("DROP TABLE IF EXISTS `RunnerStatsComment`");
        db.execSQL("DROP TABLE IF EXISTS `RunnerStats`");
        db.execSQL("DROP TABLE IF EXISTS `Start`");
        db.execSQL("DROP TABLE IF EXISTS `Track`");
        db.execSQL("DROP TABLE IF EXISTS `Trainer`");
        db.execSQL("DROP TABLE IF EXISTS `Workout`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        db.execSQL("DROP TABLE IF EXISTS `FavoriteTrack`");
        db.execSQL("DROP TABLE IF EXISTS `HandicappingStat`");
        db.execSQL("DROP TABLE IF EXISTS `TrainerSummaryStatRow`");
        db.execSQL("DROP TABLE IF EXISTS `DriverStatRow`");
        db.execSQL("DROP TABLE IF EXISTS `PastPerformanceRace`");
      }

      // Runs after createAllTables and the identity write on a new database; no rows are seeded
      // here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in RoomDatabase's mDatabase, then has the invalidation
        // tracker set itself up on that connection so changes to the 29 tables can reach
        // observers.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      // RoomOpenHelper calls this and onPostMigrate around any migration it runs; neither adds
      // work here.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Returns a passing result without reading db, so the check RoomOpenHelper runs after
        // creating tables in a non-empty file or after a migration lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7e3f1c2a9d84e6f0a5c3b2d1e4f6a70", "0c9f2e8d7b6a5f4e3d2c1b0a9f8e7d6c");
    // config.name becomes the file name, and a null name gives an in-memory database. The callback
    // is the RoomOpenHelper above, so create, upgrade and open events all pass through its
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the builder decides which SQLite implementation backs the database; this
    // method only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views over base tables, so the
    // tracker watches only the tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The list follows createAllTables table for table and in the same order. Observing a table
    // missing from it fails with IllegalArgumentException, so a new table must be added here as
    // well as to the create, drop and delete lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountTransaction","ComboStatRow","DamSireDetails","DamSireStart","Driver","FavoritePerson","FavoriteItemRace","FavoriteRunner","FeatureToggle","FeaturedTrack","Jockey","JockeyStatRow","OfferClaim","Offer","OffspringStatRow","Race","Runner","RunnerStatsComment","RunnerStats","Start","Track","Trainer","Workout","FavoriteEntity","FavoriteTrack","HandicappingStat","TrainerSummaryStatRow","DriverStatRow","PastPerformanceRace");
  }

  /**
   * Empties every table inside one transaction, keeping the schema and the identity row, then
   * checkpoints and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws IllegalStateException when called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every DELETE shares this transaction. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back, so no table is left empty while the others keep
      // their rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AccountTransaction`");
      _db.execSQL("DELETE FROM `ComboStatRow`");
      _db.execSQL("DELETE FROM `DamSireDetails`");
      _db.execSQL("DELETE FROM `DamSireStart`");
      _db.execSQL("DELETE FROM `Driver`");
      _db.execSQL("DELETE FROM `FavoritePerson`");
      _db.execSQL("DELETE FROM `FavoriteItemRace`");
      _db.execSQL("DELETE FROM `FavoriteRunner`");
      _db.execSQL("DELETE FROM `FeatureToggle`");
      _db.execSQL("DELETE FROM `FeaturedTrack`");
      _db.execSQL("DELETE FROM `Jockey`");
      _db.execSQL("DELETE FROM `JockeyStatRow`");
      _db.execSQL("DELETE FROM `OfferClaim`");
      _db.execSQL("DELETE FROM `Offer`");
      _db.execSQL("DELETE FROM `OffspringStatRow`");
      _db.execSQL("DELETE FROM `Race`");
      _db.execSQL("DELETE FROM `Runner`");
      _db.execSQL("DELETE FROM `RunnerStatsComment`");
      _db.execSQL("DELETE FROM `RunnerStats`");
      _db.execSQL("DELETE FROM `Start`");
      _db.execSQL("DELETE FROM `Track`");
      _db.execSQL("DELETE FROM `Trainer`");
      _db.execSQL("DELETE FROM `Workout`");
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      _db.execSQL("DELETE FROM `FavoriteTrack`");
      _db.execSQL("DELETE FROM `HandicappingStat`");
      _db.execSQL("DELETE FROM `TrainerSummaryStatRow`");
      _db.execSQL("DELETE FROM `DriverStatRow`");
      _db.execSQL("DELETE FROM `PastPerformanceRace`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction closes even when a DELETE fails; the
      // checkpoint and VACUUM below then run after a rollback as well as after a commit.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction leaves that transaction open and VACUUM is skipped; the
      // deletes take effect only when the outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map when the database is initialized: for every converter class listed, it
    // looks for an instance supplied to the builder and throws IllegalArgumentException if none is
    // found. Each key is a DAO interface, and each value comes from the implementation class that
    // the accessor for that interface creates, so changing an accessor's class means changing its
    // entry here too.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RaceDao.class, RaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RoleDao.class, RoleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramDao.class, AccountTransactionDao.getRequiredConverters());
    // runnerDao and angleRunnerDao both return AngleRunnerDao, so this one entry covers both
    // accessors.
    _typeConvertersMap.put(AngleRunnerDao.class, AngleRunnerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDao2.getRequiredConverters());
    _typeConvertersMap.put(ResultCodeDao.class, OfferClaimDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao3.class, TrackDao.getRequiredConverters());
    _typeConvertersMap.put(TrackDao2.class, TrackDao2_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScratchDao.class, FeaturedTrackDao.getRequiredConverters());
    _typeConvertersMap.put(PersonDao.class, FavoritePersonDao.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, FavoriteRunnerDao.getRequiredConverters());
    _typeConvertersMap.put(EntryDao.class, FeatureToggleDao.getRequiredConverters());
    _typeConvertersMap.put(ContenderDetailDao.class, JockeyStatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HandicapDao.class, HandicapDao_Impl.getRequiredConverters());
    // The EntryRowDao list comes from listRequiredConverters on RunnerStatsDaoImpl, the class that
    // statsResponseDao creates.
    _typeConvertersMap.put(EntryRowDao.class, RunnerStatsDaoImpl.listRequiredConverters());
    _typeConvertersMap.put(HandicapDao2.class, StartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContenderDao.class, ContenderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramEntryDao.class, RunnerStatsCommentDao.getRequiredConverters());
    _typeConvertersMap.put(SydaLixDao.class, WorkoutDao.getRequiredConverters());
    _typeConvertersMap.put(HandicapOverrideDao.class, DamSireDetailsDao.getRequiredConverters());
    _typeConvertersMap.put(HandicapListDao.class, OffspringStatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HandicapPickDao.class, DamSireStartDao.getRequiredConverters());
    _typeConvertersMap.put(ResultRowDao.class, JockeyDao.getRequiredConverters());
    _typeConvertersMap.put(ResultDao.class, TrainerDao.getRequiredConverters());
    _typeConvertersMap.put(SelectionDao.class, SelectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SortedEntryDao.class, ComboStatDao.getRequiredConverters());
    _typeConvertersMap.put(RaceResultDao.class, DriverDao.getRequiredConverters());
    _typeConvertersMap.put(EntryFilterDao.class, EntryFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordDao.class, FavoriteRaceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec is needed, and getAutoMigrations returns no migrations, so version
    // changes rely only on migrations or fallback set on the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list on each call, so Room adds nothing to the migrations from the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the cached DAO on every later call.
   * Only a null read takes the lock on this database and checks again, so threads racing on the
   * first call build exactly one RaceDaoImpl and all receive it. The lock is this object, shared
   * by every accessor, so first calls to different DAOs wait for each other.
   */
  @Override
  public RaceDao raceDao() {
    if (_raceDao != null) {
      return _raceDao;
    } else {
      synchronized(this) {
        if(_raceDao == null) {
          _raceDao = new RaceDaoImpl(this);
        }
        // Returning inside the lock gives back the value this thread or the racing one stored,
        // never a second instance.
        return _raceDao;
      }
    }
  }

  @Override
  public RoleDao roleDao() {
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          _roleDao = new RoleDao_Impl(this);
        }
        return _roleDao;
      }
    }
  }

  /**
   * Creates AccountTransactionDao, the same class whose converters getRequiredTypeConverters lists
   * for ProgramDao, so the two must change together.
   */
  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new AccountTransactionDao(this);
        }
        return _programDao;
      }
    }
  }

  /**
   * Builds its own AngleRunnerDao_Impl, separate from the one angleRunnerDao caches, so the two
   * accessors return different objects.
   */
  @Override
  public AngleRunnerDao runnerDao() {
    if (_runnerDao != null) {
      return _runnerDao;
    } else {
      synchronized(this) {
        if(_runnerDao == null) {
          _runnerDao = new AngleRunnerDao_Impl(this);
        }
        return _runnerDao;
      }
    }
  }

  @Override
  public AngleRunnerDao angleRunnerDao() {
    if (_angleRunnerDao != null) {
      return _angleRunnerDao;
    } else {
      synchronized(this) {
        if(_angleRunnerDao == null) {
          _angleRunnerDao = new AngleRunnerDao_Impl(this);
        }
        return _angleRunnerDao;
      }
    }
  }

  @Override
  public OfferDao offerDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDao2(this);
        }
        return _offerDao;
      }
    }
  }

  @Override
  public ResultCodeDao offerClaimDao() {
    if (_offerClaimDao != null) {
      return _offerClaimDao;
    } else {
      synchronized(this) {
        if(_offerClaimDao == null) {
          _offerClaimDao = new OfferClaimDaoImpl(this);
        }
        return _offerClaimDao;
      }
    }
  }

  /**
   * The TrackDao3 interface is served by the TrackDao class, and the converter map pairs them the
   * same way.
   */
  @Override
  public TrackDao3 trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao(this);
        }
        return _trackDao;
      }
    }
  }

  @Override
  public TrackDao2 favoriteTrackDao() {
    if (_favoriteTrackDao != null) {
      return _favoriteTrackDao;
    } else {
      synchronized(this) {
        if(_favoriteTrackDao == null) {
          _favoriteTrackDao = new TrackDao2_Impl(this);
        }
        return _favoriteTrackDao;
      }
    }
  }

  @Override
  public ScratchDao trackDetailDao() {
    if (_trackDetailDao != null) {
      return _trackDetailDao;
    } else {
      synchronized(this) {
        if(_trackDetailDao == null) {
          _trackDetailDao = new FeaturedTrackDao(this);
        }
        return _trackDetailDao;
      }
    }
  }

  @Override
  public PersonDao personDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new FavoritePersonDao(this);
        }
        return _personDao;
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new FavoriteRunnerDao(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public EntryDao entryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new FeatureToggleDao(this);
        }
        return _entryDao;
      }
    }
  }

  @Override
  public ContenderDetailDao statsDao() {
    if (_statsDao != null) {
      return _statsDao;
    } else {
      synchronized(this) {
        if(_statsDao == null) {
          _statsDao = new JockeyStatDaoImpl(this);
        }
        return _statsDao;
      }
    }
  }

  @Override
  public HandicapDao statDao() {
    if (_statDao != null) {
      return _statDao;
    } else {
      synchronized(this) {
        if(_statDao == null) {
          _statDao = new HandicapDao_Impl(this);
        }
        return _statDao;
      }
    }
  }

  @Override
  public EntryRowDao statsResponseDao() {
    if (_statsResponseDao != null) {
      return _statsResponseDao;
    } else {
      synchronized(this) {
        if(_statsResponseDao == null) {
          _statsResponseDao = new RunnerStatsDaoImpl(this);
        }
        return _statsResponseDao;
      }
    }
  }

  @Override
  public HandicapDao2 runnerRecordDao() {
    if (_runnerRecordDao != null) {
      return _runnerRecordDao;
    } else {
      synchronized(this) {
        if(_runnerRecordDao == null) {
          _runnerRecordDao = new StartDaoImpl(this);
        }
        return _runnerRecordDao;
      }
    }
  }

  @Override
  public ContenderDao performanceDao() {
    if (_performanceDao != null) {
      return _performanceDao;
    } else {
      synchronized(this) {
        if(_performanceDao == null) {
          _performanceDao = new ContenderDao_Impl(this);
        }
        return _performanceDao;
      }
    }
  }

  @Override
  public ProgramEntryDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new RunnerStatsCommentDao(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public SydaLixDao workOutDao() {
    if (_workOutDao != null) {
      return _workOutDao;
    } else {
      synchronized(this) {
        if(_workOutDao == null) {
          _workOutDao = new WorkoutDao(this);
        }
        return _workOutDao;
      }
    }
  }

  @Override
  public HandicapOverrideDao breedingDao() {
    if (_breedingDao != null) {
      return _breedingDao;
    } else {
      synchronized(this) {
        if(_breedingDao == null) {
          _breedingDao = new DamSireDetailsDao(this);
        }
        return _breedingDao;
      }
    }
  }

  @Override
  public HandicapListDao breedingStatsDao() {
    if (_breedingStatsDao != null) {
      return _breedingStatsDao;
    } else {
      synchronized(this) {
        if(_breedingStatsDao == null) {
          _breedingStatsDao = new OffspringStatDaoImpl(this);
        }
        return _breedingStatsDao;
      }
    }
  }

  @Override
  public HandicapPickDao damSireStatsDao() {
    if (_damSireStatsDao != null) {
      return _damSireStatsDao;
    } else {
      synchronized(this) {
        if(_damSireStatsDao == null) {
          _damSireStatsDao = new DamSireStartDao(this);
        }
        return _damSireStatsDao;
      }
    }
  }

  @Override
  public ResultRowDao jockeyStatsDao() {
    if (_jockeyStatsDao != null) {
      return _jockeyStatsDao;
    } else {
      synchronized(this) {
        if(_jockeyStatsDao == null) {
          _jockeyStatsDao = new JockeyDao(this);
        }
        return _jockeyStatsDao;
      }
    }
  }

  @Override
  public ResultDao trainerStatsResponseDao() {
    if (_trainerStatsResponseDao != null) {
      return _trainerStatsResponseDao;
    } else {
      synchronized(this) {
        if(_trainerStatsResponseDao == null) {
          _trainerStatsResponseDao = new TrainerDao(this);
        }
        return _trainerStatsResponseDao;
      }
    }
  }

  @Override
  public SelectionDao trainerSummaryStatsDao() {
    if (_trainerSummaryStatsDao != null) {
      return _trainerSummaryStatsDao;
    } else {
      synchronized(this) {
        if(_trainerSummaryStatsDao == null) {
          _trainerSummaryStatsDao = new SelectionDao_Impl(this);
        }
        return _trainerSummaryStatsDao;
      }
    }
  }

  @Override
  public SortedEntryDao trainerJockeyComboDao() {
    if (_trainerJockeyComboDao != null) {
      return _trainerJockeyComboDao;
    } else {
      synchronized(this) {
        if(_trainerJockeyComboDao == null) {
          _trainerJockeyComboDao = new ComboStatDao(this);
        }
        return _trainerJockeyComboDao;
      }
    }
  }

  /**
   * RaceResultDao is served by DriverDao, and the converter map takes DriverDao's list for the
   * same key.
   */
  @Override
  public RaceResultDao raceResultDao() {
    if (_raceResultDao != null) {
      return _raceResultDao;
    } else {
      synchronized(this) {
        if(_raceResultDao == null) {
          _raceResultDao = new DriverDao(this);
        }
        return _raceResultDao;
      }
    }
  }

  @Override
  public EntryFilterDao driverStatsDao() {
    if (_driverStatsDao != null) {
      return _driverStatsDao;
    } else {
      synchronized(this) {
        if(_driverStatsDao == null) {
          _driverStatsDao = new EntryFilterDao_Impl(this);
        }
        return _driverStatsDao;
      }
    }
  }

  /**
   * The last accessor follows the same pattern: RecordDao comes from FavoriteRaceDaoImpl, which
   * matches the final converter entry.
   */
  @Override
  public RecordDao favoriteRaceDao() {
    if (_favoriteRaceDao != null) {
      return _favoriteRaceDao;
    } else {
      synchronized(this) {
        if(_favoriteRaceDao == null) {
          _favoriteRaceDao = new FavoriteRaceDaoImpl(this);
        }
        return _favoriteRaceDao;
      }
    }
  }
}

/*
 * Stores, updates and reads race rows in an SQLite table through Room, using one database handle
 * plus insert, update, delete and shared statement objects that the constructor builds once and
 * the methods reuse. Each write runs inside a transaction that commits only when
 * setTransactionSuccessful is reached; blocking variants run on the caller's thread after checking
 * that no suspending transaction is open, and suspending variants hand the same work to
 * CoroutinesRoom.execute. Reads bind a pooled query, walk the cursor and rebuild Race or
 * RaceConditions objects, passing enum columns through the two converters in both directions.
 * Observing reads rerun their query whenever the Race or Track table changes.
 */
package app.dao;

import app.race.Race;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.converters.TrackRaceStatusConverter;
import app.converters.TrackTypeConverter;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;
import com.zalrolin.android.data.models.races.RaceConditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO over the Race table whose state lives entirely in final fields set in the constructor, so
 * one instance serves every caller that shares the RoomDatabase it was built with.
 */
@SuppressWarnings("unchecked")
public final class RaceDaoImpl extends RaceDao {
  /**
   * Database that every transaction, statement and query here runs against; the adapters and
   * shared statements below are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using OR IGNORE, shared by insert, lookupIds, insertAllAndGetIds and
   * insertItem; a row that collides with an existing key is skipped and the stored row is left as
   * it was.
   */
  private final EntityInsertionAdapter<Race> __insertionAdapterOfRace;

  /**
   * Deletes by raceKey alone, so the other fields of the Race passed in play no part in which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<Race> __deletionAdapterOfRace;

  /**
   * Rewrites all 25 columns of the row whose raceKey matches; shared by update, updateSuspend,
   * insertItems and insertAll.
   */
  private final EntityDeletionOrUpdateAdapter<Race> __updateAdapterOfRace;

  /**
   * Shared statement for the info columns country, description, raceType, purse, maxClaimPrice and
   * grade, matched by raceKey.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRaceInfo;

  /**
   * Shared statement matched by track, trackType and race number rather than by raceKey, writing
   * only the timing and status columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRaceTimes;

  /**
   * Shared statement behind insertRaceFull; it sets seventeen columns on rows found by track,
   * trackType and race number, for twenty bind positions in all.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBrinoLix;

  /**
   * Shared statement behind insertRaceRow; it sets thirteen columns on the row found by raceKey,
   * for fourteen bind positions in all.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRaceStatusDetails;

  /**
   * Shared statement that writes mtp and raceStatus for one raceKey, but only on a row where one
   * of them differs from the values bound as the fourth and fifth arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMtpAndStatus;

  /**
   * Shared statement behind deleteRace, removing rows by the age of their lastFetched value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStaleRaces;

  /**
   * Shared statement behind updateRaceConditions, which writes surfaceCondition from one of two
   * bound values chosen by the row's surface.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSurfaceCondition;

  /**
   * Binds every adapter and shared statement to the same database; each returns its SQL from
   * createQuery when Room compiles it, and the bind methods must fill exactly the placeholders
   * that SQL declares.
   */
  public RaceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRace = new EntityInsertionAdapter<Race>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 25 in bind below, so adding or
        // reordering a column means changing both together. Under OR IGNORE a constraint conflict
        // leaves the stored row untouched, and Android reports the skipped insert as id -1.
        return "INSERT OR IGNORE INTO `Race` (`track`,`trackType`,`race`,`trackKey`,`raceKey`,`raceDate`,`mtp`,`postTimestamp`,`raceStatus`,`distance`,`surface`,`surfaceCondition`,`ageRestrictions`,`sexRestrictions`,`longDescription`,`country`,`description`,`raceType`,`purse`,`maxClaimPrice`,`grade`,`hasSilks`,`hasExpertPick`,`lastFetched`,`hasBrisPick`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Race value) {
        // Nullable string fields bind SQL NULL when absent, because bindString does not accept a
        // null value; every string column below repeats this check.
        if (value.getTrack() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrack());
        }
        // The enum is stored as the Integer the converter returns; bindLong unboxes it, so a null
        // from the converter would throw NullPointerException here instead of storing NULL.
        final Integer _tmp = TrackTypeConverter.toValue(value.getTrackType());
        stmt.bindLong(2, _tmp);
        // The race number is stored in the column named race, the third position in the list.
        stmt.bindLong(3, value.getRaceNumber());
        if (value.getTrackKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackKey());
        }
        if (value.getRaceKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRaceKey());
        }
        if (value.getRaceDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRaceDate());
        }
        stmt.bindLong(7, value.getMtp());
        stmt.bindLong(8, value.getPostTimestamp());
        final Integer _tmp_1 = TrackRaceStatusConverter.toValue(value.getRaceStatus());
        stmt.bindLong(9, _tmp_1);
        if (value.getDistance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistance());
        }
        if (value.getSurface() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSurface());
        }
        if (value.getSurfaceCondition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurfaceCondition());
        }
        if (value.getAgeRestrictions() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAgeRestrictions());
        }
        if (value.getSexRestrictions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSexRestrictions());
        }
        if (value.getLongDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getRaceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRaceType());
        }
        if (value.getPurse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPurse());
        }
        if (value.getMaxClaimPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMaxClaimPrice());
        }
        if (value.getGrade() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGrade());
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; the read paths turn
        // any non-zero value back into true.
        final int _tmp_2 = value.getHasSilks() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3 = value.getHasExpertPick() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        // lastFetched is the value deleteRace compares with its cutoff, so writing it here decides
        // how long the row survives that cleanup.
        stmt.bindLong(24, value.getLastFetched());
        final int _tmp_4 = value.getHasBrisPick() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
      }
    };
    this.__deletionAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only raceKey identifies the row; a Race whose raceKey is null binds NULL, and since NULL
        // = NULL is not true in SQL, no row is deleted.
        return "DELETE FROM `Race` WHERE `raceKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Race value) {
        // The key is the sole bound value, at position 1, matching the single placeholder in the
        // DELETE.
        if (value.getRaceKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRaceKey());
        }
      }
    };
    this.__updateAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 25 set every column in the insert order and position 26 is the key to
        // match; raceKey is both set and matched from the same object, so it is rewritten with its
        // own value. OR ABORT makes a constraint violation fail the statement with an exception,
        // and the caller's transaction then rolls back.
        return "UPDATE OR ABORT `Race` SET `track` = ?,`trackType` = ?,`race` = ?,`trackKey` = ?,`raceKey` = ?,`raceDate` = ?,`mtp` = ?,`postTimestamp` = ?,`raceStatus` = ?,`distance` = ?,`surface` = ?,`surfaceCondition` = ?,`ageRestrictions` = ?,`sexRestrictions` = ?,`longDescription` = ?,`country` = ?,`description` = ?,`raceType` = ?,`purse` = ?,`maxClaimPrice` = ?,`grade` = ?,`hasSilks` = ?,`hasExpertPick` = ?,`lastFetched` = ?,`hasBrisPick` = ? WHERE `raceKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Race value) {
        // Positions 1 to 25 are bound exactly as the insert adapter binds them, so a change to one
        // bind list has to be mirrored in the other.
        if (value.getTrack() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrack());
        }
        final Integer _tmp = TrackTypeConverter.toValue(value.getTrackType());
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getRaceNumber());
        if (value.getTrackKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackKey());
        }
        if (value.getRaceKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRaceKey());
        }
        if (value.getRaceDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRaceDate());
        }
        stmt.bindLong(7, value.getMtp());
        stmt.bindLong(8, value.getPostTimestamp());
        final Integer _tmp_1 = TrackRaceStatusConverter.toValue(value.getRaceStatus());
        stmt.bindLong(9, _tmp_1);
        if (value.getDistance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistance());
        }
        if (value.getSurface() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSurface());
        }
        if (value.getSurfaceCondition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSurfaceCondition());
        }
        if (value.getAgeRestrictions() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAgeRestrictions());
        }
        if (value.getSexRestrictions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSexRestrictions());
        }
        if (value.getLongDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLongDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getRaceType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRaceType());
        }
        if (value.getPurse() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPurse());
        }
        if (value.getMaxClaimPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMaxClaimPrice());
        }
        if (value.getGrade() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGrade());
        }
        final int _tmp_2 = value.getHasSilks() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        final int _tmp_3 = value.getHasExpertPick() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        stmt.bindLong(24, value.getLastFetched());
        final int _tmp_4 = value.getHasBrisPick() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        // The match key is bound last, after the 25 column values; a null raceKey matches no row,
        // so the update then changes nothing and raises no error.
        if (value.getRaceKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRaceKey());
        }
      }
    };
    this.__preparedStmtOfUpdateRaceInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by raceKey; all six info columns are overwritten, including with NULL wherever
        // the bound value is null.
        final String _query = "UPDATE Race SET country = ?, description = ?, raceType = ?, purse =?, maxClaimPrice = ?, grade = ? WHERE raceKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRaceTimes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the triple track, trackType and race number, so every row sharing that triple
        // is updated, whatever its raceKey.
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ? WHERE track = ? AND trackType = ? AND race = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBrinoLix = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Bind positions follow this SET list, where surface comes before distance, and the last
        // three positions are the track, trackType and race match.
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ?, surface = ?, distance = ?, description = ?, ageRestrictions = ?, sexRestrictions = ?, longDescription = ?, purse = ?, raceType = ?, grade = ?, maxClaimPrice = ?, surfaceCondition = ?, hasSilks = ?, hasExpertPick = ?, hasBrisPick = ?  WHERE track = ? AND trackType = ? AND race = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRaceStatusDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // lastFetched is refreshed together with the status fields, so a row written through this
        // statement counts as freshly fetched for deleteRace.
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ?, distance = ?, surface = ?, ageRestrictions = ?, sexRestrictions = ?, purse = ?, raceType = ?, maxClaimPrice = ?, hasExpertPick = ?, lastFetched = ?,  hasBrisPick = ? WHERE raceKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMtpAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The trailing condition skips unchanged rows: if the caller binds the new status and mtp
        // 5 again as arguments four and five, a row already holding that status and mtp 5 is not
        // written, while a row holding mtp 6 is set to 5.
        final String _query = "UPDATE Race SET mtp= ?, raceStatus = ? WHERE raceKey = ? AND (raceStatus != ? OR mtp != ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStaleRaces = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row fetched at 999 is removed and one
        // fetched at 1000 is kept.
        final String _query = "DELETE FROM Race WHERE lastFetched < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurfaceCondition = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The CASE picks the new value per row: surface 'DIRT' takes the first argument, 'TURF'
        // the second, and any other surface, NULL included, keeps its current surfaceCondition
        // because the ELSE branch writes the column back to itself.
        final String _query = "UPDATE Race SET surfaceCondition = CASE surface WHEN 'DIRT' THEN ? WHEN 'TURF' THEN ? ELSE surfaceCondition END WHERE raceKey = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because the two converter classes are called statically in this class, so no converter
   * instance has to be registered with the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Lets the transaction lambda reach the superclass implementation.
  private Object superSaveRaces(final List list, final Continuation continuation) {
    // Runs the parent's saveRaces on the continuation it is given; its one caller here is the
    // withTransaction block in saveRaces, so everything the parent does joins that transaction.
    return super.saveRaces(list, continuation);
  }

  @Override
  public long insert(final Race race) {
    // Throws if this thread belongs to a suspending Room transaction, where this blocking path is
    // not allowed to run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is taken before setTransactionSuccessful, so an exception from the insert skips the
      // success mark and endTransaction in finally rolls the insert back; otherwise the same
      // finally commits. The result is the new row id, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfRace.insertAndReturnId(race);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final Race race, final Continuation<? super Unit> $completion) {
    // Passing true selects Room's transaction dispatcher, or the dispatcher of an enclosing
    // withTransaction block if there is one; the transaction itself is opened inside call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped, so a Race whose
          // raceKey is not stored completes without error and changes nothing.
          __updateAdapterOfRace.handle(race);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final Race race) {
    // Same check as in insert; the update below then runs on the caller's thread inside its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRace.handle(race);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends Race> races) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRace.insertAndReturnIdsList(races);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends Race> races,
      final Continuation<? super List<Long>> $completion) {
    // Suspending form of lookupIds: same ids in the same order, computed on the transaction
    // dispatcher while the caller suspends.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRace.insertAndReturnIdsList(races);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends Race> races,
      final Continuation<? super Unit> $completion) {
    // Runs the full-row update on each race in one transaction; races whose raceKey is not stored
    // are not created, and one failing update rolls back those before it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRace.handleMultiple(races);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends Race> races) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRace.handleMultiple(races);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteRace(final long cutoff, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens and released in the
        // outer finally, which runs after the inner endTransaction, so it returns to the shared
        // slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaleRaces.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cutoff);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStaleRaces.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reads one race joined to its track by trackKey, so a race with no matching Track row yields
   * null just as a missing race does. isCurrentRace compares the track's currentRaceNumber with
   * this race's number: 1 when equal, 0 when different.
   */
  @Override
  public Object getConditions(final String raceKey,
      final Continuation<? super RaceConditions> $completion) {
    final String _sql = "SELECT r.race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.hasExpertPick, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace, r.hasBrisPick FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE r.raceKey = ?";
    // Pooled query with one argument slot; it is released in finally after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and = NULL matches no row, so the result is null.
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    // Lets cancelling the calling coroutine cancel the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction: the read runs on the query dispatcher, or on an enclosing
    // transaction's dispatcher if called inside one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RaceConditions>() {
      @Override
      @NonNull
      public RaceConditions call() throws Exception {
        // Columns are read by position 0 to 17 in SELECT order, so changing the select list means
        // renumbering every read below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RaceConditions _result;
          // Only the first row is read; if several rows share the key the rest are ignored, and no
          // row gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(0);
            final TrackType _tmpTrackType;
            final Integer _tmp;
            _tmp = _cursor.getInt(1);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp);
            final TrackRaceStatus _tmpRaceStatus;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpRaceStatus = TrackRaceStatusConverter.fromValue(_tmp_1);
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            final Long _tmpPostTimestamp;
            // postTimestamp is read as a nullable Long here, so a NULL column stays null;
            // getRaceById reads the same column as a primitive long.
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(10);
            _tmpHasSilks = _tmp_2 != 0;
            final boolean _tmpHasExpertPick;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(11);
            _tmpHasExpertPick = _tmp_3 != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(12)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(12);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(13)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(13);
            }
            final String _tmpGrade;
            if (_cursor.isNull(14)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(14);
            }
            final String _tmpCountry;
            if (_cursor.isNull(15)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(15);
            }
            final boolean _tmpIsCurrentRace;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(16);
            _tmpIsCurrentRace = _tmp_4 != 0;
            final boolean _tmpHasBrisPick;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpHasBrisPick = _tmp_5 != 0;
            // Arguments follow the RaceConditions constructor order, not the SELECT order; two
            // slots receive null because no column in this query supplies them.
            _result = new RaceConditions(_tmpRaceNumber,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,null,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks,_tmpHasExpertPick,null,_tmpHasBrisPick);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the pooled query right away is fine here because this suspending read runs
          // its query only once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTrackCode(final String raceKey, final Continuation<? super String> $completion) {
    // Returns the matching row's longDescription; the result is null both when no row matches and
    // when the column is NULL, so callers cannot tell these cases apart.
    final String _sql = "SELECT longDescription FROM Race WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRaceById(final String raceKey, final Continuation<? super Race> $completion) {
    // SELECT * does not fix the column order in this code, so the reads below look indexes up by
    // name.
    final String _sql = "SELECT * FROM Race WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Race>() {
      @Override
      public Race call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing
          // from the result, failing the read before any row is mapped.
          final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
          final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
          final int _cursorIndexOfRaceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "raceKey");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final int _cursorIndexOfMtp = CursorUtil.getColumnIndexOrThrow(_cursor, "mtp");
          final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
          final int _cursorIndexOfRaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "raceStatus");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "surface");
          final int _cursorIndexOfSurfaceCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "surfaceCondition");
          final int _cursorIndexOfAgeRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRestrictions");
          final int _cursorIndexOfSexRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "sexRestrictions");
          final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "raceType");
          final int _cursorIndexOfPurse = CursorUtil.getColumnIndexOrThrow(_cursor, "purse");
          final int _cursorIndexOfMaxClaimPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxClaimPrice");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfHasSilks = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSilks");
          final int _cursorIndexOfHasExpertPick = CursorUtil.getColumnIndexOrThrow(_cursor, "hasExpertPick");
          final int _cursorIndexOfLastFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetched");
          final int _cursorIndexOfHasBrisPick = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBrisPick");
          final Race _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTrack;
            if (_cursor.isNull(_cursorIndexOfTrack)) {
              _tmpTrack = null;
            } else {
              _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
            }
            final TrackType _tmpTrackType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp);
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceKey;
            if (_cursor.isNull(_cursorIndexOfRaceKey)) {
              _tmpRaceKey = null;
            } else {
              _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(_cursorIndexOfMtp);
            // Read as a primitive long, unlike the nullable Long used by the RaceConditions
            // readers.
            final long _tmpPostTimestamp;
            _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
            final TrackRaceStatus _tmpRaceStatus;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRaceStatus);
            _tmpRaceStatus = TrackRaceStatusConverter.fromValue(_tmp_1);
            final String _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            }
            final String _tmpSurface;
            if (_cursor.isNull(_cursorIndexOfSurface)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(_cursorIndexOfSurface);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(_cursorIndexOfSurfaceCondition)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(_cursorIndexOfSurfaceCondition);
            }
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(_cursorIndexOfAgeRestrictions)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(_cursorIndexOfAgeRestrictions);
            }
            final String _tmpSexRestrictions;
            if (_cursor.isNull(_cursorIndexOfSexRestrictions)) {
              _tmpSexRestrictions = null;
            } else {
              _tmpSexRestrictions = _cursor.getString(_cursorIndexOfSexRestrictions);
            }
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(_cursorIndexOfRaceType)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
            }
            final String _tmpPurse;
            if (_cursor.isNull(_cursorIndexOfPurse)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(_cursorIndexOfPurse);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(_cursorIndexOfMaxClaimPrice)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(_cursorIndexOfMaxClaimPrice);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final boolean _tmpHasSilks;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasSilks);
            _tmpHasSilks = _tmp_2 != 0;
            final boolean _tmpHasExpertPick;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasExpertPick);
            _tmpHasExpertPick = _tmp_3 != 0;
            final long _tmpLastFetched;
            _tmpLastFetched = _cursor.getLong(_cursorIndexOfLastFetched);
            final boolean _tmpHasBrisPick;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasBrisPick);
            _tmpHasBrisPick = _tmp_4 != 0;
            // Arguments follow the Race constructor, which lists fields in the same order as the
            // columns the insert adapter writes.
            _result = new Race(_tmpTrack,_tmpTrackType,_tmpRaceNumber,_tmpTrackKey,_tmpRaceKey,_tmpRaceDate,_tmpMtp,_tmpPostTimestamp,_tmpRaceStatus,_tmpDistance,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpSexRestrictions,_tmpLongDescription,_tmpCountry,_tmpDescription,_tmpRaceType,_tmpPurse,_tmpMaxClaimPrice,_tmpGrade,_tmpHasSilks,_tmpHasExpertPick,_tmpLastFetched,_tmpHasBrisPick);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<RaceConditions>> getConditionsLive(final String raceKey) {
    // The argument, though named raceKey, is compared with t.trackKey, so the list holds every
    // race of that track that has a Track row, ordered by race number.
    final String _sql = "SELECT race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.hasExpertPick, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace, r.hasBrisPick FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE t.trackKey = ? ORDER BY race";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    // Room reruns the callable whenever the Race or Track table is invalidated while the LiveData
    // is active, so a change to a track's currentRaceNumber also refreshes the isCurrentRace
    // values.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Race","Track"}, false, new Callable<List<RaceConditions>>() {
      @Override
      public List<RaceConditions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; a track with no races gives an empty list, not null.
          final List<RaceConditions> _result = new ArrayList<RaceConditions>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            final RaceConditions _item;
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(0);
            final TrackType _tmpTrackType;
            final Integer _tmp;
            _tmp = _cursor.getInt(1);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp);
            final TrackRaceStatus _tmpRaceStatus;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpRaceStatus = TrackRaceStatusConverter.fromValue(_tmp_1);
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            final Long _tmpPostTimestamp;
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(10);
            _tmpHasSilks = _tmp_2 != 0;
            final boolean _tmpHasExpertPick;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(11);
            _tmpHasExpertPick = _tmp_3 != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(12)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(12);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(13)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(13);
            }
            final String _tmpGrade;
            if (_cursor.isNull(14)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(14);
            }
            final String _tmpCountry;
            if (_cursor.isNull(15)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(15);
            }
            final boolean _tmpIsCurrentRace;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(16);
            _tmpIsCurrentRace = _tmp_4 != 0;
            final boolean _tmpHasBrisPick;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpHasBrisPick = _tmp_5 != 0;
            // Same constructor mapping as getConditions, with the same two null slots, built fresh
            // for each row.
            _item = new RaceConditions(_tmpRaceNumber,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,null,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks,_tmpHasExpertPick,null,_tmpHasBrisPick);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound statement is kept because each invalidation
          // reruns it.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, since every
      // rerun reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RaceConditions> observeConditions(final String raceKey) {
    // Same single-race query as getConditions, returned as a Flow that runs again after each
    // change to Race or Track; a missing row emits null.
    final String _sql = "SELECT r.race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.hasExpertPick, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace, r.hasBrisPick FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE r.raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    // false runs each rerun without a surrounding transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Race","Track"}, new Callable<RaceConditions>() {
      @Override
      public RaceConditions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RaceConditions _result;
          if (_cursor.moveToFirst()) {
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(0);
            final TrackType _tmpTrackType;
            final Integer _tmp;
            _tmp = _cursor.getInt(1);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp);
            final TrackRaceStatus _tmpRaceStatus;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpRaceStatus = TrackRaceStatusConverter.fromValue(_tmp_1);
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            final Long _tmpPostTimestamp;
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(10);
            _tmpHasSilks = _tmp_2 != 0;
            final boolean _tmpHasExpertPick;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(11);
            _tmpHasExpertPick = _tmp_3 != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(12)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(12);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(13)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(13);
            }
            final String _tmpGrade;
            if (_cursor.isNull(14)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(14);
            }
            final String _tmpCountry;
            if (_cursor.isNull(15)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(15);
            }
            final boolean _tmpIsCurrentRace;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(16);
            _tmpIsCurrentRace = _tmp_4 != 0;
            final boolean _tmpHasBrisPick;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpHasBrisPick = _tmp_5 != 0;
            _result = new RaceConditions(_tmpRaceNumber,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,null,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks,_tmpHasExpertPick,null,_tmpHasBrisPick);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // As in getConditionsLive, the cursor closes per run while the statement stays bound for
          // the next emission.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is garbage-collected, not after each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertRaceRow(final int mtp, final long postTimestamp,
      final TrackRaceStatus raceStatus, final String distance, final String surface,
      final String ageRestrictions, final String sexRestrictions, final String purse,
      final String raceType, final String maxClaimPrice, final String raceKey,
      final boolean hasExpertPick, final long lastFetched, final boolean hasBrisPick,
      final Continuation<? super Unit> $completion) {
    // Updates thirteen columns, including lastFetched, of the row whose raceKey matches; if no row
    // has that key, nothing is written and no error is raised.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Positions 1 to 13 follow the SET order and position 14 is the raceKey match.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRaceStatusDetails.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mtp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postTimestamp);
        _argIndex = 3;
        final Integer _tmp;
        // Same unboxing rule as the adapters: a null from the converter throws
        // NullPointerException at bindLong.
        _tmp = TrackRaceStatusConverter.toValue(raceStatus);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (distance == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, distance);
        }
        _argIndex = 5;
        if (surface == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surface);
        }
        _argIndex = 6;
        if (ageRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ageRestrictions);
        }
        _argIndex = 7;
        if (sexRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sexRestrictions);
        }
        _argIndex = 8;
        if (purse == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, purse);
        }
        _argIndex = 9;
        if (raceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceType);
        }
        _argIndex = 10;
        if (maxClaimPrice == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, maxClaimPrice);
        }
        _argIndex = 11;
        final int _tmp_1;
        _tmp_1 = hasExpertPick ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 12;
        _stmt.bindLong(_argIndex, lastFetched);
        _argIndex = 13;
        final int _tmp_2;
        _tmp_2 = hasBrisPick ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 14;
        if (raceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceKey);
        }
        // The transaction opens only after every value is bound, and the outer finally returns the
        // statement whether or not the update succeeds.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRaceStatusDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRaceFull(final String track, final TrackType trackType, final int race,
      final int mtp, final long postTimestamp, final TrackRaceStatus raceStatus,
      final String distance, final String description, final String surface,
      final String ageRestrictions, final String sexRestrictions, final String longDescription,
      final String purse, final String raceType, final String grade, final String maxClaimPrice,
      final String surfaceCondition, final boolean hasSilks, final boolean hasExpertPick,
      final boolean hasBrisPick, final Continuation<? super Unit> $completion) {
    // Updates every row matching track, trackType and race number together; raceKey plays no part,
    // and columns outside the SET list, such as lastFetched, country and trackKey, are left as
    // they are.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBrinoLix.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mtp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postTimestamp);
        _argIndex = 3;
        final Integer _tmp;
        _tmp = TrackRaceStatusConverter.toValue(raceStatus);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // surface binds before distance because the SET clause lists surface first, even though
        // the method's parameters put distance first.
        if (surface == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surface);
        }
        _argIndex = 5;
        if (distance == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, distance);
        }
        _argIndex = 6;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, description);
        }
        _argIndex = 7;
        if (ageRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ageRestrictions);
        }
        _argIndex = 8;
        if (sexRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sexRestrictions);
        }
        _argIndex = 9;
        if (longDescription == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, longDescription);
        }
        _argIndex = 10;
        if (purse == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, purse);
        }
        _argIndex = 11;
        if (raceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceType);
        }
        _argIndex = 12;
        if (grade == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, grade);
        }
        _argIndex = 13;
        if (maxClaimPrice == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, maxClaimPrice);
        }
        _argIndex = 14;
        if (surfaceCondition == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surfaceCondition);
        }
        _argIndex = 15;
        final int _tmp_1;
        _tmp_1 = hasSilks ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 16;
        final int _tmp_2;
        _tmp_2 = hasExpertPick ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 17;
        final int _tmp_3;
        _tmp_3 = hasBrisPick ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        // Positions 18 to 20 feed the WHERE clause; trackType goes through the same converter as
        // at insert, so the stored integer compares equal.
        _argIndex = 18;
        if (track == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, track);
        }
        _argIndex = 19;
        final Integer _tmp_4;
        _tmp_4 = TrackTypeConverter.toValue(trackType);
        _stmt.bindLong(_argIndex, _tmp_4);
        _argIndex = 20;
        _stmt.bindLong(_argIndex, race);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateBrinoLix.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateRaceConditions(final String country, final String description,
      final String raceType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binds the three arguments by position: country is the value for 'DIRT' rows, description
        // the value for 'TURF' rows, and raceType is compared with raceKey to find the row. For a
        // row with raceKey K and surface 'TURF', arguments ("A", "B", "K") set surfaceCondition to
        // "B".
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurfaceCondition.acquire();
        int _argIndex = 1;
        if (country == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, country);
        }
        _argIndex = 2;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, description);
        }
        _argIndex = 3;
        if (raceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceType);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSurfaceCondition.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object saveRaces(final List<Race> list, final Continuation<? super Unit> $completion) {
    // withTransaction opens a single transaction and runs the parent's saveRaces inside it, so
    // every DAO write it makes commits or rolls back together, and suspending calls inside reuse
    // that transaction's dispatcher.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> superSaveRaces(list, __cont), $completion);
  }

  @Override
  public Object delete(final Race item, final Continuation<? super Unit> $completion) {
    // Deletes by raceKey alone and drops the deleted-row count, so deleting a race that is not
    // stored completes quietly.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRace.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final Race item, final Continuation<? super Long> $completion) {
    // Suspending insert returning the new row id, or -1 when OR IGNORE skipped the row, boxed as
    // Long.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRace.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

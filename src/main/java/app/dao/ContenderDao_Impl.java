/*
 * Stores and reads PastPerformanceRace rows through three statement adapters that are built once
 * in the constructor and share the single RoomDatabase in __db. Inserts go through an INSERT OR
 * IGNORE adapter, and updates and deletes through adapters that find a row by six key columns.
 * Each write runs in its own transaction: blocking methods open it directly, and suspend methods
 * hand a Callable to CoroutinesRoom.execute. getContenders instead returns a Flow that reruns its
 * SELECT each time the PastPerformanceRace table is reported changed, turning each cursor row back
 * into an entity through the same column set the writers bind.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.TrackTypeConverter;
import app.model.PastPerformanceRace;
import com.zalrolin.android.data.enums.TrackType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for ContenderDao, written by hand in the shape Room generates: one
 * PastPerformanceRace row per earlier race of a runner, newest first.
 */
public final class ContenderDao_Impl extends ContenderDao {
  /**
   * Every adapter and query in this class runs against this database, so transactions opened here
   * wrap the adapter calls made inside them.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the 24-column INSERT; used by insert, lookupIds, insertAllAndGetIds and
   * insertItem.
   */
  private final EntityInsertionAdapter<PastPerformanceRace> __insertionAdapterOfPastPerformanceRace;

  /**
   * Deletes by the six key columns only; the other 18 fields of the passed entity are never read.
   */
  private final EntityDeletionOrUpdateAdapter<PastPerformanceRace> __deletionAdapterOfPastPerformanceRace;

  /**
   * Rewrites all 24 columns of the row whose six key columns match the entity's current values.
   */
  private final EntityDeletionOrUpdateAdapter<PastPerformanceRace> __updateAdapterOfPastPerformanceRace;

  /**
   * The adapters are created eagerly but only compile their SQL when first used, so building this
   * object touches no table.
   */
  public ContenderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPastPerformanceRace = new EntityInsertionAdapter<PastPerformanceRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that breaks a uniqueness or key constraint get skipped instead of
        // throwing, so a batch insert keeps going past duplicates.
        return "INSERT OR IGNORE INTO `PastPerformanceRace` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`ppTrackType`,`ppRaceDate`,`date`,`ppRaceNumber`,`ppTrack`,`raceType`,`distance`,`surface`,`trackCondition`,`finish`,`comments`,`postPosition`,`isScratched`,`time`,`grade`,`odds`,`hasReplay`,`ppProgramNumber`,`beatenLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list in createQuery exactly; adding or
      // moving a column means renumbering every index below and in the update adapter.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PastPerformanceRace entity) {
        // Primitive fields (horseId, raceNumber, date, ppRaceNumber, postPosition) are bound
        // without a null check, while every String field binds SQL NULL when absent.
        statement.bindLong(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        statement.bindLong(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramNumber());
        }
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        // The enum is stored as an integer produced by TrackTypeConverter and turned back by
        // TrackTypeConverter.fromValue when read, so the two mappings must stay inverse to each
        // other.
        statement.bindLong(6, TrackTypeConverter.toValue(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpRaceDate());
        }
        statement.bindLong(8, entity.getDate());
        statement.bindLong(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComments());
        }
        statement.bindLong(17, entity.getPostPosition());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader treats any
        // nonzero value as true.
        final int _tmp_b18 = entity.isScratched() ? 1 : 0;
        statement.bindLong(18, _tmp_b18);
        if (entity.getTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOdds());
        }
        final int _tmp_b22 = entity.getHasReplay() ? 1 : 0;
        statement.bindLong(22, _tmp_b22);
        if (entity.getPpProgramNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBeatenLength());
        }
      }
    };
    this.__deletionAdapterOfPastPerformanceRace = new EntityDeletionOrUpdateAdapter<PastPerformanceRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // In SQL, `col = NULL` is never true, so an entity whose brisCode, programNumber or
        // ppTrack is null binds NULL here and deletes no row.
        return "DELETE FROM `PastPerformanceRace` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      // Binds only the six key values, numbered 1 to 6 in the same order as the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PastPerformanceRace entity) {
        statement.bindLong(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        statement.bindLong(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramNumber());
        }
        statement.bindLong(5, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPpTrack());
        }
      }
    };
    this.__updateAdapterOfPastPerformanceRace = new EntityDeletionOrUpdateAdapter<PastPerformanceRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo only this statement; the exception
        // then skips setTransactionSuccessful in the caller, so endTransaction rolls back the
        // whole transaction.
        return "UPDATE OR ABORT `PastPerformanceRace` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`ppTrackType` = ?,`ppRaceDate` = ?,`date` = ?,`ppRaceNumber` = ?,`ppTrack` = ?,`raceType` = ?,`distance` = ?,`surface` = ?,`trackCondition` = ?,`finish` = ?,`comments` = ?,`postPosition` = ?,`isScratched` = ?,`time` = ?,`grade` = ?,`odds` = ?,`hasReplay` = ?,`ppProgramNumber` = ?,`beatenLength` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      // Slots 1 to 24 carry the new values for SET, and slots 25 to 30 repeat the six key values
      // for WHERE, giving 30 placeholders in all.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PastPerformanceRace entity) {
        statement.bindLong(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        statement.bindLong(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramNumber());
        }
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        statement.bindLong(6, TrackTypeConverter.toValue(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpRaceDate());
        }
        statement.bindLong(8, entity.getDate());
        statement.bindLong(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComments());
        }
        statement.bindLong(17, entity.getPostPosition());
        final int _tmp_b18 = entity.isScratched() ? 1 : 0;
        statement.bindLong(18, _tmp_b18);
        if (entity.getTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOdds());
        }
        final int _tmp_b22 = entity.getHasReplay() ? 1 : 0;
        statement.bindLong(22, _tmp_b22);
        if (entity.getPpProgramNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBeatenLength());
        }
        // Slot 25 is the first WHERE placeholder. Because both halves read the same entity,
        // changing a key field on the object makes the WHERE look for the new key, not the old
        // one.
        statement.bindLong(25, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBrisCode());
        }
        statement.bindLong(27, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getProgramNumber());
        }
        statement.bindLong(29, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPpTrack());
        }
      }
    };
  }

  /**
   * Blocking single insert returning the new rowid, or -1 when OR IGNORE skipped the row.
   */
  @Override
  public long insert(final PastPerformanceRace item) {
    // Throws if called from inside a coroutine transaction, where this blocking call would not
    // join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPastPerformanceRace.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception; without setTransactionSuccessful having run, it rolls
      // the insert back.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item in one transaction and returns one id per item in input order, with -1 for
   * each row that OR IGNORE skipped.
   */
  @Override
  public List<Long> lookupIds(final List<? extends PastPerformanceRace> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPastPerformanceRace.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns either the Unit result or the coroutine suspension marker, which is why the return
   * type is Object.
   */
  @Override
  public Object updateSuspend(final PastPerformanceRace item, final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable on the database's transaction
    // dispatcher, or directly if a transaction is already open on the calling coroutine.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and it is dropped here, so a caller cannot
          // tell an update that matched nothing from one that matched.
          __updateAdapterOfPastPerformanceRace.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend delete by key; the rows-affected count from handle is dropped, so a key that matches
   * no row completes normally.
   */
  @Override
  public Object delete(final PastPerformanceRace item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPastPerformanceRace.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend batch insert; the list of ids lines up index by index with items. For example, three
   * items where the second is a duplicate give [id, -1, id].
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends PastPerformanceRace> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfPastPerformanceRace.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspend counterpart of insert; the Long comes back boxed because the continuation is generic.
   */
  @Override
  public Object insertItem(final PastPerformanceRace item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPastPerformanceRace.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each item goes through the update adapter, one UPDATE per element, all inside one transaction,
   * so one failing element rolls back every element before it.
   */
  @Override
  public Object insertItems(final List<? extends PastPerformanceRace> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPastPerformanceRace.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking counterpart of updateSuspend, with the same key matching and the same dropped row
   * count.
   */
  @Override
  public void update(final PastPerformanceRace item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPastPerformanceRace.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter over every item inside a single transaction; an item whose key matches
   * no row changes nothing, and no count is returned.
   */
  @Override
  public void insertAll(final List<? extends PastPerformanceRace> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPastPerformanceRace.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<PastPerformanceRace>> getContenders(final long raceId, final String trackCode, final int raceNumber, final String raceDate) {
    // Newest rows come first by the numeric date column; rows with equal dates have no guaranteed
    // order between them.
    final String _sql = "SELECT * FROM PastPerformanceRace WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? ORDER BY date DESC";
    // Acquires a pooled query sized for exactly four arguments, which must match the four
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments fill placeholders by position: raceId fills horseId, trackCode fills brisCode,
    // raceNumber fills raceNumber and raceDate fills programNumber.
    _statement.bindLong(_argIndex, raceId);
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, raceNumber);
    _argIndex = 4;
    // A null raceDate binds SQL NULL, and the `= ?` comparison then matches no row, so the flow
    // emits empty lists.
    if (raceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceDate);
    }
    // The table-name array makes the flow emit again each time a write to PastPerformanceRace is
    // reported; false means reads are not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PastPerformanceRace"}, new Callable<List<PastPerformanceRace>>() {
      @Override
      @NonNull
      public List<PastPerformanceRace> call() throws Exception {
        // The callable runs again for each emission, reusing the same bound _statement each time,
        // so a fresh cursor is opened per run and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column index by name once per run instead of once per row; a missing
          // column throws before any row is read.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ppBrisCode");
          final int _cursorIndexOfPpTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrackType");
          final int _cursorIndexOfPpRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ppRaceDate");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPpRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ppRaceNumber");
          final int _cursorIndexOfPpTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrack");
          final int _cursorIndexOfRaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "raceType");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "surface");
          final int _cursorIndexOfTrackCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCondition");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfPostPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "postPosition");
          final int _cursorIndexOfIsScratched = CursorUtil.getColumnIndexOrThrow(_cursor, "isScratched");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfOdds = CursorUtil.getColumnIndexOrThrow(_cursor, "odds");
          final int _cursorIndexOfHasReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplay");
          final int _cursorIndexOfPpProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ppProgramNumber");
          final int _cursorIndexOfBeatenLength = CursorUtil.getColumnIndexOrThrow(_cursor, "beatenLength");
          // getCount sets the list's starting capacity, so an empty result gives an empty list
          // rather than null.
          final List<PastPerformanceRace> _result = new ArrayList<PastPerformanceRace>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and skips
          // the body for an empty cursor.
          while (_cursor.moveToNext()) {
            final PastPerformanceRace _item;
            final long _tmpHorseId;
            _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _tmpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _tmpProgramNumber = null;
            } else {
              _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final String _tmpPpBrisCode;
            if (_cursor.isNull(_cursorIndexOfPpBrisCode)) {
              _tmpPpBrisCode = null;
            } else {
              _tmpPpBrisCode = _cursor.getString(_cursorIndexOfPpBrisCode);
            }
            final TrackType _tmpPpTrackType;
            final int _tmp__tmpPpTrackType;
            _tmp__tmpPpTrackType = _cursor.getInt(_cursorIndexOfPpTrackType);
            // The stored integer is mapped back to a TrackType, the reverse of the toValue call
            // used when binding.
            _tmpPpTrackType = TrackTypeConverter.fromValue(_tmp__tmpPpTrackType);
            final String _tmpPpRaceDate;
            if (_cursor.isNull(_cursorIndexOfPpRaceDate)) {
              _tmpPpRaceDate = null;
            } else {
              _tmpPpRaceDate = _cursor.getString(_cursorIndexOfPpRaceDate);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpPpRaceNumber;
            _tmpPpRaceNumber = _cursor.getInt(_cursorIndexOfPpRaceNumber);
            final String _tmpPpTrack;
            if (_cursor.isNull(_cursorIndexOfPpTrack)) {
              _tmpPpTrack = null;
            } else {
              _tmpPpTrack = _cursor.getString(_cursorIndexOfPpTrack);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(_cursorIndexOfRaceType)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
            }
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
            final String _tmpTrackCondition;
            if (_cursor.isNull(_cursorIndexOfTrackCondition)) {
              _tmpTrackCondition = null;
            } else {
              _tmpTrackCondition = _cursor.getString(_cursorIndexOfTrackCondition);
            }
            final String _tmpFinish;
            if (_cursor.isNull(_cursorIndexOfFinish)) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final int _tmpPostPosition;
            _tmpPostPosition = _cursor.getInt(_cursorIndexOfPostPosition);
            final boolean _tmpIsScratched;
            final int _tmp__tmpIsScratched;
            _tmp__tmpIsScratched = _cursor.getInt(_cursorIndexOfIsScratched);
            // Any nonzero value reads as true. For example, a stored 1 or 2 both give isScratched
            // true, and only 0 gives false.
            _tmpIsScratched = _tmp__tmpIsScratched != 0;
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpOdds;
            if (_cursor.isNull(_cursorIndexOfOdds)) {
              _tmpOdds = null;
            } else {
              _tmpOdds = _cursor.getString(_cursorIndexOfOdds);
            }
            final boolean _tmpHasReplay;
            final int _tmp__tmpHasReplay;
            _tmp__tmpHasReplay = _cursor.getInt(_cursorIndexOfHasReplay);
            // The same nonzero-means-true rule as isScratched, applied to the hasReplay column.
            _tmpHasReplay = _tmp__tmpHasReplay != 0;
            final String _tmpPpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfPpProgramNumber)) {
              _tmpPpProgramNumber = null;
            } else {
              _tmpPpProgramNumber = _cursor.getString(_cursorIndexOfPpProgramNumber);
            }
            final String _tmpBeatenLength;
            if (_cursor.isNull(_cursorIndexOfBeatenLength)) {
              _tmpBeatenLength = null;
            } else {
              _tmpBeatenLength = _cursor.getString(_cursorIndexOfBeatenLength);
            }
            // Constructor arguments follow the table's column order; reordering the entity's
            // constructor parameters means changing this call to match.
            _item = new PastPerformanceRace(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpPpTrackType,_tmpPpRaceDate,_tmpDate,_tmpPpRaceNumber,_tmpPpTrack,_tmpRaceType,_tmpDistance,_tmpSurface,_tmpTrackCondition,_tmpFinish,_tmpComments,_tmpPostPosition,_tmpIsScratched,_tmpTime,_tmpGrade,_tmpOdds,_tmpHasReplay,_tmpPpProgramNumber,_tmpBeatenLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or converter call throws
          // partway through the rows.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because the
      // flow may need to rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * TrackTypeConverter is only called through its static methods here, so no converter classes are
   * reported as needed by this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

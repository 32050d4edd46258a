/*
 * Maps StatsEntry.DriverEntry objects to rows of the DriverStatRow table and back, through Room's
 * adapter and query helpers. The constructor builds three statement adapters, one each for insert,
 * delete and update, that share one column binding order; every write method runs one of them
 * inside a database transaction. Blocking methods call assertNotSuspendingTransaction first, while
 * the suspend variants hand the same work to CoroutinesRoom.execute. The one read method returns a
 * Flow that re-runs its SELECT whenever DriverStatRow changes and rebuilds entries column by
 * column, turning StatsType and BigDecimal fields to and from text.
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
import app.converters.BigDecimalConverter;
import app.model.StatsEntry;
import app.model.StatsType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.String;
import java.lang.StringBuilder;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for EntryFilterDao, written by hand in the shape Room generates. Driver
 * rows are keyed by driverName and use the column layout of JockeyStatRow.
 */
public final class EntryFilterDao_Impl extends EntryFilterDao {
  /**
   * Database that owns every transaction and compiled statement used here; all adapters below are
   * built on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds INSERT OR IGNORE statements; used by insert, lookupIds, insertItem and
   * insertAllAndGetIds.
   */
  private final EntityInsertionAdapter<StatsEntry.DriverEntry> __insertionAdapterOfDriverStatRow;

  /**
   * Builds DELETE statements keyed on six columns; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<StatsEntry.DriverEntry> __deletionAdapterOfDriverStatRow;

  /**
   * Builds UPDATE statements keyed on the same six columns as the deletion adapter; used by
   * update, updateSuspend, insertItems and insertAll.
   */
  private final EntityDeletionOrUpdateAdapter<StatsEntry.DriverEntry> __updateAdapterOfDriverStatRow;

  /**
   * Creates all three adapters eagerly, so their SQL strings are fixed for the object's lifetime;
   * the adapters compile a statement only when they first run one.
   */
  public EntryFilterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind method must fill placeholders 1 to 17 in exactly the column order listed in
    // createQuery, because SQLite matches values to columns by position alone.
    this.__insertionAdapterOfDriverStatRow = new EntityInsertionAdapter<StatsEntry.DriverEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE a row that breaks a table constraint is skipped without an error, and
        // Room's insertAndReturnId then reports -1 for that item instead of a row id.
        return "INSERT OR IGNORE INTO `DriverStatRow` (`driverName`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.DriverEntry entity) {
        // Nullable text fields bind SQL NULL explicitly, because bindString does not accept a null
        // value.
        if (entity.getDriverName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDriverName());
        }
        // Placeholders 2, 3 and 4 fill the jockeyId, trainerId and sireDamId columns with the
        // entity's getRaceId, getEntryId and getHorseId values, in that order.
        statement.bindLong(2, entity.getRaceId());
        statement.bindLong(3, entity.getEntryId());
        statement.bindLong(4, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBrisCode());
        }
        // Placeholder 6 is the raceNumber column and takes getPostPosition.
        statement.bindLong(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramNumber());
        }
        // The enum is stored as the text StatsType.nameOf returns; a null result stores NULL, and
        // the reader turns it back with StatsType.fromName.
        final String _tmp_8 = StatsType.nameOf(entity.getType());
        if (_tmp_8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_8);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategory());
        }
        // starts is a primitive, so it always binds a number and never NULL.
        statement.bindLong(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWinPercent());
        }
        // ROI is stored as text produced by BigDecimalConverter.format; reading parses it back, so
        // format and parse must stay inverses of each other.
        final String _tmp_12 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_12 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_12);
        }
        // wins, places, shows and the rank value are nullable numbers; a null getter result stores
        // NULL rather than 0.
        if (entity.getWins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEarnings());
        }
        // Placeholder 17 is the sortOrder column and takes getRank, which getFilteredEntries later
        // sorts by.
        if (entity.getRank() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRank());
        }
      }
    };
    // Deletes the row matching six key values of the given entity; the other eleven columns play
    // no part in the match.
    this.__deletionAdapterOfDriverStatRow = new EntityDeletionOrUpdateAdapter<StatsEntry.DriverEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Each key test uses =, and in SQL NULL = NULL is not true, so an entity with any null key
        // field matches no row and nothing is deleted.
        return "DELETE FROM `DriverStatRow` WHERE `driverName` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.DriverEntry entity) {
        // Placeholders 1 to 6 follow the six WHERE terms in order: driverName, brisCode,
        // raceNumber (from getPostPosition), programNumber, type and category.
        if (entity.getDriverName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDriverName());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        statement.bindLong(3, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProgramNumber());
        }
        final String _tmp_5 = StatsType.nameOf(entity.getType());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
      }
    };
    // Rewrites all seventeen columns of the row whose six key columns match the entity's current
    // values.
    this.__updateAdapterOfDriverStatRow = new EntityDeletionOrUpdateAdapter<StatsEntry.DriverEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation raise an error and undo this statement; the SET
        // list and the WHERE list together need 23 bound values.
        return "UPDATE OR ABORT `DriverStatRow` SET `driverName` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `driverName` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      // Placeholders 1 to 17 repeat the insert binding exactly, so any column added to the insert
      // must be added here in the same place.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.DriverEntry entity) {
        if (entity.getDriverName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDriverName());
        }
        statement.bindLong(2, entity.getRaceId());
        statement.bindLong(3, entity.getEntryId());
        statement.bindLong(4, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBrisCode());
        }
        statement.bindLong(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramNumber());
        }
        final String _tmp_8 = StatsType.nameOf(entity.getType());
        if (_tmp_8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_8);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategory());
        }
        statement.bindLong(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWinPercent());
        }
        final String _tmp_12 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_12 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_12);
        }
        if (entity.getWins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRank());
        }
        // Placeholders 18 to 23 bind the WHERE keys from the same entity, so the SET part writes
        // those key columns back with their current values; as with delete, a null key matches no
        // row.
        if (entity.getDriverName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getDriverName());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBrisCode());
        }
        statement.bindLong(20, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getProgramNumber());
        }
        final String _tmp_22 = StatsType.nameOf(entity.getType());
        if (_tmp_22 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_22);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCategory());
        }
      }
    };
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row; must not be called on a thread
   * inside a suspending Room transaction, which the assert checks first.
   */
  @Override
  public long insert(final StatsEntry.DriverEntry item) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs; an exception skips it and
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDriverStatRow.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item in one transaction and returns one row id per item in list order, with -1
   * for items that were ignored; an empty list yields an empty list.
   */
  @Override
  public List<Long> lookupIds(final List<? extends StatsEntry.DriverEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfDriverStatRow.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * CoroutinesRoom.execute with true runs the callable on Room's transaction executor and suspends
   * the caller until it ends; the return value is Unit.
   */
  @Override
  public Object updateSuspend(final StatsEntry.DriverEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The callable still opens its own transaction so the update and its commit stay one unit
        // even when run outside the executor path.
        __db.beginTransaction();
        try {
          // handle runs the update for this one item; a row that does not match all six keys is
          // left as it is and nothing is created.
          __updateAdapterOfDriverStatRow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending counterpart of a delete: removes the row matching the item's six key values, if one
   * exists, and completes with Unit.
   */
  @Override
  public Object delete(final StatsEntry.DriverEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDriverStatRow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending bulk insert: one transaction for the whole list, returning ids in input order, with
   * -1 for rows OR IGNORE skipped.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends StatsEntry.DriverEntry> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDriverStatRow.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert: the result is the new row id, or -1 when the row was ignored; it is
   * boxed to Long for the continuation.
   */
  @Override
  public Object insertItem(final StatsEntry.DriverEntry item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDriverStatRow.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Each item goes through the update statement, so only rows already matching that item's six key
   * values change; all items share one transaction.
   */
  @Override
  public Object insertItems(final List<? extends StatsEntry.DriverEntry> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the update once per item; if one fails, the exception
          // skips setTransactionSuccessful and earlier updates roll back too.
          __updateAdapterOfDriverStatRow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking single update under the same six-key match used by updateSuspend; returns nothing, so
   * callers cannot tell whether a row matched.
   */
  @Override
  public void update(final StatsEntry.DriverEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverStatRow.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking form of insertItems: runs the update statement for each item in one transaction,
   * changing only rows whose six keys already match.
   */
  @Override
  public void insertAll(final List<? extends StatsEntry.DriverEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverStatRow.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The five arguments bind in order to driverName, brisCode, raceNumber, programNumber and type;
   * category is not tested, so rows of every category for that key come back together.
   */
  @Override
  public Flow<List<StatsEntry.DriverEntry>> getFilteredEntries(final String raceKey, final String trackCode, final int raceNumber, final String raceDate, final StatsType type) {
    // ORDER BY sortOrder ASC puts rows with a NULL sortOrder first, since SQLite sorts NULL before
    // any number when ascending.
    final String _sql = "SELECT * From DriverStatRow WHERE driverName=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder ASC";
    // The statement is taken from Room's shared pool with room for five arguments; it is bound
    // once here and reused by every run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null string argument binds NULL, and because the WHERE uses =, a null argument makes the
    // query return an empty list.
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, raceNumber);
    _argIndex = 4;
    if (raceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceDate);
    }
    _argIndex = 5;
    // The type is matched by the same StatsType.nameOf text the writers store, so a value of type
    // that nameOf maps to null finds no rows.
    final String _tmp_arg5 = StatsType.nameOf(type);
    if (_tmp_arg5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_arg5);
    }
    // The flow watches the DriverStatRow table and re-runs the callable after each committed
    // change to it, emitting a fresh list each time; false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DriverStatRow"}, new Callable<List<StatsEntry.DriverEntry>>() {
      @Override
      @NonNull
      public List<StatsEntry.DriverEntry> call() throws Exception {
        // Each run opens a new cursor on the same bound statement; the finally block closes it
        // even if building an entry throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the query stays correct if the
          // table's column order changes; a missing column throws instead of reading the wrong
          // one.
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
          final int _cursorIndexOfJockeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "jockeyId");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
          final int _cursorIndexOfWinPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "winPercent");
          final int _cursorIndexOfRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "roi");
          final int _cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(_cursor, "wins");
          final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
          final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          // The list is sized to the cursor's row count up front; no rows gives an empty list, not
          // null.
          final List<StatsEntry.DriverEntry> _result = new ArrayList<StatsEntry.DriverEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsEntry.DriverEntry _item;
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            // jockeyId, trainerId and sireDamId are read as primitives with no null check, so a
            // NULL in those columns comes back as 0.
            final long _tmpJockeyId;
            _tmpJockeyId = _cursor.getLong(_cursorIndexOfJockeyId);
            final long _tmpTrainerId;
            _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
            final long _tmpSireDamId;
            _tmpSireDamId = _cursor.getLong(_cursorIndexOfSireDamId);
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
            // type is read as text and passed to StatsType.fromName, including when it is null, so
            // fromName alone decides what a missing value becomes.
            final StatsType _tmpType;
            final String _tmp__tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp__tmpType = null;
            } else {
              _tmp__tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = StatsType.fromName(_tmp__tmpType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            // starts is read without a null check, matching the writer, which always binds a
            // number for it.
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final String _tmpWinPercent;
            if (_cursor.isNull(_cursorIndexOfWinPercent)) {
              _tmpWinPercent = null;
            } else {
              _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
            }
            // A NULL roi column is handed to BigDecimalConverter.parse as null, so parse decides
            // whether the entry gets null or some default.
            final BigDecimal _tmpRoi;
            final String _tmp__tmpRoi;
            if (_cursor.isNull(_cursorIndexOfRoi)) {
              _tmp__tmpRoi = null;
            } else {
              _tmp__tmpRoi = _cursor.getString(_cursorIndexOfRoi);
            }
            _tmpRoi = BigDecimalConverter.parse(_tmp__tmpRoi);
            // Nullable numeric columns are checked before getInt so that NULL becomes a null
            // Integer rather than 0.
            final Integer _tmpWins;
            if (_cursor.isNull(_cursorIndexOfWins)) {
              _tmpWins = null;
            } else {
              _tmpWins = _cursor.getInt(_cursorIndexOfWins);
            }
            final Integer _tmpPlaces;
            if (_cursor.isNull(_cursorIndexOfPlaces)) {
              _tmpPlaces = null;
            } else {
              _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
            }
            final Integer _tmpShows;
            if (_cursor.isNull(_cursorIndexOfShows)) {
              _tmpShows = null;
            } else {
              _tmpShows = _cursor.getInt(_cursorIndexOfShows);
            }
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // Constructor arguments do not follow column order: trainerId and sireDamId come last,
            // after the sort value, so the order here must track the constructor's parameters, not
            // the SELECT.
            _item = new StatsEntry.DriverEntry(_tmpDriverName,_tmpJockeyId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpTrainerId,_tmpSireDamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor frees its window; the pooled statement itself stays bound for the
          // next run of the flow.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when this callable is garbage collected, which
      // lets every re-run of the flow reuse the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because StatsType and BigDecimalConverter are reached through static
   * calls, so Room has no converter instances to supply.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes TrainerSummaryStatRow rows for StatsEntry.TrainerSummaryEntry objects through
 * three statement adapters that the constructor builds once and every call then shares. Blocking
 * methods check that they are not inside a suspending transaction, then wrap one adapter call in
 * begin, mark-successful and end. The suspend variants hand the same pattern to
 * CoroutinesRoom.execute and deliver the result through the continuation. getSelections binds its
 * five arguments once and returns a Flow that re-runs the query whenever the table changes,
 * mapping each cursor row back into an entry. StatsType and BigDecimal values are turned into
 * strings on the way in and parsed back on the way out.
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
 * Room DAO implementation for SelectionDao, written by hand in the shape Room generates. Rows
 * use the column layout of JockeyStatRow: trainerId holds the entry id, raceNumber the post
 * position and sortOrder the rank.
 */
public final class SelectionDao_Impl extends SelectionDao {
  /**
   * Every adapter and query runs against this database, and each write is bracketed by a
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * The INSERT OR IGNORE statement is compiled once per DAO. A row that would break a uniqueness
   * constraint is skipped rather than replacing the stored one, and the id reported for it is -1.
   */
  private final EntityInsertionAdapter<StatsEntry.TrainerSummaryEntry> __insertionAdapterOfTrainerSummaryStatRow;

  /**
   * Matches rows only on the six columns in its WHERE clause, which act as the row key. jockeyId,
   * sireDamId and the statistic columns play no part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<StatsEntry.TrainerSummaryEntry> __deletionAdapterOfTrainerSummaryStatRow;

  /**
   * Rewrites all sixteen columns of the row matched by the same six key columns the delete uses.
   * With OR ABORT, a constraint conflict undoes the failing statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<StatsEntry.TrainerSummaryEntry> __updateAdapterOfTrainerSummaryStatRow;

  public SelectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainerSummaryStatRow = new EntityInsertionAdapter<StatsEntry.TrainerSummaryEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // bind below fills the sixteen placeholders in exactly this column order. Adding a column
        // means changing the list, the placeholder count and every bind index together.
        return "INSERT OR IGNORE INTO `TrainerSummaryStatRow` (`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.TrainerSummaryEntry entity) {
        // Besides the mappings noted on the class, jockeyId takes the raceId and sireDamId takes
        // the horseId. getSelections reads them back into the matching constructor arguments.
        statement.bindLong(1, entity.getRaceId());
        statement.bindLong(2, entity.getEntryId());
        statement.bindLong(3, entity.getHorseId());
        // Each nullable string binds SQL NULL explicitly, because bindString rejects a null value.
        if (entity.getBrisCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBrisCode());
        }
        statement.bindLong(5, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgramNumber());
        }
        // The type is stored as the string StatsType.nameOf returns. The delete key, the update
        // key and getSelections use the same conversion, so stored and queried values compare
        // equal.
        final String _tmp_7 = StatsType.nameOf(entity.getType());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCategory());
        }
        statement.bindLong(9, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWinPercent());
        }
        // ROI is stored as text from BigDecimalConverter.format rather than as a floating number,
        // and getSelections turns it back with BigDecimalConverter.parse.
        final String _tmp_11 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_11);
        }
        // Boxed counts keep null distinct from zero: a null wins value becomes SQL NULL, not 0.
        if (entity.getWins() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEarnings());
        }
        // The rank goes into sortOrder, the column that getSelections orders its results by.
        if (entity.getRank() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getRank());
        }
      }
    };
    this.__deletionAdapterOfTrainerSummaryStatRow = new EntityDeletionOrUpdateAdapter<StatsEntry.TrainerSummaryEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key order here fixes bind indexes 1 to 6 below. Because = never matches NULL in SQL,
        // an entity with a null brisCode, programNumber, type or category deletes nothing.
        return "DELETE FROM `TrainerSummaryStatRow` WHERE `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.TrainerSummaryEntry entity) {
        statement.bindLong(1, entity.getEntryId());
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
    this.__updateAdapterOfTrainerSummaryStatRow = new EntityDeletionOrUpdateAdapter<StatsEntry.TrainerSummaryEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 16 take the new values in insert order, and 17 to 22 repeat the delete
        // key from the same entity. So only non-key columns can change: if a key field is altered,
        // the WHERE looks for the new key, not the old row.
        return "UPDATE OR ABORT `TrainerSummaryStatRow` SET `jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StatsEntry.TrainerSummaryEntry entity) {
        statement.bindLong(1, entity.getRaceId());
        statement.bindLong(2, entity.getEntryId());
        statement.bindLong(3, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBrisCode());
        }
        statement.bindLong(5, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProgramNumber());
        }
        final String _tmp_7 = StatsType.nameOf(entity.getType());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCategory());
        }
        statement.bindLong(9, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getWinPercent());
        }
        final String _tmp_11 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_11);
        }
        if (entity.getWins() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getRank());
        }
        // The key is bound a second time here for the WHERE clause, in the same order the delete
        // adapter uses.
        statement.bindLong(17, entity.getEntryId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBrisCode());
        }
        statement.bindLong(19, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getProgramNumber());
        }
        final String _tmp_21 = StatsType.nameOf(entity.getType());
        if (_tmp_21 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_21);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCategory());
        }
      }
    };
  }

  /**
   * Blocking single insert in its own transaction. It returns the new rowid, or -1 when OR IGNORE
   * skipped the row. If an exception comes before setTransactionSuccessful, endTransaction rolls
   * the work back.
   */
  @Override
  public long insert(final StatsEntry.TrainerSummaryEntry item) {
    // Fails fast when a blocking DAO call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTrainerSummaryStatRow.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item through the INSERT OR IGNORE adapter in one transaction. The result holds
   * one id per item in list order, -1 for each skipped item; an empty list gives an empty result.
   */
  @Override
  public List<Long> lookupIds(final List<? extends StatsEntry.TrainerSummaryEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfTrainerSummaryStatRow.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With inTransaction set to true, CoroutinesRoom.execute runs the callable on Room's transaction
   * executor, not the caller's thread, and resumes the continuation with Unit.
   */
  @Override
  public Object updateSuspend(final StatsEntry.TrainerSummaryEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's count of changed rows is dropped, so an entity that matches no row completes
          // without error.
          __updateAdapterOfTrainerSummaryStatRow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete matched on the six key columns. A missing row is not an error, and a null
   * key field matches nothing.
   */
  @Override
  public Object delete(final StatsEntry.TrainerSummaryEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTrainerSummaryStatRow.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending form of lookupIds. It returns one id per item in list order, -1 where the insert
   * was ignored.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends StatsEntry.TrainerSummaryEntry> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfTrainerSummaryStatRow.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert. The Long result is the new rowid, or -1 when the row was ignored.
   */
  @Override
  public Object insertItem(final StatsEntry.TrainerSummaryEntry item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTrainerSummaryStatRow.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs each item through the UPDATE OR ABORT adapter in one transaction, so a row changes only
   * where its key already exists. A conflict on any item throws before setTransactionSuccessful,
   * so the changes to the earlier items roll back too.
   */
  @Override
  public Object insertItems(final List<? extends StatsEntry.TrainerSummaryEntry> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrainerSummaryStatRow.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking update of the row carrying this entity's key. When no row matches, nothing happens.
   */
  @Override
  public void update(final StatsEntry.TrainerSummaryEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrainerSummaryStatRow.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking form of insertItems, with the same update-by-key behaviour and all-or-nothing
   * transaction.
   */
  @Override
  public void insertAll(final List<? extends StatsEntry.TrainerSummaryEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrainerSummaryStatRow.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The five arguments fill the WHERE placeholders in order: raceId against trainerId, trackCode
   * against brisCode, raceNumber, raceDate against programNumber, then type. category is not
   * filtered, so one call can return rows of several categories. Rows are sorted by sortOrder
   * ascending, and SQLite puts NULL ranks first.
   */
  @Override
  public Flow<List<StatsEntry.TrainerSummaryEntry>> getSelections(final long raceId, final String trackCode, final int raceNumber, final String raceDate, final StatsType type) {
    final String _sql = "SELECT * From TrainerSummaryStatRow WHERE trainerId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder ASC";
    // The query object comes from a pool and has five bind slots. It is bound once here and reused
    // by every re-run of the flow, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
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
    if (raceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceDate);
    }
    _argIndex = 5;
    final String _tmp_arg5 = StatsType.nameOf(type);
    if (_tmp_arg5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_arg5);
    }
    // With inTransaction false, each query runs without a wrapping transaction. The table-name
    // array makes the flow run the query again after any write to TrainerSummaryStatRow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TrainerSummaryStatRow"}, new Callable<List<StatsEntry.TrainerSummaryEntry>>() {
      @Override
      @NonNull
      public List<StatsEntry.TrainerSummaryEntry> call() throws Exception {
        // The finally block closes the cursor even when a column lookup or a conversion throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so their order in the table does not matter. A missing
          // column throws instead of reading the wrong value.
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
          // The list is presized from the row count. No matching rows gives an empty list, not
          // null.
          final List<StatsEntry.TrainerSummaryEntry> _result = new ArrayList<StatsEntry.TrainerSummaryEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsEntry.TrainerSummaryEntry _item;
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
            final StatsType _tmpType;
            final String _tmp__tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp__tmpType = null;
            } else {
              _tmp__tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // The stored string goes back through StatsType.fromName, the reverse of the nameOf
            // used when binding.
            _tmpType = StatsType.fromName(_tmp__tmpType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final String _tmpWinPercent;
            if (_cursor.isNull(_cursorIndexOfWinPercent)) {
              _tmpWinPercent = null;
            } else {
              _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
            }
            final BigDecimal _tmpRoi;
            final String _tmp__tmpRoi;
            if (_cursor.isNull(_cursorIndexOfRoi)) {
              _tmp__tmpRoi = null;
            } else {
              _tmp__tmpRoi = _cursor.getString(_cursorIndexOfRoi);
            }
            _tmpRoi = BigDecimalConverter.parse(_tmp__tmpRoi);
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
            // sortOrder is read back as the entry's rank.
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // The arguments follow the TrainerSummaryEntry constructor, not the column order:
            // trainerId comes first, the statistics in between, and jockeyId and sireDamId last.
            // Swapping two long or int arguments would still compile, so check this order when the
            // constructor changes.
            _item = new StatsEntry.TrainerSummaryEntry(_tmpTrainerId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpJockeyId,_tmpSireDamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the flow's callable is garbage collected. It cannot be
      // released after each run, because the flow may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converter instances need to be supplied to the database builder, because the converters
   * here are called statically.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads offspring statistics rows in the OffspringStatRow table through Room. The
 * constructor builds three adapters that bind a StatsEntry.OffspringEntry to SQL:
 * insert-or-ignore, delete and update. Each write method wraps one adapter call in its own
 * transaction. Blocking methods run on the caller's thread, while suspending ones hand the same
 * work to CoroutinesRoom.execute. Delete and update match rows on sireDamId, handicappingType,
 * type and category, so those four columns act as the row key. getHandicaps is the only read path
 * and rebuilds entities from cursor rows, and insertAllIfNew runs the superclass logic inside a
 * suspending transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.converters.BigDecimalConverter;
import app.model.StatsEntry;
import app.model.StatsType;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OffspringStatDaoImpl extends HandicapListDao {
  // assertNotSuspendingTransaction(): assert not in a suspending transaction, beginTransaction(): begin transaction,
  // setTransactionSuccessful(): mark transaction successful, endTransaction(): end transaction
  private final RoomDatabase __db;

  // Binds all 17 columns for INSERT OR IGNORE; used by insert, lookupIds, insertAllAndGetIds and
  // insertItem.
  private final EntityInsertionAdapter<StatsEntry.OffspringEntry> __insertionAdapterOfOffspringEntry;

  // Binds only the four key columns, so a delete removes whatever row shares that key, whatever
  // its statistics columns hold.
  private final EntityDeletionOrUpdateAdapter<StatsEntry.OffspringEntry> __deletionAdapterOfOffspringEntry;

  // Binds 17 SET values and then the same four key values again for the WHERE clause; used by
  // update, updateSuspend, insertItems and insertAll.
  private final EntityDeletionOrUpdateAdapter<StatsEntry.OffspringEntry> __updateAdapterOfOffspringEntry;

  // All three adapters share this database, and the write methods below reuse them on every call.
  public OffspringStatDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffspringEntry = new EntityInsertionAdapter<StatsEntry.OffspringEntry>(__db) {
      // SQL run by this adapter
      @Override
      @NonNull
      protected String createQuery() {
        // A row whose insert would break a constraint is skipped without an error, so callers get
        // an id of -1 for it instead of an exception.
        return "INSERT OR IGNORE INTO `OffspringStatRow` (`handicappingType`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the entity's columns to the statement
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StatsEntry.OffspringEntry entity) {
        // Enum values are stored as text through HandicappingType.toString; getHandicaps reads
        // them back with HandicappingType.fromString, so the two must stay inverse.
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // Entity properties map to columns by position, not by name: raceId goes to jockeyId,
        // entryId to trainerId, horseId to sireDamId, and postPosition to raceNumber. The reader
        // in getHandicaps uses the same pairing.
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
        // StatsType is stored as the text from nameOf and read back with fromName.
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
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
        // ROI is written as text through BigDecimalConverter.format and read back with
        // BigDecimalConverter.parse, so its precision depends on that text form.
        final String _tmp_2 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        // Boxed counts keep NULL distinct from zero. A null wins value stores NULL, not 0.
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
      }
    };
    this.__deletionAdapterOfOffspringEntry = new EntityDeletionOrUpdateAdapter<StatsEntry.OffspringEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `OffspringStatRow` WHERE `sireDamId` = ? AND `handicappingType` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StatsEntry.OffspringEntry entity) {
        // The entity's horseId fills the sireDamId key column, matching the column the insert
        // adapter writes it to.
        statement.bindLong(1, entity.getHorseId());
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Binding NULL here makes `category = ?` evaluate to unknown in SQL, so an entity with a
        // null category deletes no row.
        if (entity.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCategory());
        }
      }
    };
    this.__updateAdapterOfOffspringEntry = new EntityDeletionOrUpdateAdapter<StatsEntry.OffspringEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in the
        // callers and rolls back the whole batch. An entity whose key matches no row changes
        // nothing and raises no error.
        return "UPDATE OR ABORT `OffspringStatRow` SET `handicappingType` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `sireDamId` = ? AND `handicappingType` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StatsEntry.OffspringEntry entity) {
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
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
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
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
        final String _tmp_2 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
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
        // Places 18 to 21 repeat the key values for the WHERE clause, so an update can rewrite key
        // columns only to the values it matched on.
        statement.bindLong(18, entity.getHorseId());
        final String _tmp_3 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        final String _tmp_4 = StatsType.nameOf(entity.getType());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        // As with delete, a null category matches no row, so the update is silently a no-op.
        if (entity.getCategory() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCategory());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances are needed because every conversion here goes through static methods.
    return Collections.emptyList();
  }

  // runs the superclass implementation; used inside the transaction of saveAll
  private Object callSuperSaveAll(List items, Continuation __cont) {
    // The call goes to the superclass version, not back to this class's insertAllIfNew, which
    // would recurse into another transaction.
    return super.insertAllIfNew(items, __cont);
  }

  @Override
  public long insert(final StatsEntry.OffspringEntry item) {
    // Room throws here if a suspending transaction is active, because a blocking transaction on
    // this thread cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is the new rowid, or -1 when INSERT OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfOffspringEntry.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts rather than only reading: each item goes through the insert-or-ignore adapter, and the
  // returned list has one id per item in input order, with -1 for any item that was skipped.
  @Override
  public List<Long> lookupIds(final List<? extends StatsEntry.OffspringEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfOffspringEntry.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends StatsEntry.OffspringEntry> items,
      final Continuation<? super List<Long>> $completion) {
    // The true flag runs the callable on Room's transaction executor. The explicit begin and end
    // pair then forms the transaction, so a failure on any item rolls back all of them.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfOffspringEntry.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs each item through the update adapter, so rows that do not exist yet are not created.
  @Override
  public Object insertItems(final List<? extends StatsEntry.OffspringEntry> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per item inside one transaction, and an abort on
          // any item undoes the updates already made.
          __updateAdapterOfOffspringEntry.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAllIfNew(final List<? extends StatsEntry.OffspringEntry> items,
      final Continuation<? super Unit> $completion) {
    // withTransaction keeps the transaction open across the superclass's suspending calls, so
    // everything it writes commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, __cont -> callSuperSaveAll(items, __cont), $completion);
  }

  @Override
  public void insertAll(final List<? extends StatsEntry.OffspringEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-item UPDATE as insertItems, but blocking and on the caller's thread.
      __updateAdapterOfOffspringEntry.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getHandicaps(final long id, final String brisCode, final int raceNumber,
      final String program, final HandicappingType handicappingType,
      final Continuation<? super List<StatsEntry.OffspringEntry>> $completion) {
    // Every filter uses `=`, so passing a null brisCode, program or handicappingType binds NULL
    // and returns an empty list rather than matching NULL columns.
    final String _sql = "SELECT * From OffspringStatRow WHERE sireDamId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND handicappingType=?";
    // The statement comes from Room's pool with five argument slots, and it must be released after
    // use; the finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (brisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brisCode);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, raceNumber);
    _argIndex = 4;
    if (program == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, program);
    }
    _argIndex = 5;
    final String _tmp = HandicappingType.toString(handicappingType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // If the coroutine is cancelled, this signal cancels the running query. The false flag means
    // no transaction is opened for the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatsEntry.OffspringEntry>>() {
      @Override
      @NonNull
      public List<StatsEntry.OffspringEntry> call() throws Exception {
        // The false argument means no cursor copy is made, so the cursor must be closed in the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per query, not per row. If the table lacks any named
          // column, getColumnIndexOrThrow throws before any row is read.
          final int _cursorIndexOfHandicappingType = CursorUtil.getColumnIndexOrThrow(_cursor, "handicappingType");
          final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "jockeyId");
          final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfPostPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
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
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          // getCount presizes the list. An empty result gives an empty list, never null.
          final List<StatsEntry.OffspringEntry> _result = new ArrayList<StatsEntry.OffspringEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsEntry.OffspringEntry _item;
            final HandicappingType _tmpHandicappingType;
            // A NULL column is passed to fromString as null, so what the entity gets for a missing
            // value depends on that method.
            _tmpHandicappingType = HandicappingType.fromString(_cursor.isNull(_cursorIndexOfHandicappingType) ? null : _cursor.getString(_cursorIndexOfHandicappingType));
            final long _tmpRaceId;
            // getLong on a NULL cell returns 0 from an Android cursor, so the non-null id columns
            // never yield null.
            _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
            final long _tmpEntryId;
            _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
            final long _tmpHorseId;
            _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final int _tmpPostPosition;
            _tmpPostPosition = _cursor.getInt(_cursorIndexOfPostPosition);
            final String _tmpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _tmpProgramNumber = null;
            } else {
              _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final StatsType _tmpType;
            _tmpType = StatsType.fromName(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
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
            // A NULL roi is handed to parse as null, mirroring format on the write side.
            _tmpRoi = BigDecimalConverter.parse(_cursor.isNull(_cursorIndexOfRoi) ? null : _cursor.getString(_cursorIndexOfRoi));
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
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            // The constructor takes key and stats fields first and raceId, entryId and
            // handicappingType last, unlike the column order of the table.
            _item = new StatsEntry.OffspringEntry(_tmpHorseId,_tmpBrisCode,_tmpPostPosition,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpRank,_tmpRaceId,_tmpEntryId,_tmpHandicappingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both steps run
          // even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSuspend(final StatsEntry.OffspringEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the single UPDATE, and a constraint violation aborts it and skips the
          // commit.
          __updateAdapterOfOffspringEntry.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final StatsEntry.OffspringEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking twin of updateSuspend, guarded against being called inside a suspending
      // transaction.
      __updateAdapterOfOffspringEntry.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final StatsEntry.OffspringEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row is found by the four key values alone. Deleting an entity that is not stored
          // changes nothing and does not throw.
          __deletionAdapterOfOffspringEntry.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final StatsEntry.OffspringEntry item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The boxed Long holds the new rowid, or -1 when the insert was ignored because of a
          // conflict.
          final Long _result = __insertionAdapterOfOffspringEntry.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

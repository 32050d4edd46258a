/*
 * Stores and reads DamSireStart rows in SQLite through Room, implementing the inherited
 * HandicapPickDao contract. The constructor builds three statement adapters over one RoomDatabase:
 * an INSERT OR IGNORE adapter, plus a DELETE adapter and an UPDATE OR ABORT adapter that both find
 * a row by horseId, handicappingType and name. Blocking methods wrap each adapter call in a begin,
 * mark-successful, end transaction on the caller's thread. Suspending methods hand that same
 * sequence to CoroutinesRoom.execute. getHandicapPicks returns a Flow that re-runs its query
 * whenever the DamSireStart table changes and maps each row to a DamSireStartDetail.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DamSireStats.DamSireStart;
import app.model.DamSireStats.DamSireStartDetail;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DamSireStartDao extends HandicapPickDao {
  /**
   * Database that every adapter and query runs against; its begin and end calls bracket each write
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert. OR IGNORE skips a row that breaks a uniqueness constraint instead of
   * throwing, and that row's returned id is -1.
   */
  private final EntityInsertionAdapter<DamSireStart> __insertionAdapterOfDamSireStart;

  /**
   * Chooses the row to remove by horseId, handicappingType and name only; the entity's other
   * fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<DamSireStart> __deletionAdapterOfDamSireStart;

  /**
   * Rewrites all thirteen columns of the row found by horseId, handicappingType and name.
   */
  private final EntityDeletionOrUpdateAdapter<DamSireStart> __updateAdapterOfDamSireStart;

  public DamSireStartDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamSireStart = new EntityInsertionAdapter<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 13 follow this column order, and bind must fill them in exactly that
        // order. A shift of one would, for example, write raceNumber into brisCode.
        return "INSERT OR IGNORE INTO `DamSireStart` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`handicappingType`,`name`,`count`,`win`,`place`,`show`,`earnings`,`earningsShort`,`fourth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the thirteen slots. Primitive fields go straight to bindLong, while
      // nullable strings and the Integer fourth bind SQL NULL when absent, because bindString does
      // not take null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStart value) {
        statement.bindLong(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        statement.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProgramNumber());
        }
        // The enum is stored as the text HandicappingType.toString returns and is read back with
        // fromString. Both must agree for a stored row to be found again by getHandicapPicks.
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        statement.bindLong(7, value.getCount());
        statement.bindLong(8, value.getWin());
        statement.bindLong(9, value.getPlace());
        statement.bindLong(10, value.getShow());
        if (value.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEarnings());
        }
        if (value.getEarningsShort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEarningsShort());
        }
        // fourth is a nullable Integer, so a missing value stays NULL in the column rather than
        // becoming 0.
        if (value.getFourth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getFourth().intValue());
        }
      }
    };
    this.__deletionAdapterOfDamSireStart = new EntityDeletionOrUpdateAdapter<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If name or handicappingType is null, NULL is bound, and SQL `= NULL` is never true, so
        // such an entity deletes nothing.
        return "DELETE FROM `DamSireStart` WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStart value) {
        statement.bindLong(1, value.getHorseId());
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__updateAdapterOfDamSireStart = new EntityDeletionOrUpdateAdapter<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. Inside the callers' transactions that
        // exception skips setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `DamSireStart` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`handicappingType` = ?,`name` = ?,`count` = ?,`win` = ?,`place` = ?,`show` = ?,`earnings` = ?,`earningsShort` = ?,`fourth` = ? WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      // Slots 1 to 13 carry the new values in insert order, and slots 14 to 16 repeat horseId,
      // handicappingType and name for the WHERE clause. Both sets come from the same object, so
      // the key columns are rewritten to their own values. An entity whose key matches no stored
      // row therefore updates nothing, and a key field cannot be changed through this path.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStart value) {
        statement.bindLong(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        statement.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProgramNumber());
        }
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        statement.bindLong(7, value.getCount());
        statement.bindLong(8, value.getWin());
        statement.bindLong(9, value.getPlace());
        statement.bindLong(10, value.getShow());
        if (value.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEarnings());
        }
        if (value.getEarningsShort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEarningsShort());
        }
        if (value.getFourth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getFourth().intValue());
        }
        statement.bindLong(14, value.getHorseId());
        final String _tmp_1 = HandicappingType.toString(value.getHandicappingType());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
      }
    };
  }

  /**
   * Lists no database-level converters; the enum is converted by the explicit HandicappingType
   * calls in the binders and the reader.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited insertAllIfNew; used as the body of the transaction below.
  private Object insertInTransaction(List insertAll, Continuation continuation) {
    // Calling through super reaches the parent's insertAllIfNew. Calling insertAllIfNew on this
    // object instead would re-enter the override below and recurse without end.
    return super.insertAllIfNew(insertAll, continuation);
  }

  @Override
  public List<Long> lookupIds(List<? extends DamSireStart> damSireStartList) {
    // Throws if the caller is inside a suspending Room transaction, because this blocking path
    // opens its own transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities in list order and returns one id per entity in that same order. For
      // example, three entities where the second is ignored give [id, -1, id]. An empty list
      // yields an empty list.
      final List<Long> _result = __insertionAdapterOfDamSireStart.insertAndReturnIdsList(damSireStartList);
      // Only a transaction marked successful commits at endTransaction. An exception from the
      // insert leaves it unmarked, so no row of the batch is kept.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends DamSireStart> damSireStartList,
      Continuation<? super List<Long>> lambdaContinuation) {
    // Passing true runs the callable on Room's transaction executor while the caller suspends; the
    // result or the exception is delivered to the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDamSireStart.insertAndReturnIdsList(damSireStartList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertItems(final List<? extends DamSireStart> damSireStart,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE adapter once per entity, so only rows that already exist change. An
          // entity that matches no row is not stored.
          __updateAdapterOfDamSireStart.handleMultiple(damSireStart);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertAllIfNew(final List<? extends DamSireStart> damSireStarts,
      Continuation<? super Unit> lambdaContinuation) {
    // withTransaction opens a suspending transaction and runs the lambda inside it. Whatever the
    // inherited insertAllIfNew does therefore commits together, or rolls back if it throws.
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> {
 return insertInTransaction(damSireStarts, transactionContinuation);
}, lambdaContinuation);
  }

  @Override
  public void insertAll(List<? extends DamSireStart> damSireStarts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking counterpart of insertItems: one UPDATE per entity inside a single transaction,
      // with nothing inserted for unmatched entities.
      __updateAdapterOfDamSireStart.handleMultiple(damSireStarts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DamSireStartDetail>> getHandicapPicks(long horseId,
      HandicappingType handicappingType) {
    // Each column of SELECT * is later found by name, so the column order of the table does not
    // matter here.
    final String _sql = "SELECT * From DamSireStart WHERE  horseId = ? AND handicappingType =?";
    // Acquired once and reused by every re-run of the Flow query, which is why it is released only
    // in finalize and not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, horseId);
    _argIndex = 2;
    final String _tmp = HandicappingType.toString(handicappingType);
    // A null type binds NULL, and `handicappingType = NULL` matches no row, so the Flow then emits
    // empty lists.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Passing false runs the query outside a transaction. The Flow watches the DamSireStart table
    // and calls call again each time Room reports a change, emitting a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DamSireStart"}, new Callable<List<DamSireStartDetail>>() {
      @Override
      @NonNull
      public List<DamSireStartDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by column name and throws if the column is absent, so a schema
          // change surfaces here rather than as silently misread values.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfHandicappingType = CursorUtil.getColumnIndexOrThrow(_cursor, "handicappingType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfWin = CursorUtil.getColumnIndexOrThrow(_cursor, "win");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfEarningsShort = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsShort");
          final int _cursorIndexOfFourth = CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
          // Sized to the row count so the list does not grow while filling. Zero rows give an
          // empty list, never null.
          final List<DamSireStartDetail> _result = new ArrayList<DamSireStartDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item_horseId;
            _item_horseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _item_brisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _item_brisCode = null;
            } else {
              _item_brisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final int _item_raceNumber;
            _item_raceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _item_programNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _item_programNumber = null;
            } else {
              _item_programNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final HandicappingType _item_handicappingType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHandicappingType);
            }
            // fromString receives null when the column is NULL, and whatever it returns becomes
            // the detail's handicapping type.
            _item_handicappingType = HandicappingType.fromString(_tmp_1);
            final String _item_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_name = null;
            } else {
              _item_name = _cursor.getString(_cursorIndexOfName);
            }
            final int _item_count;
            _item_count = _cursor.getInt(_cursorIndexOfCount);
            final int _item_win;
            _item_win = _cursor.getInt(_cursorIndexOfWin);
            final int _item_place;
            _item_place = _cursor.getInt(_cursorIndexOfPlace);
            final int _item_show;
            _item_show = _cursor.getInt(_cursorIndexOfShow);
            final String _item_earnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _item_earnings = null;
            } else {
              _item_earnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final String _item_earningsShort;
            if (_cursor.isNull(_cursorIndexOfEarningsShort)) {
              _item_earningsShort = null;
            } else {
              _item_earningsShort = _cursor.getString(_cursorIndexOfEarningsShort);
            }
            final Integer _item_fourth;
            // Checked before reading because getInt would turn NULL into 0, losing the difference
            // between a missing value and zero.
            if (_cursor.isNull(_cursorIndexOfFourth)) {
              _item_fourth = null;
            } else {
              _item_fourth = Integer.valueOf(_cursor.getInt(_cursorIndexOfFourth));
            }
            _result.add(new DamSireStartDetail(_item_horseId,_item_brisCode,_item_raceNumber,_item_programNumber,_item_handicappingType,_item_name,_item_count,_item_win,_item_place,_item_show,_item_earnings,_item_earningsShort,_item_fourth));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      // Runs once the callable is collected, after the Flow is no longer referenced. Releasing the
      // statement earlier would leave later re-queries without their bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final DamSireStart damSireStart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfDamSireStart.insertAndReturnId(damSireStart);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final DamSireStart damSireStart,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A single UPDATE; no row changes unless the entity's horseId, handicappingType and name
          // match a stored row.
          __updateAdapterOfDamSireStart.handle(damSireStart);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public void update(DamSireStart damSireStart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDamSireStart.handle(damSireStart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final DamSireStart item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes at most the rows matching the entity's three key fields; any other field
          // values are ignored.
          __deletionAdapterOfDamSireStart.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final DamSireStart item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Suspending form of insert: the id, or -1 for a skipped row, is returned as a boxed
          // Long through the continuation.
          final Long _result = __insertionAdapterOfDamSireStart.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

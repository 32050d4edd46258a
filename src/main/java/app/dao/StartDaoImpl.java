/*
 * Maps DamSireStartDetail objects to rows of the SQLite table `Start` through Room, and reads rows
 * back as an observable Flow. Three statement adapters built in the constructor hold the INSERT OR
 * IGNORE, DELETE and UPDATE OR ABORT statements, and each public method wraps one of them in a
 * database transaction. Blocking methods run the transaction on the calling thread. Suspending
 * methods pass a Callable to CoroutinesRoom.execute and return its result through the
 * Continuation. All of them share the single RoomDatabase held in `__db`.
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

import app.model.DamSireStats.DamSireStartDetail;
import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Row identity for delete and update is the six columns horseId, brisCode, raceNumber,
 * programNumber, name and handicappingType; the remaining seven columns are data only.
 */
public final class StartDaoImpl extends HandicapDao2 {
  /**
   * Database every adapter and query runs against; it also supplies the transaction calls used by
   * each method.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR IGNORE statement, reused for every single and batch insert.
   */
  private final EntityInsertionAdapter<DamSireStartDetail> __insertionAdapterOfDamSireStartDetail;

  /**
   * Compiled DELETE statement keyed on the six identity columns.
   */
  private final EntityDeletionOrUpdateAdapter<DamSireStartDetail> __deletionAdapterOfDamSireStartDetail;

  /**
   * Compiled UPDATE OR ABORT statement that rewrites all thirteen columns of the row matched by
   * the six identity columns.
   */
  private final EntityDeletionOrUpdateAdapter<DamSireStartDetail> __updateAdapterOfDamSireStartDetail;

  /**
   * The adapters are created here and hold `__db`, so the same database must back every call made
   * on this object.
   */
  public StartDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamSireStartDetail = new EntityInsertionAdapter<DamSireStartDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row whose key collides with an existing one is skipped rather than replacing it or
        // throwing.
        return "INSERT OR IGNORE INTO `Start` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`handicappingType`,`name`,`count`,`win`,`place`,`show`,`earnings`,`earningsShort`,`fourth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStartDetail entity) {
        // Placeholders are bound in the column order of the INSERT above: 1 horseId through 13
        // fourth. Nullable strings become SQL NULL instead of being passed to bindString.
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
        // The enum is stored as whatever string HandicappingType.toString returns; a null result
        // is written as SQL NULL.
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getCount());
        statement.bindLong(8, entity.getWin());
        statement.bindLong(9, entity.getPlace());
        statement.bindLong(10, entity.getShow());
        if (entity.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEarnings());
        }
        if (entity.getEarningsShort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEarningsShort());
        }
        // fourth is the only nullable number, so it alone is null-checked before bindLong.
        if (entity.getFourth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFourth());
        }
      }
    };
    this.__deletionAdapterOfDamSireStartDetail = new EntityDeletionOrUpdateAdapter<DamSireStartDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null key field binds SQL NULL, and `col = NULL` is never true in SQL, so such a row
        // cannot be matched or deleted by this statement.
        return "DELETE FROM `Start` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ? AND `handicappingType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStartDetail entity) {
        // The WHERE order puts name (5) before handicappingType (6), which differs from the column
        // order used by the insert.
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
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
      }
    };
    this.__updateAdapterOfDamSireStartDetail = new EntityDeletionOrUpdateAdapter<DamSireStartDetail>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 13 fill the SET list and 14 to 19 repeat the key for the WHERE clause.
        // If the new values break a constraint, the statement aborts and its exception propagates.
        return "UPDATE OR ABORT `Start` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`handicappingType` = ?,`name` = ?,`count` = ?,`win` = ?,`place` = ?,`show` = ?,`earnings` = ?,`earningsShort` = ?,`fourth` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ? AND `handicappingType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DamSireStartDetail entity) {
        // The entity's current key feeds both SET and WHERE, so the key columns are rewritten with
        // the values they already have. Only the seven data columns can change.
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
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getCount());
        statement.bindLong(8, entity.getWin());
        statement.bindLong(9, entity.getPlace());
        statement.bindLong(10, entity.getShow());
        if (entity.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getEarnings());
        }
        if (entity.getEarningsShort() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getEarningsShort());
        }
        if (entity.getFourth() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getFourth());
        }
        // Worked mapping: the handicappingType string goes to placeholder 5 in SET and placeholder
        // 19 in WHERE, and name goes to 6 and 18.
        statement.bindLong(14, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBrisCode());
        }
        statement.bindLong(16, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProgramNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getName());
        }
        final String _tmp_1 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_1 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_1);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converter classes are declared for this DAO.
    return Collections.emptyList();
  }

  /**
   * Forwards to the superclass's insertAllIfNew with the caller's continuation; it is invoked from
   * inside the withTransaction block below.
   */
  private Object insertInTransaction(final List<? extends DamSireStartDetail> entities,
      final Continuation<? super Unit> p1) {
    return super.insertAllIfNew(entities, p1);
  }

  @Override()
  public List<Long> lookupIds(final List<? extends DamSireStartDetail> entities) {
    // Throws if the calling thread is inside a suspending Room transaction, where a blocking
    // transaction would conflict.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input entity, in input order; under INSERT OR IGNORE an ignored row
      // yields -1. An exception thrown here skips setTransactionSuccessful, so endTransaction
      // rolls back every row of the batch.
      final List<Long> _result = __insertionAdapterOfDamSireStartDetail.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override()
  public Object insertAllAndGetIds(final List<? extends DamSireStartDetail> items,
      final Continuation<? super List<Long>> p1) {
    // The true flag runs the Callable on Room's transaction executor; the resulting id list is
    // handed to the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDamSireStartDetail.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override()
  public Object insertItems(final List<? extends DamSireStartDetail> items, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Every item is handled inside one transaction, so a failure on any of them rolls back the
        // whole list.
        __db.beginTransaction();
        try {
          __updateAdapterOfDamSireStartDetail.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override()
  public Object insertAllIfNew(final List<? extends DamSireStartDetail> items,
      final Continuation<? super Unit> p1) {
    // withTransaction opens a suspending transaction, then calls insertInTransaction with that
    // transaction's continuation. Work done there shares one commit or rollback.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> StartDaoImpl.this.insertInTransaction(items, __cont), p1);
  }

  @Override()
  public void insertAll(final List<? extends DamSireStartDetail> items) {
    __db.assertNotSuspendingTransaction();
    // All items are written in a single transaction; an exception from any item rolls back the
    // earlier ones.
    __db.beginTransaction();
    try {
      __updateAdapterOfDamSireStartDetail.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override()
  public Flow<List<DamSireStartDetail>> observeHandicaps(final long idHorse,
      final String asoSecondaryCode, final int raceNumber, final String dateOfRace,
      final HandicappingType handicappingType) {
    // The statement is taken from Room's pool with 5 bind slots. It stays bound for the Flow's
    // lifetime, so the arguments are fixed once the Flow is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * From Start WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND handicappingType =?", 5);
    _statement.bindLong(1, idHorse);
    // asoSecondaryCode is matched against brisCode and dateOfRace against programNumber. A null
    // argument binds NULL, which `=` never matches, so the Flow then emits empty lists.
    if (asoSecondaryCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, asoSecondaryCode);
    }
    _statement.bindLong(3, raceNumber);
    if (dateOfRace == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, dateOfRace);
    }
    // Uses the same enum-to-string conversion as the writers, so stored values and query values
    // compare equal.
    final String _tmp = HandicappingType.toString(handicappingType);
    if (_tmp == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, _tmp);
    }
    // Room reruns this Callable and emits a new list each time the `Start` table is invalidated by
    // a write; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Start"}, new Callable<List<DamSireStartDetail>>() {
      @Override
      @NonNull
      public List<DamSireStartDetail> call() throws Exception {
        // Each emission opens a fresh cursor on the shared statement, and the finally block closes
        // it even when the mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up column indexes by name once, before the loop, keeps the mapping correct
          // whatever column order `SELECT *` yields. A missing column throws instead of reading
          // the wrong one.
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
          // The list is sized from the row count, and an empty result gives an empty list rather
          // than null.
          final List<DamSireStartDetail> _result = new ArrayList<DamSireStartDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            final HandicappingType _tmpHandicappingType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHandicappingType);
            }
            // A NULL column reaches fromString as null; what that returns depends on
            // HandicappingType.
            _tmpHandicappingType = HandicappingType.fromString(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpWin;
            _tmpWin = _cursor.getInt(_cursorIndexOfWin);
            final int _tmpPlace;
            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            final int _tmpShow;
            _tmpShow = _cursor.getInt(_cursorIndexOfShow);
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final String _tmpEarningsShort;
            if (_cursor.isNull(_cursorIndexOfEarningsShort)) {
              _tmpEarningsShort = null;
            } else {
              _tmpEarningsShort = _cursor.getString(_cursorIndexOfEarningsShort);
            }
            // Boxed so that a NULL fourth stays null; getInt would turn NULL into 0.
            final Integer _tmpFourth;
            if (_cursor.isNull(_cursorIndexOfFourth)) {
              _tmpFourth = null;
            } else {
              _tmpFourth = _cursor.getInt(_cursorIndexOfFourth);
            }
            // The constructor takes its arguments in table column order, the same order as the
            // insert binding.
            _result.add(new DamSireStartDetail(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpHandicappingType,_tmpName,_tmpCount,_tmpWin,_tmpPlace,_tmpShow,_tmpEarnings,_tmpEarningsShort,_tmpFourth));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the Callable itself is garbage-collected, since
      // every re-query after a table change needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override()
  public long insert(final DamSireStartDetail entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the new row id, or -1 when OR IGNORE skipped the row because its key already exists.
      final long _result = __insertionAdapterOfDamSireStartDetail.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override()
  public Object updateSuspend(final DamSireStartDetail t, final Continuation<? super Unit> p1) {
    // Suspending form of update: the same UPDATE statement runs inside a transaction on Room's
    // executor and completes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The matched-row count from handle is discarded, so an entity with no matching row
          // completes without any signal.
          __updateAdapterOfDamSireStartDetail.handle(t);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override()
  public void update(final DamSireStartDetail entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking form of the same single-row update, and it must not be called from inside a
      // suspending transaction.
      __updateAdapterOfDamSireStartDetail.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final DamSireStartDetail item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row whose six key columns equal the item's; if no row matches, nothing
          // changes and no error is raised.
          __deletionAdapterOfDamSireStartDetail.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final DamSireStartDetail item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned Long is the new row id, or -1 if the row was ignored as a duplicate key.
          final Long _result = __insertionAdapterOfDamSireStartDetail.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

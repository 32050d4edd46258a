/*
 * Stores and reads HandicappingStat rows in SQLite through Room. The constructor builds three
 * prepared statements, one each for insert, delete and update, and each statement binds entity
 * fields to positional parameters. Blocking methods check that they are not inside a suspending
 * transaction, then wrap the adapter call in begin, setTransactionSuccessful and end. The methods
 * taking a Continuation hand the same body to CoroutinesRoom.execute so it runs as a suspend call.
 * Delete and update match a row on horseId, handicappingType and name, and getHandicappingEntries
 * is the only read, a Flow that re-runs whenever Room reports a change to HandicappingStat.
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
import app.model.HandicappingStat;
import com.zalrolin.android.data.enums.handicapping.HandicappingType;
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
 * Room DAO implementation for HandicapDao, written by hand in the shape Room generates: one
 * HandicappingStat row per labelled sire or dam value, ordered by position.
 */
public final class HandicapDao_Impl extends HandicapDao {
  /**
   * Single database handle shared by every adapter and method; every transaction below begins and
   * ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts use INSERT OR IGNORE, so a row that violates a constraint is skipped instead of
   * replacing the stored row or throwing.
   */
  private final EntityInsertionAdapter<HandicappingStat> __insertionAdapterOfHandicappingStat;

  private final EntityDeletionOrUpdateAdapter<HandicappingStat> __deletionAdapterOfHandicappingStat;

  /**
   * Rewrites all five columns of the row matched by horseId, handicappingType and name; OR ABORT
   * makes a constraint violation throw and undo that statement.
   */
  private final EntityDeletionOrUpdateAdapter<HandicappingStat> __updateAdapterOfHandicappingStat;

  public HandicapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandicappingStat = new EntityInsertionAdapter<HandicappingStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `HandicappingStat` (`horseId`,`handicappingType`,`name`,`value`,`position`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HandicappingStat entity) {
        // Parameter indexes follow the column list in createQuery, 1 for horseId through 5 for
        // position; reordering one side without the other silently stores values in the wrong
        // columns.
        statement.bindLong(1, entity.getHorseId());
        // The enum is stored as the text from HandicappingType.toString, and a null result is
        // bound as SQL NULL rather than passed to bindString.
        final String _tmp_2 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        statement.bindLong(5, entity.getPosition());
      }
    };
    this.__deletionAdapterOfHandicappingStat = new EntityDeletionOrUpdateAdapter<HandicappingStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the three key columns pick the row, so value and position have no effect on which
        // row is deleted.
        return "DELETE FROM `HandicappingStat` WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HandicappingStat entity) {
        statement.bindLong(1, entity.getHorseId());
        final String _tmp_2 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
        // A null name binds NULL, and since name = NULL is never true in SQL, the delete then
        // removes nothing.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
    this.__updateAdapterOfHandicappingStat = new EntityDeletionOrUpdateAdapter<HandicappingStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `HandicappingStat` SET `horseId` = ?,`handicappingType` = ?,`name` = ?,`value` = ?,`position` = ? WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HandicappingStat entity) {
        // Parameters 1 to 5 carry the new values and 6 to 8 repeat the key for the WHERE clause;
        // for an entity (7, T, "Sire", "A", 2) the row keyed (7, T, "Sire") gets value "A" and
        // position 2.
        statement.bindLong(1, entity.getHorseId());
        final String _tmp_2 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        statement.bindLong(5, entity.getPosition());
        // The WHERE key comes from the same entity, so changing an entity's key makes it target a
        // different row rather than rename the old one.
        statement.bindLong(6, entity.getHorseId());
        final String _tmp_7 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        // As with delete, a null name binds NULL and the update matches no row.
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
      }
    };
  }

  /**
   * Returns the new rowid; when OR IGNORE skips the row, Android's SQLite reports -1 instead.
   */
  @Override
  public long insert(final HandicappingStat item) {
    // Throws if called on a coroutine context inherited from a suspending transaction, where a
    // blocking call could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHandicappingStat.insertAndReturnId(item);
      // endTransaction in the finally block commits only if this line ran; an exception from the
      // adapter skips it and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction through the insertion adapter and returns one rowid
   * per item in list order, -1 for any skipped row.
   */
  @Override
  public List<Long> lookupIds(final List<? extends HandicappingStat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHandicappingStat.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend form of update: the Continuation parameter and Object return are how Kotlin compiles a
   * suspend function, and CoroutinesRoom.execute with inTransaction true runs the callable as a
   * transaction.
   */
  @Override
  public Object updateSuspend(final HandicappingStat item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The callable still opens its own transaction, so the adapter call and its commit stay
        // atomic.
        __db.beginTransaction();
        try {
          __updateAdapterOfHandicappingStat.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete, matched on the three key columns as the deletion adapter binds them.
   */
  @Override
  public Object delete(final HandicappingStat item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHandicappingStat.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending counterpart of lookupIds, returning one rowid per item in list order.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends HandicappingStat> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfHandicappingStat.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert; the rowid is boxed to Long because the Callable must return an
   * object.
   */
  @Override
  public Object insertItem(final HandicappingStat item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfHandicappingStat.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends HandicappingStat> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHandicappingStat.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking update through the same adapter as updateSuspend; an entity whose key matches no row
   * changes nothing and raises no error.
   */
  @Override
  public void update(final HandicappingStat item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHandicappingStat.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends HandicappingStat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHandicappingStat.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments are bound once into a pooled RoomSQLiteQuery that every re-run of the flow reuses;
   * rows come back in ascending position.
   */
  @Override
  public Flow<List<HandicappingStat>> getHandicappingEntries(final long id, final HandicappingType type) {
    final String _sql = "SELECT * FROM HandicappingStat WHERE horseId = ? AND handicappingType = ? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // If the converter yields null, NULL is bound, handicappingType = NULL matches nothing, and
    // the flow emits an empty list.
    final String _tmp_arg2 = HandicappingType.toString(type);
    if (_tmp_arg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_arg2);
    }
    // The table array is what Room watches: any write to HandicappingStat, through this DAO or
    // another, re-runs the callable and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HandicappingStat"}, new Callable<List<HandicappingStat>>() {
      @Override
      @NonNull
      public List<HandicappingStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run, so SELECT * column order does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfHandicappingType = CursorUtil.getColumnIndexOrThrow(_cursor, "handicappingType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Presized to the cursor's row count so the list does not grow while filling.
          final List<HandicappingStat> _result = new ArrayList<HandicappingStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HandicappingStat _item;
            final long _tmpHorseId;
            // horseId and position are read as primitives, so a NULL in either comes back as 0.
            _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
            final HandicappingType _tmpHandicappingType;
            final String _tmp__tmpHandicappingType;
            if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
              _tmp__tmpHandicappingType = null;
            } else {
              _tmp__tmpHandicappingType = _cursor.getString(_cursorIndexOfHandicappingType);
            }
            // fromString turns the stored text back into the enum written by
            // HandicappingType.toString in the adapters.
            _tmpHandicappingType = HandicappingType.fromString(_tmp__tmpHandicappingType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item = new HandicappingStat(_tmpHorseId,_tmpHandicappingType,_tmpName,_tmpValue,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a row fails to convert.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when the callable is garbage-collected,
      // because the flow may re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room asks for this list of converter classes; it is empty because the enum is converted
   * through its own static methods.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores FeatureToggle rows, a name with a boolean isEnabled kept as 1 or 0, in the FeatureToggle
 * table of a Room database. The constructor builds three statement adapters: an INSERT OR IGNORE,
 * a DELETE by name and an UPDATE OR ABORT by name. Most write methods hand entities to one of
 * these adapters inside their own beginTransaction/endTransaction pair, either blocking on the
 * caller's thread or suspending through CoroutinesRoom.execute. Reads turn cursor rows back into
 * values, either once through getAllEntries or as LiveData and a Flow that re-run their query
 * whenever the FeatureToggle table is invalidated.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import account.models.FeatureToggle;

import kotlinx.coroutines.flow.Flow;

/**
 * The overriding methods all run against the one RoomDatabase held in __db, and each reuses the
 * adapters created once in the constructor.
 */
public final class FeatureToggleDao extends EntryDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR IGNORE, so a row that would break a uniqueness constraint on the table
   * is skipped and the stored row is left as it was.
   */
  private final EntityInsertionAdapter<FeatureToggle> __insertionAdapterOfFeatureToggle;

  /**
   * Matches rows by name alone; isEnabled on the passed entity plays no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<FeatureToggle> __deletionAdapterOfFeatureToggle;

  /**
   * Rewrites both columns of the row found by name; callers use it for single and batch updates.
   */
  private final EntityDeletionOrUpdateAdapter<FeatureToggle> __updateAdapterOfFeatureToggle;

  public FeatureToggleDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureToggle = new EntityInsertionAdapter<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `FeatureToggle` (`name`,`isEnabled`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FeatureToggle entity) {
        // Parameter 1 is name, and a null name is bound as SQL NULL instead of going through
        // bindString.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        // isEnabled is stored as an integer: true becomes 1 and false 0, and the readers turn it
        // back with != 0.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfFeatureToggle = new EntityDeletionOrUpdateAdapter<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FeatureToggle` WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FeatureToggle entity) {
        // Because the WHERE uses =, a null name binds NULL, and name = NULL is never true, so such
        // an entity deletes nothing.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
      }
    };
    this.__updateAdapterOfFeatureToggle = new EntityDeletionOrUpdateAdapter<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, which skips
        // setTransactionSuccessful in the caller so the transaction rolls back.
        return "UPDATE OR ABORT `FeatureToggle` SET `name` = ?,`isEnabled` = ? WHERE `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final FeatureToggle entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Parameter 3 fills the WHERE clause with the same name as parameter 1, so the row is
        // found by its current name and name is written back unchanged; only isEnabled can
        // actually change.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
  }

  /**
   * Reports that no type converters are needed, since both columns map straight to SQLite text and
   * integer values.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(final FeatureToggle item) {
    // Throws if this thread is already inside a transaction opened by a suspending call, which
    // this blocking path must not enter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded; an item whose name matches
      // no row changes nothing and raises no error.
      __updateAdapterOfFeatureToggle.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends FeatureToggle> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction and returns one row id per input, in the same
      // order; a row skipped by OR IGNORE yields -1, so for [a, b] with b skipped the result is
      // [rowid of a, -1].
      List<Long> _result = __insertionAdapterOfFeatureToggle.insertAndReturnIdsList(objList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends FeatureToggle> objList,
      final Continuation<? super List<Long>> $completion) {
    // The true flag runs the callable through Room's transaction executor, so the caller suspends
    // instead of blocking, and the id list is delivered to $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfFeatureToggle.insertAndReturnIdsList(objList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends FeatureToggle> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per item inside the single transaction, so either
          // all of them commit or, if one throws, none do.
          __updateAdapterOfFeatureToggle.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends FeatureToggle> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch UPDATE as insertItems, but blocking on the caller's thread rather than
      // suspending.
      __updateAdapterOfFeatureToggle.handleMultiple(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * super.insertMissing runs between beginTransaction and setTransactionSuccessful. If it throws, setTransactionSuccessful is skipped and endTransaction still runs in
   * finally.
   */
  @Override
  public void insertMissing(final List<? extends FeatureToggle> entries) {
    __db.beginTransaction();
    try {
      super.insertMissing(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FeatureToggle>> getAllLive(
      ) {
    // The query has no parameters, so the statement is acquired with 0 bind arguments and needs no
    // binding.
    final String _sql = "SELECT * FROM FeatureToggle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call() whenever Room marks the FeatureToggle table invalid; false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FeatureToggle"}, false, new Callable<List<FeatureToggle>>() {
      @Override
      public List<FeatureToggle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if the result set lacks the column.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          // Sized from getCount so the list needs no growth; an empty table gives an empty list,
          // not null.
          final List<FeatureToggle> _result = new ArrayList<FeatureToggle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeatureToggle _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any non-zero integer reads as true, so a stored 2 gives isEnabled true, just as 1
            // does.
            _tmpIsEnabled = _tmp != 0;
            _item = new FeatureToggle(_tmpName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() closes only its cursor and leaves the statement as bound, so call() can run again
      // with the same statement. release() is deferred until this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> hasEntries(final String name) {
    // Builds a Flow that emits the isEnabled value of the row with the given name, re-queried each
    // time the FeatureToggle table changes.
    final String _sql = "SELECT isEnabled FROM FeatureToggle WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The name is bound once here, so every emission of this Flow queries that same name.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FeatureToggle"}, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Three outcomes: no matching row gives null, a NULL isEnabled gives null, and otherwise
          // 1 gives true and 0 gives false; only the first matching row is read.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllEntries(final Continuation<? super List<FeatureToggle>> $completion) {
    final String _sql = "SELECT * FROM FeatureToggle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read that runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FeatureToggle>>() {
      @Override
      @NonNull
      public List<FeatureToggle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final List<FeatureToggle> _result = new ArrayList<FeatureToggle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeatureToggle _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _item = new FeatureToggle(_tmpName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Here release() runs after the single call() because the statement is used only once.
          // getAllLive instead keeps its statement until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final FeatureToggle item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfFeatureToggle.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final FeatureToggle item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same UPDATE as update(), but run through CoroutinesRoom.execute so the caller suspends
          // instead of blocking.
          __updateAdapterOfFeatureToggle.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FeatureToggle item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by name only; if no row has that name the transaction still commits and
          // nothing changes.
          __deletionAdapterOfFeatureToggle.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final FeatureToggle item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The long row id is boxed to Long for the continuation; -1 signals a skipped row, as in
          // insert().
          final Long _result = __insertionAdapterOfFeatureToggle.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

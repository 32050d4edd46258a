/*
 * Stores favorite tracks as FavoriteTrack rows keyed by brisCode and trackType, with trackType
 * kept as the integer TrackTypeConverter produces. Three adapters and one shared DELETE statement
 * are built once in the constructor and reused by every call. Each write runs in its own
 * transaction, begun, marked successful and ended in finally, so a failure rolls it back. Blocking
 * methods check that they are not inside a suspending transaction, while suspend methods run the
 * same work through CoroutinesRoom.execute. getTracks returns a Flow that re-reads one matching
 * row whenever the table changes, and emits null when there is none.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.race.FavoriteTrack;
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
 * Room DAO implementation for TrackDao2, written by hand in the shape Room generates: one
 * FavoriteTrack row per favorite track code and type.
 */
public final class TrackDao2_Impl extends TrackDao2 {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE skips a row that would break a uniqueness constraint, and the id reported for
   * it is -1.
   */
  private final EntityInsertionAdapter<FavoriteTrack> __insertionAdapterOfFavoriteTrack;

  private final EntityDeletionOrUpdateAdapter<FavoriteTrack> __deletionAdapterOfFavoriteTrack;

  private final EntityDeletionOrUpdateAdapter<FavoriteTrack> __updateAdapterOfFavoriteTrack;

  /**
   * The compiled DELETE of every row is acquired and released on each deleteAllTracks call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTracks;

  public TrackDao2_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteTrack = new EntityInsertionAdapter<FavoriteTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `FavoriteTrack` (`brisCode`,`trackType`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteTrack entity) {
        if (entity.getBrisCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBrisCode());
        }
        // The enum is stored as a long through TrackTypeConverter.toValue. Every WHERE clause and
        // getTracks use the same conversion, so lookups compare like values.
        statement.bindLong(2, TrackTypeConverter.toValue(entity.getTrackType()));
      }
    };
    this.__deletionAdapterOfFavoriteTrack = new EntityDeletionOrUpdateAdapter<FavoriteTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row matches only when both columns are equal. A null brisCode binds NULL, which =
        // never matches in SQL, so such an entity deletes nothing.
        return "DELETE FROM `FavoriteTrack` WHERE `brisCode` = ? AND `trackType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteTrack entity) {
        if (entity.getBrisCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBrisCode());
        }
        statement.bindLong(2, TrackTypeConverter.toValue(entity.getTrackType()));
      }
    };
    this.__updateAdapterOfFavoriteTrack = new EntityDeletionOrUpdateAdapter<FavoriteTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both columns also form the WHERE key, so SET writes back the very values the WHERE
        // matched. A row's content cannot change through this statement.
        return "UPDATE OR ABORT `FavoriteTrack` SET `brisCode` = ?,`trackType` = ? WHERE `brisCode` = ? AND `trackType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteTrack entity) {
        if (entity.getBrisCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBrisCode());
        }
        statement.bindLong(2, TrackTypeConverter.toValue(entity.getTrackType()));
        if (entity.getBrisCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBrisCode());
        }
        // The WHERE half repeats the same two values from the same entity.
        statement.bindLong(4, TrackTypeConverter.toValue(entity.getTrackType()));
      }
    };
    this.__preparedStmtOfDeleteAllTracks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteTrack";
        return _query;
      }
    };
  }

  /**
   * Blocking insert that returns the new rowid, or -1 when the row was ignored.
   */
  @Override
  public long insert(final FavoriteTrack item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavoriteTrack.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all items in one transaction and returns one id per item in list order, -1 for each
   * ignored item.
   */
  @Override
  public List<Long> lookupIds(final List<? extends FavoriteTrack> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFavoriteTrack.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs on Room's transaction executor and completes with Unit. Because of the key-only update
   * above, it leaves the row's values as they were.
   */
  @Override
  public Object updateSuspend(final FavoriteTrack item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteTrack.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete matched on code and type together. A missing row is not an error.
   */
  @Override
  public Object delete(final FavoriteTrack item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFavoriteTrack.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending form of lookupIds, with one id per item in list order.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends FavoriteTrack> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfFavoriteTrack.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert. The result is the rowid, or -1 when the row was ignored.
   */
  @Override
  public Object insertItem(final FavoriteTrack item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteTrack.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs each item through the update adapter inside one transaction. A conflict on any item rolls
   * back the whole batch.
   */
  @Override
  public Object insertItems(final List<? extends FavoriteTrack> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteTrack.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final FavoriteTrack item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteTrack.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking form of insertItems, going through the same update adapter.
   */
  @Override
  public void insertAll(final List<? extends FavoriteTrack> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteTrack.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the code and the converted type once. The flow runs the query again after every write to
   * FavoriteTrack.
   */
  @Override
  public Flow<FavoriteTrack> getTracks(final String key, final TrackType trackType) {
    final String _sql = "SELECT * FROM FavoriteTrack WHERE brisCode = ? AND trackType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, TrackTypeConverter.toValue(trackType));
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteTrack"}, new Callable<FavoriteTrack>() {
      @Override
      @Nullable
      public FavoriteTrack call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final FavoriteTrack _result;
          // Only the first row is read. If nothing matches, the flow emits null, which the
          // @Nullable callable allows.
          if (_cursor.moveToFirst()) {
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp__tmpTrackType;
            // trackType is read as an int with no null check and mapped back through
            // TrackTypeConverter.fromValue.
            _tmp__tmpTrackType = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp__tmpTrackType);
            _result = new FavoriteTrack(_tmpBrisCode,_tmpTrackType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only once the callable is collected, because every re-emission
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empties the table inside a transaction on Room's transaction executor. The outer finally
   * returns the shared statement even when the delete or the transaction throws, so the next call
   * can acquire it.
   */
  @Override
  public Object deleteAllTracks(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTracks.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteAllTracks.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * No converter instances have to be supplied to the database builder, because TrackTypeConverter
   * is called statically.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes FeaturedTrack rows through Room, storing the races list as a single text column
 * through IntListConverter. The constructor builds insert-or-ignore, delete-by-id and
 * update-or-abort adapters over the shared database. Each write method wraps one adapter, the
 * inherited insertMissing, or a statement built per call in its own transaction. Blocking methods
 * run on the caller's thread, while suspend-style ones go through CoroutinesRoom.execute with the
 * transaction flag set. The id column alone identifies a row for both update and delete.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.IntListConverter;
import app.race.FeaturedTrack;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FeaturedTrackDao extends ScratchDao {
  private final RoomDatabase db;

  /**
   * Used by insert, insertItem, lookupIds and insertAllAndGetIds.
   */
  private final EntityInsertionAdapter<FeaturedTrack> insertionAdapter;

  /**
   * Used only by delete; it matches rows on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<FeaturedTrack> deletionAdapter;

  /**
   * Used by update, updateSuspend, insertAll and insertItems.
   */
  private final EntityDeletionOrUpdateAdapter<FeaturedTrack> updateAdapter;

  public FeaturedTrackDao(@NonNull RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FeaturedTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `FeaturedTrack` (`id`,`name`,`trackKey`,`races`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FeaturedTrack entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTrackKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrackKey());
        }
        // races is joined into text by IntListConverter, and a null result stores NULL. The update
        // adapter repeats the same conversion at its own position 4.
        final String _tmp = IntListConverter.join(entity.getRaces());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FeaturedTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FeaturedTrack` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FeaturedTrack entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeaturedTrack>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is set to the same value the WHERE clause binds at position 5, so an update never
        // changes a row's id.
        return "UPDATE OR ABORT `FeaturedTrack` SET `id` = ?,`name` = ?,`trackKey` = ?,`races` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FeaturedTrack entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTrackKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrackKey());
        }
        final String _tmp = IntListConverter.join(entity.getRaces());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(FeaturedTrack featuredTrack) {
    // Unless main-thread queries are allowed, this throws on the main thread before any
    // transaction starts.
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      this.updateAdapter.handle(featuredTrack);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(List<? extends FeaturedTrack> list) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Returns one row id per element in input order, with -1 for each element that OR IGNORE
      // skipped.
      List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(list);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(List<? extends FeaturedTrack> items,
                                   Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        FeaturedTrackDao.this.db.beginTransaction();
        try {
          List<Long> _result = FeaturedTrackDao.this.insertionAdapter.insertAndReturnIdsList(items);
          FeaturedTrackDao.this.db.setTransactionSuccessful();
          return _result;
        } finally {
          FeaturedTrackDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItems(List<? extends FeaturedTrack> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        FeaturedTrackDao.this.db.beginTransaction();
        try {
          // Updates existing rows by id, running one statement per element. No element is
          // inserted, and a throw on any element rolls back the whole batch.
          FeaturedTrackDao.this.updateAdapter.handleMultiple(items);
          FeaturedTrackDao.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeaturedTrackDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(List<? extends FeaturedTrack> list) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Blocking counterpart of insertItems: it updates matching ids only, inserts nothing, and
      // either commits all elements or none.
      this.updateAdapter.handleMultiple(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Runs the inherited implementation inside a database transaction.
  @Override
  public void insertMissing(List<? extends FeaturedTrack> items) {
    this.db.beginTransaction();
    try {
      // An exception from the inherited body skips setTransactionSuccessful, so endTransaction
      // rolls back everything that body wrote.
      super.insertMissing(items);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insert(FeaturedTrack featuredTrack) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Returns the row id, or -1 when the insert was ignored.
      long _result = this.insertionAdapter.insertAndReturnId(featuredTrack);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(FeaturedTrack featuredTrack, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        FeaturedTrackDao.this.db.beginTransaction();
        try {
          // Same update as update(), but run on Room's transaction dispatcher instead of being
          // guarded by a thread check.
          FeaturedTrackDao.this.updateAdapter.handle(featuredTrack);
          FeaturedTrackDao.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeaturedTrackDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every featured track whose id is not in the given list.
  @Override
  public Object deleteByIds(List<Long> ids, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built per call because the placeholder count follows the list size. With ids
        // [3, 7], it becomes DELETE FROM FeaturedTrack WHERE id NOT IN (?,?), and the loop binds 3
        // at position 1 and 7 at position 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM FeaturedTrack WHERE id NOT IN (");
        final int _inputSize = ids.size();
        // An empty list yields NOT IN (), which SQLite accepts and treats as true for every row,
        // so every row is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // SQLite caps the number of bound parameters, so a very long list can make
        // compileStatement throw before any transaction begins.
        final SupportSQLiteStatement _stmt = FeaturedTrackDao.this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
          // A null id binds NULL. With a NULL in the list, NOT IN is never true for any row, so
          // the statement deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        FeaturedTrackDao.this.db.beginTransaction();
        try {
          // The count of deleted rows is discarded; the statement was compiled and bound before
          // the transaction opened.
          _stmt.executeUpdateDelete();
          FeaturedTrackDao.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeaturedTrackDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final FeaturedTrack item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Matches on id only, so the other fields of item have no effect on which row is
          // removed.
          deletionAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final FeaturedTrack item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // -1 marks a row that OR IGNORE skipped.
          final Long _result = insertionAdapter.insertAndReturnId(item);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }
}

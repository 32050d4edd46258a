/*
 * Maps OfferClaim entities to and from the OfferClaim table of a Room database. The constructor
 * builds one insert adapter, one delete adapter, one update adapter and one shared delete-all
 * statement, all tied to the same database. The write methods that use them run each call between
 * beginTransaction and endTransaction, and mark success only after the call returns. Blocking
 * methods run on the caller's thread, while methods that take a Continuation hand the work to
 * CoroutinesRoom or withTransaction and return its suspend result. Dates pass through
 * DateConverter as longs and amounts through BigDecimalConverter as strings, in both directions.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.converters.BigDecimalConverter;
import app.converters.DateConverter;
import app.model.status.OfferClaim;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferClaimDaoImpl extends ResultCodeDao {
  // Database that every adapter and statement below is built against, and whose transactions wrap
  // each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfferClaim> __insertionAdapterOfOfferClaim;

  private final EntityDeletionOrUpdateAdapter<OfferClaim> __deletionAdapterOfOfferClaim;

  private final EntityDeletionOrUpdateAdapter<OfferClaim> __updateAdapterOfOfferClaim;

  // Compiled once and reused through acquire and release, rather than being prepared on every
  // deleteAllCodes call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCodes;

  public OfferClaimDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferClaim = new EntityInsertionAdapter<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that would break a constraint instead of failing. nullif turns an
        // offerClaimId of 0 into NULL, so an entity with id 0 is never written with the literal
        // key 0, while an id of 5 is written as 5.
        return "INSERT OR IGNORE INTO `OfferClaim` (`offerId`,`endedDate`,`completedDate`,`amountAwarded`,`amount`,`assignmentStatus`,`offerClaimId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OfferClaim entity) {
        // offerId and offerClaimId go straight to bindLong with no null branch, unlike the
        // nullable columns below.
        statement.bindLong(1, entity.getOfferId());
        // A null date, or a null result from DateConverter.toLong, is bound as SQL NULL
        // instead of a number.
        final Long _tmp = DateConverter.toLong(entity.getEndedDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = DateConverter.toLong(entity.getCompletedDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // Amounts are stored as the text from BigDecimalConverter.format, and a null result
        // becomes SQL NULL, the same way as the dates.
        final String _tmp_2 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAssignmentStatus());
        }
        // Position 7 is the nullif argument in the INSERT, so 0 here means no key of its own.
        statement.bindLong(7, entity.getOfferClaimId());
      }
    };
    this.__deletionAdapterOfOfferClaim = new EntityDeletionOrUpdateAdapter<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on offerClaimId alone, so the entity's other fields play no part in which row is
        // removed.
        return "DELETE FROM `OfferClaim` WHERE `offerClaimId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OfferClaim entity) {
        statement.bindLong(1, entity.getOfferClaimId());
      }
    };
    this.__updateAdapterOfOfferClaim = new EntityDeletionOrUpdateAdapter<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement, so the surrounding
        // transaction is never marked successful.
        return "UPDATE OR ABORT `OfferClaim` SET `offerId` = ?,`endedDate` = ?,`completedDate` = ?,`amountAwarded` = ?,`amount` = ?,`assignmentStatus` = ?,`offerClaimId` = ? WHERE `offerClaimId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OfferClaim entity) {
        statement.bindLong(1, entity.getOfferId());
        final Long _tmp = DateConverter.toLong(entity.getEndedDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = DateConverter.toLong(entity.getCompletedDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final String _tmp_2 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        final String _tmp_3 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAssignmentStatus());
        }
        // The key is bound twice, once for the SET list and once for the WHERE clause, so an
        // update rewrites the row with the same offerClaimId and never changes its key.
        statement.bindLong(7, entity.getOfferClaimId());
        statement.bindLong(8, entity.getOfferClaimId());
      }
    };
    this.__preparedStmtOfDeleteAllCodes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM OfferClaim";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No extra type converters are declared for this DAO.
    return Collections.emptyList();
  }

  @Override
  public long insert(final OfferClaim item) {
    // Room throws here if the caller is inside a suspending withTransaction block, because a
    // blocking transaction on this thread could deadlock with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is returned. For a row skipped by OR IGNORE, the Android statement reports
      // -1 because nothing was inserted.
      final long _result = __insertionAdapterOfOfferClaim.insertAndReturnId(item);
      // An exception from the adapter call skips setTransactionSuccessful but still reaches endTransaction in the finally block.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends OfferClaim> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per item, in list order, all inserted under a single transaction, so a
      // thrown exception rolls back every row in the list.
      final List<Long> _result = __insertionAdapterOfOfferClaim.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends OfferClaim> items,
      final Continuation<? super List<Long>> arg1) {
    // The true flag makes CoroutinesRoom run the callable on Room's transaction executor, off the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfOfferClaim.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void insertAll(final List<? extends OfferClaim> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE statement once for each item. An item whose offerClaimId matches no row
      // changes nothing and raises no error.
      __updateAdapterOfOfferClaim.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OfferClaim item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update matches on offerClaimId, so an entity that was never stored leaves the table
      // unchanged.
      __updateAdapterOfOfferClaim.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final OfferClaim item, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOfferClaim.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertItems(final List<? extends OfferClaim> items, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfOfferClaim.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  private Object insertAllSuspendInternal(final List<? extends OfferClaim> items,
      final Continuation<? super Unit> arg1) {
    // Calls the inherited insertAllIfNew directly, so the override below does not call itself.
    return super.insertAllIfNew(items, arg1);
  }

  @Override
  public Object insertAllIfNew(final List<? extends OfferClaim> items,
      final Continuation<? super Unit> arg1) {
    // withTransaction wraps the inherited logic, so all the database calls it makes share one
    // transaction and are rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertAllSuspendInternal(items, __cont), arg1);
  }

  @Override
  public Object deleteAllCodes(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is handed back through release in the outer finally, so it is returned even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCodes.acquire();
        try {
          __db.beginTransaction();
          try {
            // Shares one transaction with the begin and end calls around it, so the delete-all is
            // applied all at once or not at all.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllCodes.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getStatusCode(final int id, final Continuation<? super OfferClaim> arg1) {
    final String _sql = "SELECT * FROM OfferClaim WHERE offerClaimId = ?";
    // The query object comes from Room's pool and is bound before execution, so the id is fixed
    // when this method is called, not when the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is passed to CoroutinesRoom so that cancelling the calling coroutine can stop the
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfferClaim>() {
      @Override
      @NonNull
      public OfferClaim call() throws Exception {
        // A read-only call with no transaction, matching the false flag passed to execute above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name and throw if a column is missing, so a mismatch
          // with the table's layout fails before any value is read.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferClaimId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerClaimId");
          final OfferClaim _result;
          // Only the first row is read. Since offerClaimId is the match key, at most one row is
          // expected.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final Date _tmpEndedDate;
            final Long _tmp;
            // Checking isNull before getLong keeps a NULL column as a null Date instead of the 0
            // that getLong would return.
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.toDate(_tmp);
            final Date _tmpCompletedDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.toDate(_tmp_1);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_2);
            final BigDecimal _tmpAmount;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_3);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final int _tmpOfferClaimId;
            // The key is read as an int, matching the int id parameter even though it is bound as
            // a long on writes.
            _tmpOfferClaimId = _cursor.getInt(_cursorIndexOfOfferClaimId);
            _result = new OfferClaim(_tmpOfferId,_tmpEndedDate,_tmpCompletedDate,_tmpAmountAwarded,_tmpAmount,_tmpAssignmentStatus,_tmpOfferClaimId);
          } else {
            // No matching row yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and release is called on the statement whether or not building the row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final OfferClaim item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row whose offerClaimId equals the item's key, using the adapter prepared
          // in the constructor.
          __deletionAdapterOfOfferClaim.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final OfferClaim item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Same insert as the blocking insert method, but run on the transaction executor and
          // returned boxed to the coroutine. An ignored row gives -1.
          final Long _result = __insertionAdapterOfOfferClaim.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

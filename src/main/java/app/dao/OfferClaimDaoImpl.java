package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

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
  private final b4.s_2 __db;

  private final b4.k_2<OfferClaim> __insertionAdapterOfOfferClaim;

  private final b4.j_2<OfferClaim> __deletionAdapterOfOfferClaim;

  private final b4.j_2<OfferClaim> __updateAdapterOfOfferClaim;

  private final b4.a0_2 __preparedStmtOfDeleteAllCodes;

  public OfferClaimDaoImpl(@NonNull final b4.s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfferClaim = new b4.k_2<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String e() {
        // INSERT OR IGNORE skips rows that break a constraint without failing the call. nullif(?,
        // 0) binds an offerClaimId of 0 as NULL rather than 0.
        return "INSERT OR IGNORE INTO `OfferClaim` (`offerId`,`endedDate`,`completedDate`,`amountAwarded`,`amount`,`assignmentStatus`,`offerClaimId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final OfferClaim entity) {
        // Slot numbers follow the column list in the INSERT text above; adding or reordering a
        // column means renumbering every bind after it.
        statement.n0(1, entity.getOfferId());
        // A null date, or a null result from DateConverter.startOfMonth, is bound as SQL NULL
        // instead of a number.
        final Long _tmp = DateConverter.startOfMonth(entity.getEndedDate());
        if (_tmp == null) {
          statement.U0(2);
        } else {
          statement.n0(2, _tmp);
        }
        final Long _tmp_1 = DateConverter.startOfMonth(entity.getCompletedDate());
        if (_tmp_1 == null) {
          statement.U0(3);
        } else {
          statement.n0(3, _tmp_1);
        }
        // Amounts are stored as text from BigDecimalConverter.format and read back through
        // BigDecimalConverter.parse in getStatusCode; a null result is bound as SQL NULL.
        final String _tmp_2 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_2 == null) {
          statement.U0(4);
        } else {
          statement.F(4, _tmp_2);
        }
        final String _tmp_3 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_3 == null) {
          statement.U0(5);
        } else {
          statement.F(5, _tmp_3);
        }
        if (entity.getAssignmentStatus() == null) {
          statement.U0(6);
        } else {
          statement.F(6, entity.getAssignmentStatus());
        }
        // An id of 0 here becomes NULL through the nullif in the INSERT text.
        statement.n0(7, entity.getOfferClaimId());
      }
    };
    this.__deletionAdapterOfOfferClaim = new b4.j_2<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Only offerClaimId picks the row, so the entity's other fields play no part in the
        // delete.
        return "DELETE FROM `OfferClaim` WHERE `offerClaimId` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final OfferClaim entity) {
        statement.n0(1, entity.getOfferClaimId());
      }
    };
    this.__updateAdapterOfOfferClaim = new b4.j_2<OfferClaim>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Slots 7 and 8 both take offerClaimId, so the key column is written back with its current
        // value and the row is matched by that same id. UPDATE OR ABORT makes a constraint
        // violation fail the statement.
        return "UPDATE OR ABORT `OfferClaim` SET `offerId` = ?,`endedDate` = ?,`completedDate` = ?,`amountAwarded` = ?,`amount` = ?,`assignmentStatus` = ?,`offerClaimId` = ? WHERE `offerClaimId` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final OfferClaim entity) {
        statement.n0(1, entity.getOfferId());
        final Long _tmp = DateConverter.startOfMonth(entity.getEndedDate());
        if (_tmp == null) {
          statement.U0(2);
        } else {
          statement.n0(2, _tmp);
        }
        final Long _tmp_1 = DateConverter.startOfMonth(entity.getCompletedDate());
        if (_tmp_1 == null) {
          statement.U0(3);
        } else {
          statement.n0(3, _tmp_1);
        }
        final String _tmp_2 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_2 == null) {
          statement.U0(4);
        } else {
          statement.F(4, _tmp_2);
        }
        final String _tmp_3 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_3 == null) {
          statement.U0(5);
        } else {
          statement.F(5, _tmp_3);
        }
        if (entity.getAssignmentStatus() == null) {
          statement.U0(6);
        } else {
          statement.F(6, entity.getAssignmentStatus());
        }
        statement.n0(7, entity.getOfferClaimId());
        statement.n0(8, entity.getOfferClaimId());
      }
    };
    this.__preparedStmtOfDeleteAllCodes = new b4.a0_2(__db) {
      @Override
      @NonNull
      public String e() {
        // No WHERE clause, so every OfferClaim row is removed.
        final String _query = "DELETE FROM OfferClaim";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final OfferClaim item) {
    __db.G();
    __db.H();
    try {
      final long _result = __insertionAdapterOfOfferClaim.k(item);
      // An exception from the adapter call skips h0 but still reaches L in the finally block.
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends OfferClaim> items) {
    __db.G();
    __db.H();
    try {
      final List<Long> _result = __insertionAdapterOfOfferClaim.l(items);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends OfferClaim> items,
      final Continuation<? super List<Long>> arg1) {
    // The true argument to CoroutinesRoom.execute marks this work as transactional for Room's
    // coroutine dispatch.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          final List<Long> _result = __insertionAdapterOfOfferClaim.l(items);
          __db.h0();
          return _result;
        } finally {
          __db.L();
        }
      }
    }, arg1);
  }

  @Override
  public void insertAll(final List<? extends OfferClaim> items) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfOfferClaim.k(items);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public void update(final OfferClaim item) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfOfferClaim.j(item);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public Object updateSuspend(final OfferClaim item, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfOfferClaim.j(item);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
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
        __db.H();
        try {
          __updateAdapterOfOfferClaim.k(items);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
        }
      }
    }, arg1);
  }

  private Object insertAllSuspendInternal(final List<? extends OfferClaim> items,
      final Continuation<? super Unit> arg1) {
    return super.insertAllIfNew(items, arg1);
  }

  @Override
  public Object insertAllIfNew(final List<? extends OfferClaim> items,
      final Continuation<? super Unit> arg1) {
    // RoomDatabaseKt.withTransaction runs the inherited insertAllIfNew inside one transaction, so
    // its writes commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertAllSuspendInternal(items, __cont), arg1);
  }

  @Override
  public Object deleteAllCodes(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is handed back through h in the outer finally, so it is returned even when
        // the delete throws.
        final h4.k_2 _stmt = __preparedStmtOfDeleteAllCodes.b();
        try {
          __db.H();
          try {
            _stmt.L();
            __db.h0();
            return Unit.INSTANCE;
          } finally {
            __db.L();
          }
        } finally {
          __preparedStmtOfDeleteAllCodes.h(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object getStatusCode(final int id, final Continuation<? super OfferClaim> arg1) {
    final String _sql = "SELECT * FROM OfferClaim WHERE offerClaimId = ?";
    // The query has exactly one placeholder, filled by id at index 1.
    final b4.v_2 _statement = b4.v_2.h(_sql, 1);
    int _argIndex = 1;
    _statement.n0(_argIndex, id);
    final CancellationSignal _cancellationSignal = f4.b_2.a();
    // The false argument marks a plain read; the cancellation signal lets the query stop when the
    // calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfferClaim>() {
      @Override
      @NonNull
      public OfferClaim call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns returned by SELECT * does not
          // matter.
          final int _cursorIndexOfOfferId = f4.a_2.e(_cursor, "offerId");
          final int _cursorIndexOfEndedDate = f4.a_2.e(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = f4.a_2.e(_cursor, "completedDate");
          final int _cursorIndexOfAmountAwarded = f4.a_2.e(_cursor, "amountAwarded");
          final int _cursorIndexOfAmount = f4.a_2.e(_cursor, "amount");
          final int _cursorIndexOfAssignmentStatus = f4.a_2.e(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferClaimId = f4.a_2.e(_cursor, "offerClaimId");
          final OfferClaim _result;
          // Only the first row is read; when no row has this id, the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final Date _tmpEndedDate;
            final Long _tmp;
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
            _tmpOfferClaimId = _cursor.getInt(_cursorIndexOfOfferClaimId);
            _result = new OfferClaim(_tmpOfferId,_tmpEndedDate,_tmpCompletedDate,_tmpAmountAwarded,_tmpAmount,_tmpAssignmentStatus,_tmpOfferClaimId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and s is called on the statement whether or not building the row
          // throws.
          _cursor.close();
          _statement.s();
        }
      }
    }, arg1);
  }
}

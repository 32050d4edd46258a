package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.model.DamSireStats.DamSireStart;
import app.model.DamSireStats.DamSireStartDetail;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the `DamSireStart` table. Writes take DamSireStart, while the read returns
 * DamSireStartDetail.
 */
public final class DamSireStartDao extends HandicapPickDao {
  private final b4.s_2 __db;

  private final b4.k_2<DamSireStart> __insertionAdapterOfDamSireStart;

  private final b4.j_2<DamSireStart> __deletionAdapterOfDamSireStart;

  private final b4.j_2<DamSireStart> __updateAdapterOfDamSireStart;

  public DamSireStartDao(@NonNull final b4.s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDamSireStart = new b4.k_2<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String e() {
        // With OR IGNORE, a row whose key already exists is skipped and the stored row keeps its
        // old values.
        return "INSERT OR IGNORE INTO `DamSireStart` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`handicappingType`,`name`,`count`,`win`,`place`,`show`,`earnings`,`earningsShort`,`fourth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final DamSireStart value) {
        statement.n0(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(2);
        } else {
          statement.F(2, value.getBrisCode());
        }
        statement.n0(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(4);
        } else {
          statement.F(4, value.getProgramNumber());
        }
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.U0(5);
        } else {
          statement.F(5, _tmp);
        }
        if (value.getName() == null) {
          statement.U0(6);
        } else {
          statement.F(6, value.getName());
        }
        statement.n0(7, value.getCount());
        statement.n0(8, value.getWin());
        statement.n0(9, value.getPlace());
        statement.n0(10, value.getShow());
        if (value.getEarnings() == null) {
          statement.U0(11);
        } else {
          statement.F(11, value.getEarnings());
        }
        if (value.getEarningsShort() == null) {
          statement.U0(12);
        } else {
          statement.F(12, value.getEarningsShort());
        }
        if (value.getFourth() == null) {
          statement.U0(13);
        } else {
          statement.n0(13, value.getFourth().intValue());
        }
      }
    };
    this.__deletionAdapterOfDamSireStart = new b4.j_2<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Rows here are identified by horseId, handicappingType and name. The update below matches
        // on the same three columns.
        return "DELETE FROM `DamSireStart` WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final DamSireStart value) {
        statement.n0(1, value.getHorseId());
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.U0(2);
        } else {
          statement.F(2, _tmp);
        }
        if (value.getName() == null) {
          statement.U0(3);
        } else {
          statement.F(3, value.getName());
        }
      }
    };
    this.__updateAdapterOfDamSireStart = new b4.j_2<DamSireStart>(__db) {
      @Override
      @NonNull
      protected String e() {
        // With OR ABORT, a constraint violation stops this statement and undoes only its own
        // changes.
        return "UPDATE OR ABORT `DamSireStart` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`handicappingType` = ?,`name` = ?,`count` = ?,`win` = ?,`place` = ?,`show` = ?,`earnings` = ?,`earningsShort` = ?,`fourth` = ? WHERE `horseId` = ? AND `handicappingType` = ? AND `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final DamSireStart value) {
        statement.n0(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(2);
        } else {
          statement.F(2, value.getBrisCode());
        }
        statement.n0(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(4);
        } else {
          statement.F(4, value.getProgramNumber());
        }
        final String _tmp = HandicappingType.toString(value.getHandicappingType());
        if (_tmp == null) {
          statement.U0(5);
        } else {
          statement.F(5, _tmp);
        }
        if (value.getName() == null) {
          statement.U0(6);
        } else {
          statement.F(6, value.getName());
        }
        statement.n0(7, value.getCount());
        statement.n0(8, value.getWin());
        statement.n0(9, value.getPlace());
        statement.n0(10, value.getShow());
        if (value.getEarnings() == null) {
          statement.U0(11);
        } else {
          statement.F(11, value.getEarnings());
        }
        if (value.getEarningsShort() == null) {
          statement.U0(12);
        } else {
          statement.F(12, value.getEarningsShort());
        }
        if (value.getFourth() == null) {
          statement.U0(13);
        } else {
          statement.n0(13, value.getFourth().intValue());
        }
        statement.n0(14, value.getHorseId());
        // Converted a second time rather than reusing _tmp. Both come from the same getter.
        final String _tmp_1 = HandicappingType.toString(value.getHandicappingType());
        if (_tmp_1 == null) {
          statement.U0(15);
        } else {
          statement.F(15, _tmp_1);
        }
        if (value.getName() == null) {
          statement.U0(16);
        } else {
          statement.F(16, value.getName());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited insertAllIfNew; used as the body of the transaction below.
  private Object insertInTransaction(List insertAll, Continuation continuation) {
    // Calls the parent class's insertAllIfNew through super. An unqualified call would reach the
    // override below and recurse through withTransaction without end.
    return super.insertAllIfNew(insertAll, continuation);
  }

  @Override
  public List<Long> lookupIds(List<? extends DamSireStart> damSireStartList) {
    __db.G();
    __db.H();
    try {
      final List<Long> _result = __insertionAdapterOfDamSireStart.l(damSireStartList);
      __db.h0();
      return _result;
    } finally {
      // This sits in finally so it runs whether the adapter call returns or throws.
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends DamSireStart> damSireStartList,
      Continuation<? super List<Long>> lambdaContinuation) {
    // The true argument makes Room run the callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          final List<Long> _result = __insertionAdapterOfDamSireStart.l(damSireStartList);
          __db.h0();
          return _result;
        } finally {
          __db.L();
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
        __db.H();
        try {
          __updateAdapterOfDamSireStart.k(damSireStart);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertAllIfNew(final List<? extends DamSireStart> damSireStarts,
      Continuation<? super Unit> lambdaContinuation) {
    // withTransaction commits only when the block finishes normally. An exception rolls back every
    // write made inside it.
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> {
 return insertInTransaction(damSireStarts, transactionContinuation);
}, lambdaContinuation);
  }

  @Override
  public void insertAll(List<? extends DamSireStart> damSireStarts) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfDamSireStart.k(damSireStarts);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public xp.f_2<List<DamSireStartDetail>> getHandicapPicks(long horseId,
      HandicappingType handicappingType) {
    final String _sql = "SELECT * From DamSireStart WHERE  horseId = ? AND handicappingType =?";
    // Arguments are bound once, outside call(), and every rerun of the flow reuses them.
    final b4.v_2 _statement = b4.v_2.h(_sql, 2);
    int _argIndex = 1;
    _statement.n0(_argIndex, horseId);
    _argIndex = 2;
    final String _tmp = HandicappingType.toString(handicappingType);
    if (_tmp == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, _tmp);
    }
    // The false argument means the read does not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"DamSireStart"}, new Callable<List<DamSireStartDetail>>() {
      @Override
      @NonNull
      public List<DamSireStartDetail> call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHorseId = f4.a_2.e(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfHandicappingType = f4.a_2.e(_cursor, "handicappingType");
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfCount = f4.a_2.e(_cursor, "count");
          final int _cursorIndexOfWin = f4.a_2.e(_cursor, "win");
          final int _cursorIndexOfPlace = f4.a_2.e(_cursor, "place");
          final int _cursorIndexOfShow = f4.a_2.e(_cursor, "show");
          final int _cursorIndexOfEarnings = f4.a_2.e(_cursor, "earnings");
          final int _cursorIndexOfEarningsShort = f4.a_2.e(_cursor, "earningsShort");
          final int _cursorIndexOfFourth = f4.a_2.e(_cursor, "fourth");
          // The count is only a capacity hint.
          final List<DamSireStartDetail> _result = new ArrayList<DamSireStartDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // horseId, raceNumber, count, win, place and show are read with no isNull check.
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
            // NULL type text is passed to fromString as null, and whatever that returns becomes
            // the item's type.
            final HandicappingType _item_handicappingType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHandicappingType);
            }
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
            // fourth is the only nullable number. A NULL value stays null instead of being read
            // with getInt.
            final Integer _item_fourth;
            if (_cursor.isNull(_cursorIndexOfFourth)) {
              _item_fourth = null;
            } else {
              _item_fourth = Integer.valueOf(_cursor.getInt(_cursorIndexOfFourth));
            }
            // Constructor arguments follow the table's column order, so keep them in step with the
            // INSERT column list.
            _result.add(new DamSireStartDetail(_item_horseId,_item_brisCode,_item_raceNumber,_item_programNumber,_item_handicappingType,_item_name,_item_count,_item_win,_item_place,_item_show,_item_earnings,_item_earningsShort,_item_fourth));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public long insertAndReturnId(final DamSireStart damSireStart) {
    __db.G();
    __db.H();
    try {
      final long _result = __insertionAdapterOfDamSireStart.k(damSireStart);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object updateSuspend(final DamSireStart damSireStart,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfDamSireStart.j(damSireStart);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public void update(DamSireStart damSireStart) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfDamSireStart.j(damSireStart);
      __db.h0();
    } finally {
      __db.L();
    }
  }
}

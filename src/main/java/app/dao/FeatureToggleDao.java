package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import b4.j_2;
import b4.k_2;
import b4.s_2;
import b4.v_2;

import kotlin.Unit;
import kotlin.coroutines.d_2;

import account.models.FeatureToggle;

import xp.f_2;

/**
 * DAO for the FeatureToggle table. A toggle is keyed by name, and isEnabled is stored as an
 * integer.
 */
public final class FeatureToggleDao extends EntryDao {
  private final s_2 __db;

  private final k_2<FeatureToggle> __insertionAdapterOfFeatureToggle;

  private final j_2<FeatureToggle> __deletionAdapterOfFeatureToggle;

  private final j_2<FeatureToggle> __updateAdapterOfFeatureToggle;

  public FeatureToggleDao(@NonNull final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureToggle = new k_2<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR IGNORE means inserting a name that already exists leaves the stored isEnabled
        // untouched. An insert can add missing toggles but never change an existing one.
        return "INSERT OR IGNORE INTO `FeatureToggle` (`name`,`isEnabled`) VALUES (?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final FeatureToggle entity) {
        if (entity.getName() == null) {
          statement.U0(1);
        } else {
          statement.F(1, entity.getName());
        }
        // Stored as 1 or 0. Reads treat any nonzero value as true, so a stored 2 reads back as
        // enabled.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.n0(2, _tmp);
      }
    };
    this.__deletionAdapterOfFeatureToggle = new j_2<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String e() {
        return "DELETE FROM `FeatureToggle` WHERE `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final FeatureToggle entity) {
        if (entity.getName() == null) {
          statement.U0(1);
        } else {
          statement.F(1, entity.getName());
        }
      }
    };
    this.__updateAdapterOfFeatureToggle = new j_2<FeatureToggle>(__db) {
      @Override
      @NonNull
      protected String e() {
        // name is bound at both 1 and 3, so the row is found by its current name and only
        // isEnabled can actually change. A null name matches no row.
        return "UPDATE OR ABORT `FeatureToggle` SET `name` = ?,`isEnabled` = ? WHERE `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final FeatureToggle entity) {
        if (entity.getName() == null) {
          statement.U0(1);
        } else {
          statement.F(1, entity.getName());
        }
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.n0(2, _tmp);
        if (entity.getName() == null) {
          statement.U0(3);
        } else {
          statement.F(3, entity.getName());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(final FeatureToggle item) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfFeatureToggle.j(item);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends FeatureToggle> objList) {
    __db.G();
    __db.H();
    try {
      List<Long> _result = __insertionAdapterOfFeatureToggle.l(objList);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends FeatureToggle> objList,
      final d_2<? super List<Long>> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          List<Long> _result = __insertionAdapterOfFeatureToggle.l(objList);
          __db.h0();
          return _result;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends FeatureToggle> items,
      final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfFeatureToggle.k(items);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends FeatureToggle> objList) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfFeatureToggle.k(objList);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  /**
   * super.insertMissing runs between H and h0. If it throws, h0 is skipped and L still runs in
   * finally.
   */
  @Override
  public void insertMissing(final List<? extends FeatureToggle> entries) {
    __db.H();
    try {
      super.insertMissing(entries);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public LiveData<List<FeatureToggle>> getAllLive(
      ) {
    final String _sql = "SELECT * FROM FeatureToggle";
    final v_2 _statement = v_2.h(_sql, 0);
    return __db.P().e(new String[]{"FeatureToggle"}, false, new Callable<List<FeatureToggle>>() {
      @Override
      public List<FeatureToggle> call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfIsEnabled = f4.a_2.e(_cursor, "isEnabled");
          // The list is presized to the row count, so it does not grow while rows are added.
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
        }
      }

      // call() closes only its cursor and leaves the statement as bound, so call() can run again
      // with the same statement. s() is deferred until this callable is finalized.
      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public f_2<Boolean> hasEntries(final String name) {
    // Reads the isEnabled value for one name rather than counting rows.
    final String _sql = "SELECT isEnabled FROM FeatureToggle WHERE name = ?";
    final v_2 _statement = v_2.h(_sql, 1);
    if (name == null) {
      _statement.U0(1);
    } else {
      _statement.F(1, name);
    }
    return androidx.room.a_2.a(__db, false, new String[] {"FeatureToggle"}, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // There are three outcomes. The result is null when no row exists or the column is
            // NULL, and true or false otherwise. Callers must handle null separately from false. A
            // null name binds NULL, matches nothing and also yields null.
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
        _statement.s();
      }
    });
  }

  @Override
  public Object getAllEntries(final d_2<? super List<FeatureToggle>> $completion) {
    final String _sql = "SELECT * FROM FeatureToggle";
    final v_2 _statement = v_2.h(_sql, 0);
    final CancellationSignal _cancellationSignal = f4.b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<List<FeatureToggle>>() {
      @Override
      @NonNull
      public List<FeatureToggle> call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfIsEnabled = f4.a_2.e(_cursor, "isEnabled");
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
          // Here s() runs after the single call() because the statement is used only once.
          // getAllLive instead keeps its statement until finalize.
          _statement.s();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final FeatureToggle item) {
    __db.G();
    __db.H();
    try {
      // Goes through the OR IGNORE insert, so an existing name is left as stored.
      long _result = __insertionAdapterOfFeatureToggle.k(item);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object updateSuspend(final FeatureToggle item, final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfFeatureToggle.j(item);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }
}

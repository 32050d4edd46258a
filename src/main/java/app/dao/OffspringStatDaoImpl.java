package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.f_2;

import app.converters.BigDecimalConverter;
import app.model.StatsEntry;
import app.model.StatsType;

import b4.j_2;
import b4.s_2;
import b4.v_2;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import f4.a_2;
import f4.b_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OffspringStatDaoImpl extends OffspringStatDao {
  // G(): assert not in a suspending transaction, H(): begin transaction,
  // h0(): mark transaction successful, L(): end transaction
  private final s_2 __db;

  private final b4.k_2<StatsEntry.OffspringEntry> __insertionAdapterOfOffspringEntry;

  private final j_2<StatsEntry.OffspringEntry> __deletionAdapterOfOffspringEntry;

  private final j_2<StatsEntry.OffspringEntry> __updateAdapterOfOffspringEntry;

  public OffspringStatDaoImpl(@NonNull final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOffspringEntry = new b4.k_2<StatsEntry.OffspringEntry>(__db) {
      // SQL run by this adapter
      @Override
      @NonNull
      protected String e() {
        // The order of these columns fixes the binding indices below. The entity's raceId goes to
        // jockeyId, entryId to trainerId, horseId to sireDamId, postPosition to raceNumber and
        // rank to sortOrder. A row that collides with an existing key is skipped instead of
        // raising, and its returned id is -1.
        return "INSERT OR IGNORE INTO `OffspringStatRow` (`handicappingType`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the entity's columns to the statement
      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final StatsEntry.OffspringEntry entity) {
        // Enum and BigDecimal fields are written as text through these converters. A null result
        // takes the null branch just like a null field.
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.U0(1);
        } else {
          statement.F(1, _tmp);
        }
        statement.n0(2, entity.getRaceId());
        statement.n0(3, entity.getEntryId());
        statement.n0(4, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getBrisCode());
        }
        statement.n0(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.U0(7);
        } else {
          statement.F(7, entity.getProgramNumber());
        }
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.U0(8);
        } else {
          statement.F(8, _tmp_1);
        }
        if (entity.getCategory() == null) {
          statement.U0(9);
        } else {
          statement.F(9, entity.getCategory());
        }
        statement.n0(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getWinPercent());
        }
        final String _tmp_2 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_2 == null) {
          statement.U0(12);
        } else {
          statement.F(12, _tmp_2);
        }
        // Wins, places, shows, earnings and rank may be null. Starts and postPosition are bound
        // without a null check.
        if (entity.getWins() == null) {
          statement.U0(13);
        } else {
          statement.n0(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.U0(14);
        } else {
          statement.n0(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.U0(15);
        } else {
          statement.n0(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.U0(16);
        } else {
          statement.F(16, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.U0(17);
        } else {
          statement.n0(17, entity.getRank());
        }
      }
    };
    this.__deletionAdapterOfOffspringEntry = new j_2<StatsEntry.OffspringEntry>(__db) {
      @Override
      @NonNull
      protected String e() {
        // The key is the same four columns the update matches on, so keep the two in step.
        return "DELETE FROM `OffspringStatRow` WHERE `sireDamId` = ? AND `handicappingType` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final StatsEntry.OffspringEntry entity) {
        statement.n0(1, entity.getHorseId());
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.U0(2);
        } else {
          statement.F(2, _tmp);
        }
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.U0(3);
        } else {
          statement.F(3, _tmp_1);
        }
        if (entity.getCategory() == null) {
          statement.U0(4);
        } else {
          statement.F(4, entity.getCategory());
        }
      }
    };
    this.__updateAdapterOfOffspringEntry = new j_2<StatsEntry.OffspringEntry>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Indices 1 to 17 fill the SET list in the insert's column order. Indices 18 to 21 repeat
        // sireDamId, handicappingType, type and category for the WHERE. An entry whose key fields
        // differ from every stored row matches nothing, so nothing is written. A constraint
        // violation aborts the statement.
        return "UPDATE OR ABORT `OffspringStatRow` SET `handicappingType` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `sireDamId` = ? AND `handicappingType` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final StatsEntry.OffspringEntry entity) {
        final String _tmp = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp == null) {
          statement.U0(1);
        } else {
          statement.F(1, _tmp);
        }
        statement.n0(2, entity.getRaceId());
        statement.n0(3, entity.getEntryId());
        statement.n0(4, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getBrisCode());
        }
        statement.n0(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.U0(7);
        } else {
          statement.F(7, entity.getProgramNumber());
        }
        final String _tmp_1 = StatsType.nameOf(entity.getType());
        if (_tmp_1 == null) {
          statement.U0(8);
        } else {
          statement.F(8, _tmp_1);
        }
        if (entity.getCategory() == null) {
          statement.U0(9);
        } else {
          statement.F(9, entity.getCategory());
        }
        statement.n0(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getWinPercent());
        }
        final String _tmp_2 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_2 == null) {
          statement.U0(12);
        } else {
          statement.F(12, _tmp_2);
        }
        if (entity.getWins() == null) {
          statement.U0(13);
        } else {
          statement.n0(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.U0(14);
        } else {
          statement.n0(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.U0(15);
        } else {
          statement.n0(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.U0(16);
        } else {
          statement.F(16, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.U0(17);
        } else {
          statement.n0(17, entity.getRank());
        }
        // The WHERE key is read from the same entity, so it equals the values just bound at SET
        // positions 4, 1, 8 and 9.
        statement.n0(18, entity.getHorseId());
        final String _tmp_3 = HandicappingType.toString(entity.getHandicappingType());
        if (_tmp_3 == null) {
          statement.U0(19);
        } else {
          statement.F(19, _tmp_3);
        }
        final String _tmp_4 = StatsType.nameOf(entity.getType());
        if (_tmp_4 == null) {
          statement.U0(20);
        } else {
          statement.F(20, _tmp_4);
        }
        if (entity.getCategory() == null) {
          statement.U0(21);
        } else {
          statement.F(21, entity.getCategory());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances are needed, because the conversions here are static calls.
    return Collections.emptyList();
  }

  // runs the superclass implementation; used inside the transaction of saveAll
  private Object callSuperSaveAll(List items, d_2 __cont) {
    return super.saveAll(items, __cont);
  }

  @Override
  public long lookupIds(final StatsEntry.OffspringEntry item) {
    __db.G();
    __db.H();
    try {
      final long _result = __insertionAdapterOfOffspringEntry.k(item);
      // Success is marked only after the insert returns. If it throws, the finally ends the
      // transaction unmarked and nothing is kept.
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends StatsEntry.OffspringEntry> items) {
    __db.G();
    __db.H();
    try {
      final List<Long> _result = __insertionAdapterOfOffspringEntry.l(items);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends StatsEntry.OffspringEntry> items,
      final d_2<? super List<Long>> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          final List<Long> _result = __insertionAdapterOfOffspringEntry.l(items);
          __db.h0();
          return _result;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends StatsEntry.OffspringEntry> items,
      final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          // All items are updated inside one transaction, so one aborted update rolls back the
          // ones before it.
          __updateAdapterOfOffspringEntry.k(items);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveAll(final List<? extends StatsEntry.OffspringEntry> items,
      final d_2<? super Unit> $completion) {
    // super.saveAll runs inside one transaction, so the writes it makes through this DAO commit or
    // roll back together.
    return f_2.d(__db, __cont -> callSuperSaveAll(items, __cont), $completion);
  }

  @Override
  public void insertAll(final List<? extends StatsEntry.OffspringEntry> items) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfOffspringEntry.k(items);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public Object getHandicaps(final long id, final String brisCode, final int raceNumber,
      final String program, final HandicappingType handicappingType,
      final d_2<? super List<StatsEntry.OffspringEntry>> $completion) {
    // A null brisCode, program or handicapping type is compared with =?, and SQL never treats NULL
    // = NULL as true. Such a call returns an empty list rather than rows whose fields are null.
    final String _sql = "SELECT * From OffspringStatRow WHERE sireDamId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND handicappingType=?";
    final v_2 _statement = v_2.h(_sql, 5);
    int _argIndex = 1;
    _statement.n0(_argIndex, id);
    _argIndex = 2;
    if (brisCode == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, brisCode);
    }
    _argIndex = 3;
    _statement.n0(_argIndex, raceNumber);
    _argIndex = 4;
    if (program == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, program);
    }
    _argIndex = 5;
    final String _tmp = HandicappingType.toString(handicappingType);
    if (_tmp == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<List<StatsEntry.OffspringEntry>>() {
      @Override
      @NonNull
      public List<StatsEntry.OffspringEntry> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Column indices are looked up once by name, so reading does not depend on the column
          // order that SELECT * returns.
          final int _cursorIndexOfHandicappingType = a_2.e(_cursor, "handicappingType");
          final int _cursorIndexOfRaceId = a_2.e(_cursor, "jockeyId");
          final int _cursorIndexOfEntryId = a_2.e(_cursor, "trainerId");
          final int _cursorIndexOfHorseId = a_2.e(_cursor, "sireDamId");
          final int _cursorIndexOfBrisCode = a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfPostPosition = a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfType = a_2.e(_cursor, "type");
          final int _cursorIndexOfCategory = a_2.e(_cursor, "category");
          final int _cursorIndexOfStarts = a_2.e(_cursor, "starts");
          final int _cursorIndexOfWinPercent = a_2.e(_cursor, "winPercent");
          final int _cursorIndexOfRoi = a_2.e(_cursor, "roi");
          final int _cursorIndexOfWins = a_2.e(_cursor, "wins");
          final int _cursorIndexOfPlaces = a_2.e(_cursor, "places");
          final int _cursorIndexOfShows = a_2.e(_cursor, "shows");
          final int _cursorIndexOfEarnings = a_2.e(_cursor, "earnings");
          final int _cursorIndexOfRank = a_2.e(_cursor, "sortOrder");
          // An empty cursor gives an empty list, never null.
          final List<StatsEntry.OffspringEntry> _result = new ArrayList<StatsEntry.OffspringEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StatsEntry.OffspringEntry _item;
            final HandicappingType _tmpHandicappingType;
            _tmpHandicappingType = HandicappingType.fromString(_cursor.isNull(_cursorIndexOfHandicappingType) ? null : _cursor.getString(_cursorIndexOfHandicappingType));
            final long _tmpRaceId;
            _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
            final long _tmpEntryId;
            _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
            final long _tmpHorseId;
            _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final int _tmpPostPosition;
            _tmpPostPosition = _cursor.getInt(_cursorIndexOfPostPosition);
            final String _tmpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _tmpProgramNumber = null;
            } else {
              _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final StatsType _tmpType;
            _tmpType = StatsType.fromName(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final String _tmpWinPercent;
            if (_cursor.isNull(_cursorIndexOfWinPercent)) {
              _tmpWinPercent = null;
            } else {
              _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
            }
            final BigDecimal _tmpRoi;
            // ROI is stored as text and turned back into a BigDecimal by the counterpart of the
            // format call used when binding.
            _tmpRoi = BigDecimalConverter.parse(_cursor.isNull(_cursorIndexOfRoi) ? null : _cursor.getString(_cursorIndexOfRoi));
            final Integer _tmpWins;
            if (_cursor.isNull(_cursorIndexOfWins)) {
              _tmpWins = null;
            } else {
              _tmpWins = _cursor.getInt(_cursorIndexOfWins);
            }
            final Integer _tmpPlaces;
            if (_cursor.isNull(_cursorIndexOfPlaces)) {
              _tmpPlaces = null;
            } else {
              _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
            }
            final Integer _tmpShows;
            if (_cursor.isNull(_cursorIndexOfShows)) {
              _tmpShows = null;
            } else {
              _tmpShows = _cursor.getInt(_cursorIndexOfShows);
            }
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            // The constructor takes fields in a different order from the table's columns: horseId
            // first, raceId and entryId near the end, and handicappingType last. Keep this call in
            // step with the OffspringEntry constructor, not with the SELECT.
            _item = new StatsEntry.OffspringEntry(_tmpHorseId,_tmpBrisCode,_tmpPostPosition,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpRank,_tmpRaceId,_tmpEntryId,_tmpHandicappingType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor is closed, on both normal and
          // exceptional exit.
          _statement.s();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final StatsEntry.OffspringEntry item, final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfOffspringEntry.j(item);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public void updateRowBlocking(final StatsEntry.OffspringEntry item) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfOffspringEntry.j(item);
      __db.h0();
    } finally {
      __db.L();
    }
  }
}

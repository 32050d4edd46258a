/*
 * Maps the Track table and its related Race, FeaturedTrack and FavoriteItemRace rows between
 * SQLite and Java objects through Room, overriding the operations declared by TrackDao3. The
 * constructor builds four statement holders once: an insert-or-ignore, a delete by trackKey, a
 * full-row update by trackKey and a shared race-number update. Every write method uses them inside
 * its own begin, setTransactionSuccessful, endTransaction bracket, and the suspend variants run
 * that bracket on Room's coroutine executor. Reads that return CompleteTrack first collect the
 * distinct trackKeys of the main query and fill per-key lists with the three private load methods.
 * They then build one object per row from the same cursor, all inside one transaction.
 * Flow-returning reads re-run their query whenever Room reports a change in the tables they name.
 */
package app.dao;

import app.race.BasicTrack;
import app.race.CompleteTrack;
import app.race.FeaturedTrack;
import app.race.Race;
import app.race.RaceMtpData;
import app.race.Track;
import app.favorites.FavoriteItemRace;
import app.favorites.StableAlertType;
import app.converters.IntListConverter;
import app.converters.TrackRaceStatusConverter;
import app.converters.TrackTypeConverter;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every public method overrides a TrackDao3 declaration. The blocking writes call
 * assertNotSuspendingTransaction before opening their own transaction, so Room can reject a call
 * that conflicts with an active suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao extends TrackDao3 {
  // Database that every statement, cursor and transaction bracket in this class runs against; the
  // relation loaders also query it directly.
  private final RoomDatabase database;

  // Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped instead of
  // replacing the stored row, and the existing track keeps its values.
  private final EntityInsertionAdapter<Track> insertAdapter;

  // Matches on trackKey alone. Every other field of the Track passed in is ignored, so a Track
  // that carries only the right key is enough to delete its row.
  private final EntityDeletionOrUpdateAdapter<Track> deletionAdapter;

  // Rewrites all seven columns of the row whose trackKey matches the entity. Under OR ABORT a
  // constraint violation stops the statement and surfaces as an exception, and an entity whose key
  // matches no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<Track> updateAdapter;

  // Compiled statement that is reused across calls. Each use must acquire it, bind it, and release
  // it afterwards, as updateTrackRaces does.
  private final SharedSQLiteStatement raceNumberUpdater;

  // In each bind method below, the bind order must match the placeholder order of its createQuery
  // string, because the statements bind by position.
  public TrackDao(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Track>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes in bind below: 1 trackKey, 2 brisCode, 3
        // type, 4 name, 5 status, 6 currentRaceNumber, 7 raceDate.
        return "INSERT OR IGNORE INTO `Track` (`trackKey`,`brisCode`,`type`,`name`,`status`,`currentRaceNumber`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Track entity) {
        // A nullable string is bound as SQL NULL rather than skipped, because every placeholder in
        // the statement must receive a value.
        if (entity.getTrackKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrackKey());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        // Type and status are stored as integers from the converters. The read paths decode them
        // with the matching fromValue calls, so toValue and fromValue must stay inverse for rows
        // to round-trip.
        statement.bindLong(3, TrackTypeConverter.toValue(entity.getType()));
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, TrackRaceStatusConverter.toValue(entity.getStatus()));
        // currentRaceNumber is a primitive int, so it is always bound as a number and never as
        // NULL.
        statement.bindLong(6, entity.getCurrentRaceNumber());
        if (entity.getRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRaceDate());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Track>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Track` WHERE `trackKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Track entity) {
        // Only the key is bound. The delete statement has a single placeholder, so the entity's
        // other fields have no effect.
        if (entity.getTrackKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrackKey());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Track>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also writes trackKey, with the same value the WHERE clause matches, so the
        // key of the updated row does not change.
        return "UPDATE OR ABORT `Track` SET `trackKey` = ?,`brisCode` = ?,`type` = ?,`name` = ?,`status` = ?,`currentRaceNumber` = ?,`raceDate` = ? WHERE `trackKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Track entity) {
        if (entity.getTrackKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrackKey());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrisCode());
        }
        statement.bindLong(3, TrackTypeConverter.toValue(entity.getType()));
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, TrackRaceStatusConverter.toValue(entity.getStatus()));
        statement.bindLong(6, entity.getCurrentRaceNumber());
        if (entity.getRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRaceDate());
        }
        // The key is bound a second time, at index 8, for the WHERE clause. It must remain the
        // last placeholder in the SQL above.
        if (entity.getTrackKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTrackKey());
        }
      }
    };
    this.raceNumberUpdater = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches rows by brisCode and type, not by trackKey, so one execution may update several
        // rows. Placeholders: 1 is the race number, 2 is brisCode, 3 is the type as a converter
        // integer.
        return "UPDATE track SET currentRaceNumber = ? WHERE brisCode = ? AND type = ?";
      }
    };
  }

  // Callback that RelationUtil calls when loadFavoriteItems gets more than 999 keys. It loads one
  // smaller map and returns Unit because the callback is a Kotlin function type.
  private Unit loadFavoriteItemsChunked(final ArrayMap<String, ArrayList<FavoriteItemRace>> _map) {
    loadFavoriteItems(_map);
    return Unit.INSTANCE;
  }

  // Chunk callback for loadFeaturedTracks. Each sub-map it receives holds at most 999 keys and is
  // filled in place.
  private Unit loadFeaturedTracksChunked(final ArrayMap<String, ArrayList<FeaturedTrack>> _map) {
    loadFeaturedTracks(_map);
    return Unit.INSTANCE;
  }

  // Chunk callback for loadRaces. It fills the sub-map's lists in place, so the caller's full map
  // ends up with every result.
  private Unit loadRacesChunked(final ArrayMap<String, ArrayList<Race>> _map) {
    loadRaces(_map);
    return Unit.INSTANCE;
  }

  // Forwards to the TrackDao3 implementation of insertAllIfNew, so the override further down can
  // run that inherited body inside withTransaction.
  private Object insertAllIfNewSuper(final List<? extends Track> tracks, final Continuation<? super Unit> continuation) {
    return super.insertAllIfNew(tracks, continuation);
  }

  // Returns an empty list because every converter in this class is called as a static method, so
  // the database has no converter instances to supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Decodes the text form of a status, which this class uses only for FavoriteItemRace.status.
  // Track.status and Race.raceStatus are read as integers through TrackRaceStatusConverter
  // instead. Any text other than the six names throws IllegalArgumentException, and a null
  // argument makes the String switch throw NullPointerException.
  private TrackRaceStatus toTrackRaceStatus(@NonNull final String _value) {
    switch (_value) {
      case "OPEN": return TrackRaceStatus.OPEN;
      case "OFFICIAL": return TrackRaceStatus.OFFICIAL;
      case "UNKNOWN": return TrackRaceStatus.UNKNOWN;
      case "CANCELED": return TrackRaceStatus.CANCELED;
      case "CLOSED": return TrackRaceStatus.CLOSED;
      case "OFF": return TrackRaceStatus.OFF;
      default: throw new IllegalArgumentException("Can't convert value to enum, "
          + "unknown value: " + _value);
    }
  }

  // Decodes the text stored in FavoriteItemRace.type. The match is exact and case-sensitive, so
  // "jockey" throws IllegalArgumentException just as an unknown word does, and null throws
  // NullPointerException at the switch.
  private StableAlertType toParticipantRole(@NonNull final String _value) {
    switch (_value) {
      case "JOCKEY": return StableAlertType.JOCKEY;
      case "TRAINER": return StableAlertType.TRAINER;
      case "RUNNER": return StableAlertType.RUNNER;
      default: throw new IllegalArgumentException("Can't convert value to enum, "
          + "unknown value: " + _value);
    }
  }

  // Fills each list in the map with the Race rows whose trackKey equals that list's key. The
  // caller must pre-populate the map with one empty list per key. The keys become the IN list, and
  // rows are appended to the existing lists rather than replacing them.
  private void loadRaces(final ArrayMap<String, ArrayList<Race>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys the method returns at once. No query is built or run, and the caller's map
    // stays unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks.
    if (_map.size() > 999) {
      // SQLite's default limit on bound parameters is 999, so a larger map is fed back through
      // loadRacesChunked in batches of at most 999 keys. For example, 2,500 keys run as batches of
      // 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadRacesChunked(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list, not t.*, is what allows the fixed cursor indexes further down.
    _stringBuilder.append("SELECT `track`,`trackType`,`race`,`trackKey`,`raceKey`,`raceDate`,`mtp`,`postTimestamp`,`raceStatus`,`distance`,`surface`,`surfaceCondition`,`ageRestrictions`,`sexRestrictions`,`longDescription`,`country`,`description`,`raceType`,`purse`,`maxClaimPrice`,`grade`,`hasSilks`,`hasExpertPick`,`lastFetched`,`hasBrisPick` FROM `Race` WHERE `trackKey` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated ? per key. For example, three keys give IN (?,?,?) and an
    // _argCount of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind indexes start at 1 and follow the key set's iteration order. Order does not matter for
    // IN, but each key must get exactly one slot so the count matches _argCount.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackKey");
      // Without a trackKey column, rows cannot be routed to their lists. Every list then stays as
      // the caller left it, and the cursor is still closed by the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes hold because the SELECT names its columns in exactly this order.
      // Adding or reordering a column in the SQL means shifting every index after it.
      final int _cursorIndexOfTrack = 0;
      final int _cursorIndexOfTrackType = 1;
      final int _cursorIndexOfRace = 2;
      final int _cursorIndexOfTrackKey = 3;
      final int _cursorIndexOfRaceKey = 4;
      final int _cursorIndexOfRaceDate = 5;
      final int _cursorIndexOfMtp = 6;
      final int _cursorIndexOfPostTimestamp = 7;
      final int _cursorIndexOfRaceStatus = 8;
      final int _cursorIndexOfDistance = 9;
      final int _cursorIndexOfSurface = 10;
      final int _cursorIndexOfSurfaceCondition = 11;
      final int _cursorIndexOfAgeRestrictions = 12;
      final int _cursorIndexOfSexRestrictions = 13;
      final int _cursorIndexOfLongDescription = 14;
      final int _cursorIndexOfCountry = 15;
      final int _cursorIndexOfDescription = 16;
      final int _cursorIndexOfRaceType = 17;
      final int _cursorIndexOfPurse = 18;
      final int _cursorIndexOfMaxClaimPrice = 19;
      final int _cursorIndexOfGrade = 20;
      final int _cursorIndexOfHasSilks = 21;
      final int _cursorIndexOfHasExpertPick = 22;
      final int _cursorIndexOfLastFetched = 23;
      final int _cursorIndexOfHasBrisPick = 24;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // A row whose trackKey is NULL or absent from the map is dropped. A key seen on several
        // rows appends each of those rows to the same list, in cursor order.
        if (_tmpKey != null) {
          ArrayList<Race> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Race _item_1;
            final String _tmpTrack;
            if (_cursor.isNull(_cursorIndexOfTrack)) {
              _tmpTrack = null;
            } else {
              _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
            }
            final TrackType _tmpTrackType;
            // trackType is stored as an integer and decoded by the same converter that the Track
            // adapters use to encode type.
            _tmpTrackType = TrackTypeConverter.fromValue(_cursor.getInt(_cursorIndexOfTrackType));
            final int _tmpRace;
            _tmpRace = _cursor.getInt(_cursorIndexOfRace);
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceKey;
            if (_cursor.isNull(_cursorIndexOfRaceKey)) {
              _tmpRaceKey = null;
            } else {
              _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(_cursorIndexOfMtp);
            final long _tmpPostTimestamp;
            _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
            final TrackRaceStatus _tmpRaceStatus;
            // raceStatus goes through the integer converter, unlike the text status that
            // loadFavoriteItems decodes by name.
            _tmpRaceStatus = TrackRaceStatusConverter.fromValue(_cursor.getInt(_cursorIndexOfRaceStatus));
            final String _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            }
            final String _tmpSurface;
            if (_cursor.isNull(_cursorIndexOfSurface)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(_cursorIndexOfSurface);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(_cursorIndexOfSurfaceCondition)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(_cursorIndexOfSurfaceCondition);
            }
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(_cursorIndexOfAgeRestrictions)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(_cursorIndexOfAgeRestrictions);
            }
            final String _tmpSexRestrictions;
            if (_cursor.isNull(_cursorIndexOfSexRestrictions)) {
              _tmpSexRestrictions = null;
            } else {
              _tmpSexRestrictions = _cursor.getString(_cursorIndexOfSexRestrictions);
            }
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(_cursorIndexOfRaceType)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
            }
            final String _tmpPurse;
            if (_cursor.isNull(_cursorIndexOfPurse)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(_cursorIndexOfPurse);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(_cursorIndexOfMaxClaimPrice)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(_cursorIndexOfMaxClaimPrice);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final boolean _tmpHasSilks;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSilks);
            // Booleans are stored as integers, and any nonzero value reads as true. For example, 1
            // or 2 give true and 0 gives false.
            _tmpHasSilks = _tmp != 0;
            final boolean _tmpHasExpertPick;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasExpertPick);
            _tmpHasExpertPick = _tmp_1 != 0;
            final long _tmpLastFetched;
            _tmpLastFetched = _cursor.getLong(_cursorIndexOfLastFetched);
            final boolean _tmpHasBrisPick;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasBrisPick);
            _tmpHasBrisPick = _tmp_2 != 0;
            // The argument order must match the Race constructor, which here follows the SELECT
            // column order one to one.
            _item_1 = new Race(_tmpTrack,_tmpTrackType,_tmpRace,_tmpTrackKey,_tmpRaceKey,_tmpRaceDate,_tmpMtp,_tmpPostTimestamp,_tmpRaceStatus,_tmpDistance,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpSexRestrictions,_tmpLongDescription,_tmpCountry,_tmpDescription,_tmpRaceType,_tmpPurse,_tmpMaxClaimPrice,_tmpGrade,_tmpHasSilks,_tmpHasExpertPick,_tmpLastFetched,_tmpHasBrisPick);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally covers every path, including the early return when trackKey is absent
      // and any exception from a converter.
      _cursor.close();
    }
  }

  // Routes FeaturedTrack rows the same way loadRaces routes races. The caller's map supplies one
  // empty list per trackKey, and matching rows are appended to those lists.
  private void loadFeaturedTracks(final ArrayMap<String, ArrayList<FeaturedTrack>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadFeaturedTracksChunked(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly in the order that the fixed indexes 0 to 3 below expect.
    _stringBuilder.append("SELECT `id`,`name`,`trackKey`,`races` FROM `FeaturedTrack` WHERE `trackKey` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackKey");
      // If the trackKey column is missing, no list can be matched, so every list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfTrackKey = 2;
      final int _cursorIndexOfRaces = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          ArrayList<FeaturedTrack> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FeaturedTrack _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final List<Integer> _tmpRaces;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRaces)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRaces);
            }
            // The races column holds one string, which IntListConverter.split turns into the
            // List<Integer>. A NULL column is passed to split as null.
            _tmpRaces = IntListConverter.split(_tmp);
            _item_1 = new FeaturedTrack(_tmpId,_tmpName,_tmpTrackKey,_tmpRaces);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads FavoriteItemRace rows for the given trackKeys into the caller's pre-created lists. It
  // also reassembles the nested RaceMtpData and decodes two text-stored enums by name, so any
  // unrecognized stored text aborts the whole load.
  private void loadFavoriteItems(final ArrayMap<String, ArrayList<FavoriteItemRace>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadFavoriteItemsChunked(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT order fixes indexes 0 to 16 below. The last five columns are the ones later
    // grouped into RaceMtpData.
    _stringBuilder.append("SELECT `uuid`,`type`,`trackKey`,`raceKey`,`trackName`,`brisCode`,`trackType`,`raceDate`,`runnerName`,`colorDescription`,`sex`,`age`,`raceNumber`,`raceNumberPrefix`,`status`,`mtp`,`postTimestamp` FROM `FavoriteItemRace` WHERE `trackKey` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackKey");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfTrackKey = 2;
      final int _cursorIndexOfRaceKey = 3;
      final int _cursorIndexOfTrackName = 4;
      final int _cursorIndexOfBrisCode = 5;
      final int _cursorIndexOfTrackType = 6;
      final int _cursorIndexOfRaceDate = 7;
      final int _cursorIndexOfRunnerName = 8;
      final int _cursorIndexOfColorDescription = 9;
      final int _cursorIndexOfSex = 10;
      final int _cursorIndexOfAge = 11;
      final int _cursorIndexOfRaceNumber = 12;
      final int _cursorIndexOfRaceNumberPrefix = 13;
      final int _cursorIndexOfStatus = 14;
      final int _cursorIndexOfMtp = 15;
      final int _cursorIndexOfPostTimestamp = 16;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          ArrayList<FavoriteItemRace> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final FavoriteItemRace _item_1;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final StableAlertType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Type is stored as text and decoded with toParticipantRole. A stored value outside
            // JOCKEY, TRAINER and RUNNER fails the entire load with IllegalArgumentException.
            _tmpType = toParticipantRole(_tmp);
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceKey;
            if (_cursor.isNull(_cursorIndexOfRaceKey)) {
              _tmpRaceKey = null;
            } else {
              _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
            }
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            // trackType on this table is an integer column, decoded with the same converter as
            // Track.type.
            _tmpTrackType = TrackTypeConverter.fromValue(_cursor.getInt(_cursorIndexOfTrackType));
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final String _tmpRunnerName;
            if (_cursor.isNull(_cursorIndexOfRunnerName)) {
              _tmpRunnerName = null;
            } else {
              _tmpRunnerName = _cursor.getString(_cursorIndexOfRunnerName);
            }
            final String _tmpColorDescription;
            if (_cursor.isNull(_cursorIndexOfColorDescription)) {
              _tmpColorDescription = null;
            } else {
              _tmpColorDescription = _cursor.getString(_cursorIndexOfColorDescription);
            }
            final String _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getString(_cursorIndexOfSex);
            }
            final String _tmpAge;
            if (_cursor.isNull(_cursorIndexOfAge)) {
              _tmpAge = null;
            } else {
              _tmpAge = _cursor.getString(_cursorIndexOfAge);
            }
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _tmpRaceNumberPrefix;
            if (_cursor.isNull(_cursorIndexOfRaceNumberPrefix)) {
              _tmpRaceNumberPrefix = null;
            } else {
              _tmpRaceNumberPrefix = _cursor.getString(_cursorIndexOfRaceNumberPrefix);
            }
            final TrackRaceStatus _tmpStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status is stored as text here and decoded by name. Track and Race store their status
            // as integers instead.
            _tmpStatus = toTrackRaceStatus(_tmp_1);
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(_cursorIndexOfMtp);
            final long _tmpPostTimestamp;
            _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
            final RaceMtpData _tmpRace;
            // The five race columns are grouped into one RaceMtpData value nested inside the
            // FavoriteItemRace, rather than kept as separate fields on it.
            _tmpRace = new RaceMtpData(_tmpRaceNumber,_tmpRaceNumberPrefix,_tmpStatus,_tmpMtp,_tmpPostTimestamp);
            _item_1 = new FavoriteItemRace(_tmpUuid,_tmpType,_tmpTrackKey,_tmpRaceKey,_tmpTrackName,_tmpBrisCode,_tmpTrackType,_tmpRaceDate,_tmpRunnerName,_tmpColorDescription,_tmpSex,_tmpAge,_tmpRace);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns the row id from insertAndReturnId. Under INSERT OR IGNORE, a track that is skipped
  // because of a conflict yields -1 instead of an id.
  @Override
  public long insert(final Track track) {
    // This is a blocking write, so Room checks the calling context before the transaction is
    // opened.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when the insert returns normally; endTransaction runs in every case, including when
      // the insert throws.
      final long _result = insertAdapter.insertAndReturnId(track);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Inserts every track through the insert-or-ignore adapter. It returns one id per input in the
  // same order, with -1 for each skipped track; for example, two new tracks followed by one
  // existing track give two row ids and then -1.
  @Override
  public List<Long> lookupIds(final List<? extends Track> tracks) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All tracks go through one batch call; an exception partway skips setTransactionSuccessful, and endTransaction still runs.
      final List<Long> _result = insertAdapter.insertAndReturnIdsList(tracks);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspend form of the same batch insert. The ids resume the caller through completion, and true
  // marks the work as a transaction for Room's executor choice.
  @Override
  public Object insertAllAndGetIds(final List<? extends Track> tracks,
      final Continuation<? super List<Long>> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
      @NonNull
      @Override
      public List<Long> call() throws Exception {
        TrackDao.this.database.beginTransaction();
        try {
          // If any track throws, setTransactionSuccessful is skipped, and endTransaction rolls
          // back the ones already inserted in this batch.
          final List<Long> _result = TrackDao.this.insertAdapter.insertAndReturnIdsList(tracks);
          TrackDao.this.database.setTransactionSuccessful();
          return _result;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Object insertItems(final List<? extends Track> tracks, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        TrackDao.this.database.beginTransaction();
        try {
          TrackDao.this.updateAdapter.handleMultiple(tracks);
          TrackDao.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Runs the inherited TrackDao3.insertAllIfNew inside withTransaction, so all database work it
  // performs commits together. A failure in any part rolls back the whole batch.
  @Override
  public Object insertAllIfNew(final List<? extends Track> tracks, final Continuation<? super Unit> completion) {
    return RoomDatabaseKt.withTransaction(database, (continuation) -> {
      return insertAllIfNewSuper(tracks, continuation);
    }, completion);
  }

  // Blocking full-row update matched by trackKey. A track whose key matches no row leaves the
  // table unchanged and raises no error.
  @Override
  public void update(final Track track) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      updateAdapter.handle(track);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Track> tracks) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      updateAdapter.handleMultiple(tracks);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspend form of update. The same adapter runs inside a transaction on Room's executor and
  // resumes with Unit when the transaction ends.
  @Override
  public Object updateSuspend(final Track track, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        TrackDao.this.database.beginTransaction();
        try {
          TrackDao.this.updateAdapter.handle(track);
          TrackDao.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Removes every Track row. Rows in other tables are not touched by this statement.
  @Override
  public Object deleteAll(final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // The statement is compiled fresh on each call rather than through a shared holder, and it
        // runs only inside the transaction below.
        final SupportSQLiteStatement _stmt = TrackDao.this.database.compileStatement("DELETE FROM Track");
        TrackDao.this.database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          TrackDao.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Keeps only the tracks whose raceDate appears in raceDates; for example, dates [A, B] delete
  // every track dated C. Under SQL NOT IN rules, a row with a NULL raceDate is never deleted, and
  // a NULL inside raceDates makes the test NULL for every row, so nothing is deleted.
  @Override
  public Object deleteTracksExcept(final List<String> raceDates, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Track WHERE raceDate NOT IN (");
        // One placeholder per date, so the SQL text changes with the list length and is compiled
        // on every call.
        StringUtil.appendPlaceholders(_stringBuilder, raceDates.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = TrackDao.this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : raceDates) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        TrackDao.this.database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is discarded
          // here.
          _stmt.executeUpdateDelete();
          TrackDao.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Under SQL NOT IN rules, a NULL among trackKeys makes the test NULL for every row, so nothing
  // is deleted. A row whose own trackKey is NULL is also never deleted.
  @Override
  public Object deleteTracks(final List<String> trackKeys, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // Removes every track whose key is not in the given list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Track WHERE trackKey NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, trackKeys.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = TrackDao.this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : trackKeys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before beginTransaction, so a failure while binding never reaches
        // the beginTransaction/endTransaction pair.
        TrackDao.this.database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          TrackDao.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Binds the argument named trackCode to t.trackKey, so the lookup is by key. It returns the
  // track's name, key and date plus whether a FavoriteTrack shares its brisCode and type, or null
  // when no row matches.
  @Override
  public Object getTrackByCode(final String trackCode, final Continuation<? super BasicTrack> completion) {
    // The LEFT OUTER JOIN keeps a track that has no favorite. In that case f.brisCode is NULL and
    // isFavorite is 0; otherwise isFavorite is 1.
    final String _sql = "SELECT t.name, t.trackKey, t.raceDate, (f.brisCode IS NOT NULL) as isFavorite FROM TRACK t LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType WHERE t.trackKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackCode);
    }
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction, because it is a single query with no
    // relation loads.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BasicTrack>() {
      @Override
      public BasicTrack call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = 0;
          final int _cursorIndexOfTrackKey = 1;
          final int _cursorIndexOfRaceDate = 2;
          final int _cursorIndexOfIsFavorite = 3;
          final BasicTrack _result;
          // Only the first row is used, and any further rows are ignored. An empty result hands
          // null to the caller.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _result = new BasicTrack(_tmpTrackKey,_tmpRaceDate,_tmpName,_tmpIsFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released after its single run, because this one-shot method does
          // not reuse it.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  // Returns the track that sorts first by name among those with this brisCode and type, together
  // with its races, featured tracks, favorite items and favorite flag. It returns null when none
  // match.
  @Override
  public Object getTrackByCodeAndType(final String brisCode, final TrackType trackType,
      final Continuation<? super CompleteTrack> completion) {
    final String _sql = "SELECT t.*, (f.brisCode IS NOT NULL) as isFavorite FROM Track t LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType WHERE t.brisCode = ? AND t.type = ? ORDER BY t.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (brisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brisCode);
    }
    _argIndex = 2;
    // Type is bound as the converter integer so it compares correctly against the stored integer
    // column.
    _statement.bindLong(_argIndex, TrackTypeConverter.toValue(trackType));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<CompleteTrack>() {
      @Override
      public CompleteTrack call() throws Exception {
        // The main query and the three relation loads share this transaction, so the related lists
        // come from the same database state as the track row.
        TrackDao.this.database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // The columns come from t.*, so each index is looked up by name. A missing column then
            // throws instead of silently reading the wrong position.
            final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCurrentRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRaceNumber");
            final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            // One map per relation, keyed by trackKey. Each gets an empty list per distinct key,
            // which tells the loaders which keys to fetch and where to append rows.
            final ArrayMap<String, ArrayList<Race>> _collectionRaces = new ArrayMap<String, ArrayList<Race>>();
            final ArrayMap<String, ArrayList<FeaturedTrack>> _collectionFeaturedTracks = new ArrayMap<String, ArrayList<FeaturedTrack>>();
            final ArrayMap<String, ArrayList<FavoriteItemRace>> _collectionFavoriteItems = new ArrayMap<String, ArrayList<FavoriteItemRace>>();
            // This first pass only collects keys. A row with a NULL trackKey adds none, and a
            // repeated key keeps the list created the first time.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey != null) {
                if (!_collectionRaces.containsKey(_tmpKey)) {
                  _collectionRaces.put(_tmpKey, new ArrayList<Race>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionFeaturedTracks.containsKey(_tmpKey_1)) {
                  _collectionFeaturedTracks.put(_tmpKey_1, new ArrayList<FeaturedTrack>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionFavoriteItems.containsKey(_tmpKey_2)) {
                  _collectionFavoriteItems.put(_tmpKey_2, new ArrayList<FavoriteItemRace>());
                }
              }
            }
            // Rewinds to before the first row so the mapping pass can start again from the top.
            // Here moveToFirst follows, so only the first sorted row is mapped.
            _cursor.moveToPosition(-1);
            // After these three calls, each list holds all related rows for its key. A key with no
            // related rows keeps its empty list, so the relation is empty rather than null.
            loadRaces(_collectionRaces);
            loadFeaturedTracks(_collectionFeaturedTracks);
            loadFavoriteItems(_collectionFavoriteItems);
            final CompleteTrack _tmpItem;
            if (_cursor.moveToFirst()) {
              final boolean _tmpIsFavorite;
              final int _tmp;
              // isFavorite comes from the joined expression, so it is 1 only when a FavoriteTrack
              // row shares this track's brisCode and type.
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final Track _tmpTrack;
              final String _tmpTrackKey;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpTrackKey = null;
              } else {
                _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
              }
              final String _tmpBrisCode;
              if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
              }
              final TrackType _tmpType;
              _tmpType = TrackTypeConverter.fromValue(_cursor.getInt(_cursorIndexOfType));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final TrackRaceStatus _tmpStatus;
              _tmpStatus = TrackRaceStatusConverter.fromValue(_cursor.getInt(_cursorIndexOfStatus));
              final int _tmpCurrentRaceNumber;
              _tmpCurrentRaceNumber = _cursor.getInt(_cursorIndexOfCurrentRaceNumber);
              final String _tmpRaceDate;
              if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                _tmpRaceDate = null;
              } else {
                _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
              }
              // Constructor arguments follow the Track column order used by the adapters: key,
              // brisCode, type, name, status, race number, date.
              _tmpTrack = new Track(_tmpTrackKey,_tmpBrisCode,_tmpType,_tmpName,_tmpStatus,_tmpCurrentRaceNumber,_tmpRaceDate);
              final ArrayList<Race> _tmpRelationCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              // A row with a NULL trackKey had no list created in the first pass, so it gets a
              // fresh empty list instead of a map lookup.
              if (_tmpKey_3 != null) {
                _tmpRelationCollection = _collectionRaces.get(_tmpKey_3);
              } else {
                _tmpRelationCollection = new ArrayList<Race>();
              }
              final ArrayList<FeaturedTrack> _tmpRelationCollection_1;
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_4 != null) {
                _tmpRelationCollection_1 = _collectionFeaturedTracks.get(_tmpKey_4);
              } else {
                _tmpRelationCollection_1 = new ArrayList<FeaturedTrack>();
              }
              final ArrayList<FavoriteItemRace> _tmpRelationCollection_2;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_5 != null) {
                _tmpRelationCollection_2 = _collectionFavoriteItems.get(_tmpKey_5);
              } else {
                _tmpRelationCollection_2 = new ArrayList<FavoriteItemRace>();
              }
              _tmpItem = new CompleteTrack(_tmpTrack,_tmpRelationCollection,_tmpRelationCollection_1,_tmpRelationCollection_2,_tmpIsFavorite);
            } else {
              _tmpItem = null;
            }
            // Reached only when mapping finishes; an exception skips setTransactionSuccessful and only endTransaction runs.
            TrackDao.this.database.setTransactionSuccessful();
            return _tmpItem;
          } finally {
            // The cursor and the pooled statement are both released here, inside the transaction
            // bracket, whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
          }
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }
    }, completion);
  }

  // Emits the tracks that have a Race row matching their brisCode, type and currentRaceNumber,
  // each with its three relation lists and favorite flag. The INNER JOIN leaves out tracks without
  // such a Race row.
  @Override
  public Flow<List<CompleteTrack>> observeTracks() {
    final String _sql = "select t.*, (f.brisCode IS NOT NULL) as isFavorite FROM Track t INNER JOIN Race r on t.brisCode = r.track AND t.type = r.trackType AND t.currentRaceNumber = r.race LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever any of these five tables changes, because the result
    // depends on both the joined tables and the three relation tables. true runs each re-query in
    // a transaction.
    return CoroutinesRoom.createFlow(database, true, new String[] {"Race","FeaturedTrack","FavoriteItemRace","Track","FavoriteTrack"}, new Callable<List<CompleteTrack>>() {
      @Override
      @NonNull
      public List<CompleteTrack> call() throws Exception {
        TrackDao.this.database.beginTransaction();
        try {
          // The cursor's columns come from t.* plus isFavorite. Race columns are only used in the
          // join condition and are not selected.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCurrentRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRaceNumber");
            final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final ArrayMap<String, ArrayList<Race>> _collectionRaces = new ArrayMap<String, ArrayList<Race>>();
            final ArrayMap<String, ArrayList<FeaturedTrack>> _collectionFeaturedTracks = new ArrayMap<String, ArrayList<FeaturedTrack>>();
            final ArrayMap<String, ArrayList<FavoriteItemRace>> _collectionFavoriteItems = new ArrayMap<String, ArrayList<FavoriteItemRace>>();
            // This first pass registers one empty list per distinct non-null trackKey in each of
            // the three maps, which the loaders then fill.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey != null) {
                if (!_collectionRaces.containsKey(_tmpKey)) {
                  _collectionRaces.put(_tmpKey, new ArrayList<Race>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionFeaturedTracks.containsKey(_tmpKey_1)) {
                  _collectionFeaturedTracks.put(_tmpKey_1, new ArrayList<FeaturedTrack>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionFavoriteItems.containsKey(_tmpKey_2)) {
                  _collectionFavoriteItems.put(_tmpKey_2, new ArrayList<FavoriteItemRace>());
                }
              }
            }
            // Unlike getTrackByCodeAndType, the loop that follows walks every row after this
            // rewind, so each track row becomes one CompleteTrack.
            _cursor.moveToPosition(-1);
            loadRaces(_collectionRaces);
            loadFeaturedTracks(_collectionFeaturedTracks);
            loadFavoriteItems(_collectionFavoriteItems);
            // The result is presized to the cursor's row count, which equals the number of
            // CompleteTrack objects produced.
            final List<CompleteTrack> _result = new ArrayList<CompleteTrack>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CompleteTrack _item;
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final Track _tmpTrack;
              final String _tmpTrackKey;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpTrackKey = null;
              } else {
                _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
              }
              final String _tmpBrisCode;
              if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
              }
              final TrackType _tmpType;
              _tmpType = TrackTypeConverter.fromValue(_cursor.getInt(_cursorIndexOfType));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final TrackRaceStatus _tmpStatus;
              _tmpStatus = TrackRaceStatusConverter.fromValue(_cursor.getInt(_cursorIndexOfStatus));
              final int _tmpCurrentRaceNumber;
              _tmpCurrentRaceNumber = _cursor.getInt(_cursorIndexOfCurrentRaceNumber);
              final String _tmpRaceDate;
              if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                _tmpRaceDate = null;
              } else {
                _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
              }
              _tmpTrack = new Track(_tmpTrackKey,_tmpBrisCode,_tmpType,_tmpName,_tmpStatus,_tmpCurrentRaceNumber,_tmpRaceDate);
              final ArrayList<Race> _tmpRelationCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_3 != null) {
                // Rows with the same trackKey receive the same list instance from the map, so
                // their CompleteTrack objects share relation lists.
                _tmpRelationCollection = _collectionRaces.get(_tmpKey_3);
              } else {
                _tmpRelationCollection = new ArrayList<Race>();
              }
              final ArrayList<FeaturedTrack> _tmpRelationCollection_1;
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_4 != null) {
                _tmpRelationCollection_1 = _collectionFeaturedTracks.get(_tmpKey_4);
              } else {
                _tmpRelationCollection_1 = new ArrayList<FeaturedTrack>();
              }
              final ArrayList<FavoriteItemRace> _tmpRelationCollection_2;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfTrackKey);
              }
              if (_tmpKey_5 != null) {
                _tmpRelationCollection_2 = _collectionFavoriteItems.get(_tmpKey_5);
              } else {
                _tmpRelationCollection_2 = new ArrayList<FavoriteItemRace>();
              }
              _item = new CompleteTrack(_tmpTrack,_tmpRelationCollection,_tmpRelationCollection_1,_tmpRelationCollection_2,_tmpIsFavorite);
              _result.add(_item);
            }
            // Marking success only after every row is mapped means a converter exception rolls the
            // read transaction back and the flow sees the error.
            TrackDao.this.database.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run, because the statement is kept for later
            // emissions.
            _cursor.close();
          }
        } finally {
          TrackDao.this.database.endTransaction();
        }
      }

      // The statement is reused by every emission of the flow, so release is called only when the
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the distinct track types present in Track and re-queries on every change to that table.
  // An empty table gives an empty list.
  @Override
  public Flow<List<TrackType>> observeTrackTypes() {
    final String _sql = "SELECT DISTINCT type FROM Track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction, since this is a single query with no relation loads.
    return CoroutinesRoom.createFlow(database, false, new String[] {"Track"}, new Callable<List<TrackType>>() {
      @NonNull
      @Override
      public List<TrackType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfType = 0;
          final List<TrackType> _result = new ArrayList<TrackType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrackType _item;
            // Each stored integer is decoded by TrackTypeConverter.fromValue. The list follows the
            // order in which SQLite returns the DISTINCT rows, which the SQL does not fix.
            _item = TrackTypeConverter.fromValue(_cursor.getInt(_cursorIndexOfType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is held for the flow's whole life, as in observeTracks.
        _statement.release();
      }
    });
  }

  // Sets currentRaceNumber to activeRace on every track with this brisCode and type. For example,
  // code X, type T and activeRace 5 store 5 on each such row, and observeTracks then pairs those
  // tracks with Race 5.
  @Override
  public Object updateTrackRaces(final String trackCode, final TrackType trackType,
      final int activeRace, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts, in the SET-then-WHERE order
        // of its SQL: race number, brisCode, type.
        final SupportSQLiteStatement _stmt = TrackDao.this.raceNumberUpdater.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, activeRace);
        _argIndex = 2;
        if (trackCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, trackCode);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, TrackTypeConverter.toValue(trackType));
        try {
          TrackDao.this.database.beginTransaction();
          try {
            // A code and type pair that matches no track updates zero rows and still commits
            // normally.
            _stmt.executeUpdateDelete();
            TrackDao.this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            TrackDao.this.database.endTransaction();
          }
        } finally {
          // release runs in every case, including when the update or its beginTransaction/endTransaction bracket throws.
          TrackDao.this.raceNumberUpdater.release(_stmt);
        }
      }
    }, completion);
  }

  // Deletes the row whose trackKey matches item. The other fields of item play no part, and a key
  // with no row leaves the table unchanged.
  @Override
  public Object delete(final Track item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle returns the number of affected rows, which is dropped here, so callers cannot
          // tell whether a row existed.
          deletionAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend single insert. It resumes with the new row id, or with -1 when OR IGNORE skipped the
  // track because of a conflict.
  @Override
  public Object insertItem(final Track item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The long from insertAndReturnId is boxed into the Long the Callable must return.
          final Long _result = insertAdapter.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}

/*
 * Implements CountryDao on a RoomDatabase: the constructor builds one reusable statement holder
 * per write, each write runs inside its own transaction, and each read returns LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to the CountryEntityModel
 * table. Insert and update bind null string fields as SQL NULL, while delete and update find the
 * row by id. Both reads register their table observer lazily on the first compute, always close
 * the cursor, and release the query object when the LiveData wrapper is finalized.
 */
package com.vallevo.anemocheckmobile.roomdb.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallevo.anemocheckmobile.roomdb.entity.CountryEntityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountryEntityModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCountryEntityModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCountryEntityModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntityModel = new EntityInsertionAdapter<CountryEntityModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL: a model with id 0 binds NULL, while id 7 binds
        // 7. OR ABORT makes a constraint violation throw, so insert never marks its transaction
        // successful and it rolls back.
        return "INSERT OR ABORT INTO `CountryEntityModel`(`id`,`name`,`dialCode`,`code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntityModel value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound with bindNull when absent, so the column gets SQL NULL
        // instead of bindString being handed null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDialCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDialCode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfCountryEntityModel = new EntityDeletionOrUpdateAdapter<CountryEntityModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed model play no part; an id with
        // no row deletes nothing.
        return "DELETE FROM `CountryEntityModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntityModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCountryEntityModel = new EntityDeletionOrUpdateAdapter<CountryEntityModel>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders with the id bound twice, at 1 in SET and at 5 in WHERE, so the row
        // keeps its id and only name, dialCode and code change; an id with no row updates nothing.
        return "UPDATE OR ABORT `CountryEntityModel` SET `id` = ?,`name` = ?,`dialCode` = ?,`code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntityModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDialCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDialCode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause every row of the table is removed.
        final String _query = "DELETE FROM CountryEntityModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CountryEntityModel country) {
    // setTransactionSuccessful is reached only if the write did not throw; endTransaction in
    // finally then commits, or rolls back when the flag was never set.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryEntityModel.insert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CountryEntityModel country) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCountryEntityModel.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CountryEntityModel country) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCountryEntityModel.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CountryEntityModel>> getAllCountries() {
    final String _sql = "SELECT * FROM CountryEntityModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor while the LiveData is
    // active, and again after each invalidate call.
    return new ComputableLiveData<List<CountryEntityModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CountryEntityModel> compute() {
        // The observer is created and registered only once, on the first compute; the tracker
        // holds it weakly, so the _observer field is what keeps it reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CountryEntityModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the watched table marks the value stale, and the query is run again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once before the loop; a missing column throws instead of
          // reading the wrong position.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDialCode = _cursor.getColumnIndexOrThrow("dialCode");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          // The list is presized to the row count, so an empty table yields an empty list, never
          // null.
          final List<CountryEntityModel> _result = new ArrayList<CountryEntityModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CountryEntityModel _item;
            _item = new CountryEntityModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // getString returns null for a NULL column, so a null name, dialCode or code written
            // by insert reads back as null.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDialCode;
            _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            _item.setDialCode(_tmpDialCode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, including when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to its pool only when this wrapper is garbage-collected,
        // since it is reused on every recompute.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM CountryEntityModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CountryEntityModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) always yields one non-null row, so the result is an Integer such as 0 for an
          // empty table; the null branches handle a cursor with no row or a NULL value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
    }.getLiveData();
  }
}

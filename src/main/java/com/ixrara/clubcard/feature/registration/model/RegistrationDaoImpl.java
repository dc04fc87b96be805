/*
 * Stores one registration in a Room database, spread over three tables: registrationData holds
 * personal details, registrationMetaData holds email, password, clubcard number and a skeleton
 * flag, and registrationDataValidity holds an id and a timestamp. Writes go through INSERT OR
 * REPLACE insertion adapters or reusable SharedSQLiteStatements, each run inside a transaction.
 * Most writes are Completables that run only when subscribed; insertDataValidity and
 * deleteRegistrationData run at once on the caller's thread. Reads are Singles that query on
 * subscription. Every update targets the row with id 1, so that row must be inserted first for an
 * update to change anything.
 */
package com.ixrara.clubcard.feature.registration.model;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RegistrationDaoImpl implements RegistrationDao {
  /**
   * Shared by every adapter and statement below; all transactions in this class begin and end on
   * it.
   */
  private final RoomDatabase database;

  /**
   * Binds a RegistrationPersonalData into the 14-column INSERT OR REPLACE on registrationData;
   * used by insertRegistrationData.
   */
  private final EntityInsertionAdapter<RegistrationPersonalData> registrationDataInsertionAdapter;

  private final EntityInsertionAdapter<RegistrationMetaData> registrationMetaDataInsertionAdapter;

  private final EntityInsertionAdapter<RegistrationDataValidity> validityInsertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire(); every
   * caller must call release() afterwards so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement updatePersonalDetailsStatement;

  /**
   * Sets first name, last name, birthdate and zipcode of row 1, binding parameters in that order.
   */
  private final SharedSQLiteStatement updateNameBirthdateZipcodeStatement;

  private final SharedSQLiteStatement updateAddressStatement;

  private final SharedSQLiteStatement updateMarketingConsentStatement;

  private final SharedSQLiteStatement deleteRegistrationDataStatement;

  private final SharedSQLiteStatement updateClubcardNumberStatement;

  /**
   * Sets email and password of the metadata row with id 1.
   */
  private final SharedSQLiteStatement updateEmailPasswordStatement;

  /**
   * Sets the isSkeleton column of the metadata row with id 1.
   */
  private final SharedSQLiteStatement updateSkeletonStatement;

  /**
   * Builds the three insertion adapters and eight shared statements against the given database;
   * none of them runs SQL until a DAO method uses it.
   */
  public RegistrationDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.registrationDataInsertionAdapter = new EntityInsertionAdapter<RegistrationPersonalData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with an existing id overwrite that row instead of
        // failing, so re-inserting id 1 refreshes the single registration row.
        return "INSERT OR REPLACE INTO `registrationData` (`id`,`birthdate`,`city`,`clubcardNumber`,`email`,`firstName`,`gender`,`lastName`,`marketingConsent`,`phone`,`province`,`street`,`streetNumber`,`zipcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistrationPersonalData value) {
        // Placeholder positions follow the column list in the query, so reordering either one
        // without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getBirthdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthdate());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getClubcardNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClubcardNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGender());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        // Marketing consent is a nullable Boolean stored as an integer: true becomes 1, false
        // becomes 0, and null stays SQL NULL.
        final Integer _tmp;
        if (value.getMarketingConsent() == null) {
          _tmp = null;
        } else {
          _tmp = value.getMarketingConsent() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhone());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProvince());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStreet());
        }
        if (value.getStreetNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStreetNumber());
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getZipcode());
        }
      }
    };
    this.registrationMetaDataInsertionAdapter = new EntityInsertionAdapter<RegistrationMetaData>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as the personal data insert, here for the metadata row.
        return "INSERT OR REPLACE INTO `registrationMetaData` (`id`,`email`,`password`,`clubcardNumber`,`isSkeleton`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistrationMetaData value) {
        stmt.bindLong(1, value.getId());
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getClubcardNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClubcardNumber());
        }
        // isSkeleton is a primitive boolean, so position 5 always receives 1 or 0 and never NULL.
        final int _tmp;
        _tmp = value.isSkeleton() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.validityInsertionAdapter = new EntityInsertionAdapter<RegistrationDataValidity>(__db) {
      @Override
      public String createQuery() {
        // Both values are primitives, so nothing in this row is ever bound as NULL.
        return "INSERT OR REPLACE INTO `registrationDataValidity` (`id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegistrationDataValidity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.updatePersonalDetailsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard-coded to id 1; if no such row exists the update affects zero rows and no error is
        // raised.
        final String _query = "UPDATE registrationData SET firstName = ?, lastName = ?, birthdate = ?, gender = ? WHERE id = 1";
        return _query;
      }
    };
    this.updateNameBirthdateZipcodeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationData SET firstName = ?, lastName = ?, birthdate = ?, zipcode = ? WHERE id = 1";
        return _query;
      }
    };
    this.updateAddressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationData SET phone = ?, street = ?, streetNumber = ?, zipcode = ?, city = ?  WHERE id = 1";
        return _query;
      }
    };
    this.updateMarketingConsentStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationData SET marketingConsent = ? WHERE id = 1";
        return _query;
      }
    };
    this.deleteRegistrationDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of registrationData but leaves
        // registrationMetaData and registrationDataValidity untouched.
        final String _query = "DELETE FROM registrationData";
        return _query;
      }
    };
    this.updateClubcardNumberStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationMetaData SET clubcardNumber = ? WHERE id = 1";
        return _query;
      }
    };
    this.updateEmailPasswordStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationMetaData SET email = ?, password = ? WHERE id = 1";
        return _query;
      }
    };
    this.updateSkeletonStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE registrationMetaData SET isSkeleton = ? WHERE id = 1";
        return _query;
      }
    };
  }

  /**
   * The statement is acquired, bound and executed only when the returned Completable is
   * subscribed, and again on each subscription.
   */
  @Override
  public Completable updatePersonalDetails(final String firstName, final String lastName,
      final String birthdate, final String gender) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updatePersonalDetailsStatement.acquire();
        // Indexes 1 to 4 match firstName, lastName, birthdate and gender in the UPDATE; a null
        // argument writes SQL NULL into its column.
        int _argIndex = 1;
        if (firstName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, firstName);
        }
        _argIndex = 2;
        if (lastName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastName);
        }
        _argIndex = 3;
        if (birthdate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, birthdate);
        }
        _argIndex = 4;
        if (gender == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, gender);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          // Releasing in finally returns the statement to its SharedSQLiteStatement even when the
          // update fails.
          updatePersonalDetailsStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Emits the skeleton flag of metadata row 1 as true for any non-zero value; a missing row or a
   * NULL column makes the Single fail with EmptyResultSetException.
   */
  @Override
  public Single<Boolean> observeIsSkeleton() {
    final String _sql = "SELECT isSkeleton FROM registrationMetaData WHERE id = 1";
    // The second argument is the number of bind parameters, zero here because the query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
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
          // Both a missing row and a NULL value reach this point as null, so the subscriber
          // receives one error type for either case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when the exception above is thrown.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and replaces any existing row with the same id.
   */
  @Override
  public void insertDataValidity(RegistrationDataValidity validityParam) {
    // Room throws here when called from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      validityInsertionAdapter.insert(validityParam);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Emits the number of rows in registrationData.
   */
  @Override
  public Single<Integer> countRegistrationData() {
    final String _sql = "SELECT COUNT(*) FROM registrationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one non-NULL row even for an empty table, so an empty table
          // yields 0 rather than the exception below.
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
              _result = _tmp;
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns how many registrationData rows were removed,
   * for example 1 when the single registration row existed and 0 when the table was empty.
   */
  @Override
  public int deleteRegistrationData() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteRegistrationDataStatement.acquire();
    database.beginTransaction();
    try {
      // The count is read before the transaction commits, but it is returned only when
      // setTransactionSuccessful completes without throwing.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteRegistrationDataStatement.release(_stmt);
    }
  }

  /**
   * Maps row 1 of registrationData to a RegistrationPersonalData; when no row exists the Single
   * fails with EmptyResultSetException instead of emitting null.
   */
  @Override
  public Single<RegistrationPersonalData> observeRegistrationData() {
    final String _sql = "SELECT * FROM registrationData WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RegistrationPersonalData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public RegistrationPersonalData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name before the row is read; a missing column throws
          // even when the table is empty.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfClubcardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcardNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfMarketingConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingConsent");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
          final RegistrationPersonalData _result;
          // Only the first row is read; WHERE id = 1 returns at most one row when id is the
          // primary key that the insert replaces on.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBirthdate;
            _tmpBirthdate = _cursor.getString(_cursorIndexOfBirthdate);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpClubcardNumber;
            _tmpClubcardNumber = _cursor.getString(_cursorIndexOfClubcardNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpGender;
            _tmpGender = _cursor.getString(_cursorIndexOfGender);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Boolean _tmpMarketingConsent;
            final Integer _tmp;
            // Reverses the insert mapping: NULL stays null, 0 becomes false, and any other integer
            // such as 1 or 5 becomes true.
            if (_cursor.isNull(_cursorIndexOfMarketingConsent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfMarketingConsent);
            }
            if (_tmp == null) {
              _tmpMarketingConsent = null;
            } else {
              _tmpMarketingConsent = _tmp != 0;
            }
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpStreetNumber;
            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            final String _tmpZipcode;
            _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
            _result = new RegistrationPersonalData(_tmpId,_tmpBirthdate,_tmpCity,_tmpClubcardNumber,_tmpEmail,_tmpFirstName,_tmpGender,_tmpLastName,_tmpMarketingConsent,_tmpPhone,_tmpProvince,_tmpStreet,_tmpStreetNumber,_tmpZipcode);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Maps row 1 of registrationMetaData to a RegistrationMetaData, or fails with
   * EmptyResultSetException when that row is absent.
   */
  @Override
  public Single<RegistrationMetaData> observeRegistrationMetaData() {
    final String _sql = "SELECT * FROM registrationMetaData WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RegistrationMetaData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public RegistrationMetaData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfClubcardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcardNumber");
          final int _cursorIndexOfIsSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkeleton");
          final RegistrationMetaData _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpClubcardNumber;
            _tmpClubcardNumber = _cursor.getString(_cursorIndexOfClubcardNumber);
            final boolean _tmpIsSkeleton;
            final int _tmp;
            // The flag is read as a plain int with no null check, then any non-zero value means
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsSkeleton);
            _tmpIsSkeleton = _tmp != 0;
            _result = new RegistrationMetaData(_tmpId,_tmpEmail,_tmpPassword,_tmpClubcardNumber,_tmpIsSkeleton);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the number of rows in registrationMetaData; as with the other count, an empty table
   * gives 0.
   */
  @Override
  public Single<Integer> countRegistrationMetaData() {
    final String _sql = "SELECT COUNT(*) FROM registrationMetaData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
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
              _result = _tmp;
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reads only the validity row with id 2 and emits its id and timestamp; if no row has that id,
   * the Single fails with EmptyResultSetException.
   */
  @Override
  public Single<RegistrationDataValidity> observeDataValidity() {
    final String _sql = "SELECT * FROM registrationDataValidity WHERE id = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RegistrationDataValidity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public RegistrationDataValidity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final RegistrationDataValidity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new RegistrationDataValidity(_tmpId,_tmpTimestamp);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Writes consent into row 1 when subscribed; true is stored as 1, false as 0, and null as SQL
   * NULL.
   */
  @Override
  public Completable updateMarketingConsent(final Boolean consent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateMarketingConsentStatement.acquire();
        int _argIndex = 1;
        final Integer _tmp;
        if (consent == null) {
          _tmp = null;
        } else {
          _tmp = consent ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          updateMarketingConsentStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Deferred until subscription; replaces any metadata row that has the same id.
   */
  @Override
  public Completable insertRegistrationMetaData(final RegistrationMetaData metaData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          registrationMetaDataInsertionAdapter.insert(metaData);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Deferred until subscription; replaces any personal data row that has the same id.
   */
  @Override
  public Completable insertRegistrationData(final RegistrationPersonalData registrationData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          registrationDataInsertionAdapter.insert(registrationData);
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * A null clubcardNumber stores SQL NULL in the metadata row with id 1.
   */
  @Override
  public Completable updateClubcardNumber(final String clubcardNumber) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateClubcardNumberStatement.acquire();
        int _argIndex = 1;
        if (clubcardNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, clubcardNumber);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          updateClubcardNumberStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Overwrites all five address columns of row 1 at once, so a null argument clears the stored
   * value rather than keeping it.
   */
  @Override
  public Completable updateAddress(final String phone, final String street,
      final String streetNumber, final String zipcode, final String city) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateAddressStatement.acquire();
        // Array order must match the placeholder order phone, street, streetNumber, zipcode, city
        // in the UPDATE.
        final String[] _args = {phone, street, streetNumber, zipcode, city};
        // The SQL index is one-based and the array index zero-based: _argIndex 1 binds _args[0]
        // (phone), and _argIndex 5 binds _args[4] (city).
        for (int _argIndex = 1; _argIndex <= _args.length; _argIndex++) {
          if (_args[_argIndex - 1] == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _args[_argIndex - 1]);
          }
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          updateAddressStatement.release(_stmt);
        }
        return null;
      }
    });
  }
}

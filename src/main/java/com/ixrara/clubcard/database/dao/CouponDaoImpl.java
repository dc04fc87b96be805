/*
 * Stores and loads profile rows and one preferences row through Room, converting between entity
 * objects and SQLite columns. The constructor builds two insertion adapters and one shared delete
 * statement. The write methods then reuse these, each inside its own transaction, while
 * replaceProfile wraps the inherited logic in one outer transaction. Reads map cursor columns back
 * by name into Profile and PreferencesRemote objects, and the shared converters turn the contact
 * options list to and from a single string column. getProfiles keeps emitting as the profile table
 * changes, while getPreferences reads once per subscription.
 */
package com.ixrara.clubcard.database.dao;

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

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.personal.preferences.PreferencesLocal;
import com.ixrara.clubcard.feature.personal.preferences.PreferencesRemote;
import com.ixrara.clubcard.feature.personal.preferences.Profile;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CouponDaoImpl extends PersonalDetailsDao {
  /**
   * Every statement, query and transaction in this DAO runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final EntityInsertionAdapter<PreferencesLocal> __insertionAdapterOfPreferencesLocal;

  /**
   * A single compiled DELETE that is acquired and released around each call, so it can be reused
   * rather than recompiled.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  /**
   * One converter instance serves both binding on insert and mapping on read, so both directions
   * use the same string form for contact options.
   */
  private final ClubcardTypeConverters converters = new ClubcardTypeConverters();

  public CouponDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a roomId of 0 as NULL rather than 0, leaving the key to the database; a
        // non-zero roomId that matches an existing row replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `profile` (`roomId`,`firstName`,`middleName`,`lastName`,`isMale`,`addressLine1`,`addressLine2`,`addressLine4`,`addressLine5`,`postCode`,`email`,`mobilePhone`,`homePhone`,`minYearOfBirth`,`maxYearOfBirth`,`selectedDayOfBirth`,`selectedMonthOfBirth`,`selectedYearOfBirth`,`contactForm`,`marketingPrefs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Bind indexes follow the column list in the query above, so adding or reordering a column
        // means shifting every later index here.
        stmt.bindLong(1, value.getRoomId());
        // Nullable strings are bound as SQL NULL explicitly, because bindString does not accept a
        // null value.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read side maps
        // any non-zero value back to true.
        _tmp = value.isMale() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAddressLine1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddressLine2());
        }
        // addressLine4 lands in parameter 8 because the column list has no addressLine3; indexes
        // track the list, not the field names.
        if (value.getAddressLine4() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddressLine4());
        }
        if (value.getAddressLine5() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddressLine5());
        }
        if (value.getPostCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMobilePhone());
        }
        if (value.getHomePhone() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHomePhone());
        }
        if (value.getMinYearOfBirth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMinYearOfBirth());
        }
        if (value.getMaxYearOfBirth() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMaxYearOfBirth());
        }
        if (value.getSelectedDayOfBirth() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSelectedDayOfBirth());
        }
        if (value.getSelectedMonthOfBirth() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectedMonthOfBirth());
        }
        if (value.getSelectedYearOfBirth() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSelectedYearOfBirth());
        }
        if (value.getContactForm() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContactForm());
        }
        final int _tmp_1;
        // Same 1/0 encoding as isMale, in the last parameter.
        _tmp_1 = value.getMarketingPrefs() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
      }
    };
    this.__insertionAdapterOfPreferencesLocal = new EntityInsertionAdapter<PreferencesLocal>(__db) {
      @Override
      public String createQuery() {
        // Unlike the profile insert, the key is bound as given with no nullif, so a roomId of 0 is
        // stored as key 0 and replaces any row already using it.
        return "INSERT OR REPLACE INTO `preferencesLocal` (`id`,`contactForm`,`address`,`email`,`mobilePhone`,`contactOptions`,`message`,`emailPrefId`,`emailDescription`,`postPrefId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreferencesLocal value) {
        stmt.bindLong(1, value.getRoomId());
        if (value.getContactForm() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactForm());
        }
        // The postalAddress property is stored in the column named address; getPreferences reads
        // it back from that same column.
        if (value.getPostalAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostalAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobilePhone());
        }
        final String _tmp;
        // The list is turned into one string by the converter, and a null result is stored as SQL
        // NULL.
        _tmp = converters.stringListToJson(value.getContactOptions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessage());
        }
        if (value.getEmailPrefId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmailPrefId());
        }
        if (value.getEmailDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmailDescription());
        }
        if (value.getPostPrefId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostPrefId());
        }
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every profile row is removed.
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public void insertProfile(Profile techProfile) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single row is written through the adapter's cached statement; the transaction is
      // committed only if setTransactionSuccessful runs before endTransaction.
      __insertionAdapterOfProfile.insert(techProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPreferences(PreferencesLocal techPreferences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreferencesLocal.insert(techPreferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteProfile() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back in the finally block
    // after the transaction ends, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    __db.beginTransaction();
    try {
      // This is the number of rows removed: two stored profiles give 2, and an empty table gives
      // 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public Single<PreferencesRemote> getPreferences() {
    // Only the row whose id is 10 is read, so the query yields at most one row because id is the
    // key used by the insert.
    final String _sql = "SELECT * FROM preferencesLocal WHERE id = 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, so every subscriber gets a fresh read instead of a
    // cached value.
    return RxRoom.createSingle(new Callable<PreferencesRemote>() {
      @Override
      public PreferencesRemote call() throws Exception {
        // The two trailing arguments mean no copy of the cursor is made and no cancellation signal
        // is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name, and the lookup throws if the table lacks that
          // column, so a schema change that drops one fails here.
          final int _cursorIndexOfContactForm = CursorUtil.getColumnIndexOrThrow(_cursor, "contactForm");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfContactOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "contactOptions");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfEmailPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailPrefId");
          final int _cursorIndexOfEmailDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "emailDescription");
          final int _cursorIndexOfPostPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "postPrefId");
          final PreferencesRemote _result;
          // Only the first row is mapped and any others are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpContactForm;
            _tmpContactForm = _cursor.getString(_cursorIndexOfContactForm);
            final String _tmpPostalAddress;
            _tmpPostalAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpMobilePhone;
            _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            final List<String> _tmpContactOptions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContactOptions);
            // This reverses the conversion done by the insert adapter, turning the stored string
            // back into a list.
            _tmpContactOptions = converters.jsonToStringList(_tmp);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpEmailPrefId;
            _tmpEmailPrefId = _cursor.getString(_cursorIndexOfEmailPrefId);
            final String _tmpEmailDescription;
            _tmpEmailDescription = _cursor.getString(_cursorIndexOfEmailDescription);
            final String _tmpPostPrefId;
            _tmpPostPrefId = _cursor.getString(_cursorIndexOfPostPrefId);
            // The id column is never read, so the returned object has no key.
            _result = new PreferencesRemote(_tmpContactForm,_tmpPostalAddress,_tmpEmail,_tmpMobilePhone,_tmpContactOptions,_tmpMessage,_tmpEmailPrefId,_tmpEmailDescription,_tmpPostPrefId);
          } else {
            _result = null;
          }
          // RxJava does not allow a Single to emit null, so an empty table becomes an
          // EmptyResultSetException delivered as the Single's error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result exception.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is garbage collected, since any
        // later subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Profile>> getProfiles() {
    final String _sql = "SELECT * FROM profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the profile table and calls the callable again after each change to it,
    // emitting a new list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"profile"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfIsMale = CursorUtil.getColumnIndexOrThrow(_cursor, "isMale");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
          final int _cursorIndexOfAddressLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine4");
          final int _cursorIndexOfAddressLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine5");
          final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postCode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfHomePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "homePhone");
          final int _cursorIndexOfMinYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "minYearOfBirth");
          final int _cursorIndexOfMaxYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "maxYearOfBirth");
          final int _cursorIndexOfSelectedDayOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedDayOfBirth");
          final int _cursorIndexOfSelectedMonthOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedMonthOfBirth");
          final int _cursorIndexOfSelectedYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedYearOfBirth");
          final int _cursorIndexOfContactForm = CursorUtil.getColumnIndexOrThrow(_cursor, "contactForm");
          final int _cursorIndexOfMarketingPrefs = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingPrefs");
          // The list is presized to the row count, so no resizing happens while rows are added.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // The cursor starts before the first row, so an empty table skips the loop and emits an
          // empty list.
          while(_cursor.moveToNext()) {
            final Profile _item;
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpMiddleName;
            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final boolean _tmpIsMale;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMale);
            // Any non-zero stored value reads back as true, for example 1 or 2.
            _tmpIsMale = _tmp != 0;
            final String _tmpAddressLine1;
            _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
            final String _tmpAddressLine2;
            _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
            final String _tmpAddressLine4;
            _tmpAddressLine4 = _cursor.getString(_cursorIndexOfAddressLine4);
            final String _tmpAddressLine5;
            _tmpAddressLine5 = _cursor.getString(_cursorIndexOfAddressLine5);
            final String _tmpPostCode;
            _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpMobilePhone;
            _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            final String _tmpHomePhone;
            _tmpHomePhone = _cursor.getString(_cursorIndexOfHomePhone);
            final String _tmpMinYearOfBirth;
            _tmpMinYearOfBirth = _cursor.getString(_cursorIndexOfMinYearOfBirth);
            final String _tmpMaxYearOfBirth;
            _tmpMaxYearOfBirth = _cursor.getString(_cursorIndexOfMaxYearOfBirth);
            final String _tmpSelectedDayOfBirth;
            _tmpSelectedDayOfBirth = _cursor.getString(_cursorIndexOfSelectedDayOfBirth);
            final String _tmpSelectedMonthOfBirth;
            _tmpSelectedMonthOfBirth = _cursor.getString(_cursorIndexOfSelectedMonthOfBirth);
            final String _tmpSelectedYearOfBirth;
            _tmpSelectedYearOfBirth = _cursor.getString(_cursorIndexOfSelectedYearOfBirth);
            final String _tmpContactForm;
            _tmpContactForm = _cursor.getString(_cursorIndexOfContactForm);
            final boolean _tmpMarketingPrefs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMarketingPrefs);
            _tmpMarketingPrefs = _tmp_1 != 0;
            // The constructor arguments follow the entity's field order, which differs from the
            // cursor column order only by name lookup.
            _item = new Profile(_tmpRoomId,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpIsMale,_tmpAddressLine1,_tmpAddressLine2,_tmpAddressLine4,_tmpAddressLine5,_tmpPostCode,_tmpEmail,_tmpMobilePhone,_tmpHomePhone,_tmpMinYearOfBirth,_tmpMaxYearOfBirth,_tmpSelectedDayOfBirth,_tmpSelectedMonthOfBirth,_tmpSelectedYearOfBirth,_tmpContactForm,_tmpMarketingPrefs);
            _result.add(_item);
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
    });
  }

  // Runs the inherited implementation inside a single transaction.
  @Override
  public void replaceProfile(Profile profile) {
    // Writes that the inherited method makes through this DAO start nested transactions that join
    // this one, so nothing commits unless every step reaches setTransactionSuccessful here.
    __db.beginTransaction();
    try {
      super.replaceProfile(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
